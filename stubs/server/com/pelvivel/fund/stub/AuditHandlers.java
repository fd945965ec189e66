// Stand-in of the fund's server, for the tests and the start command only (not part of the app):
// the price audits 13, 14, 20 and 21, the bid filing 22, the closing reports 16 and 35 that the
// to-do list opens (table "audits"), and the survey and supervision lines of 20 and 35. Each save
// is kept with its files in "audit_saves" (by ws_id, or ws_id + "/lines" for the lines), shown in
// the to-do line (fld4, the lines in fld5) and in the pages' later loads.
package com.pelvivel.fund.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AuditHandlers {

    static void register() {
        detail("geYuSuanEastreportSDO", "13");
        detail("geJuSuanEastreportSDO", "14");
        detail("getYjWeiTuoEastReportSDO", "21");
        detail("getYjEastReportSDO", "20");
        detail("getBidReportSDO", "22");
        detail("getOverReportSDO", "16");
        detail("addOverReportViewSDO", "35");
        FundServer.on("addEastreportSDO", r -> price(r, "13"));
        FundServer.on("addFinalEastreportSDO", r -> price(r, "14"));
        FundServer.on("addWeiTuoEastReportSDO", r -> price(r, "21"));
        FundServer.on("addUrgentEastreportSDO", r -> price(r, "20"));
        FundServer.on("addBidNewSDO", AuditHandlers::bid);
        // 16 posts v1 Draw/addOverReportSDO.do, 35 v2 Draw/exeovers/addOverReportSDO.do.
        FundServer.on("addOverReportSDO", r -> report(r, "16"));
        FundServer.on("exeovers/addOverReportSDO", r -> report(r, "35"));
        FundServer.on("addEastProcessViewSDO", r -> lines(r, "20", "easreport_info", "price_situation_survey"));
        FundServer.on("addOverProcessViewSDO", r -> lines(r, "35", "oversee_info", "monitor_work_situation"));
        FundServer.on("addEastProcessSDO", r -> saveLines(r, "20", "easreport_info", "price_situation_survey",
                "survey_date", "east_work_situation", "engineering_quantity_check", "scene_survey"));
        FundServer.on("addOverProcessReportSDO", r -> saveLines(r, "35", "oversee_info", "monitor_work_situation",
                "real_monitor_date", "monitor_person", "monitor_situation", "builder_progress"));
    }

    /** The object under key of the message, or the message itself when it has none. */
    static JsonObject part(FundServer.Req r, String key) {
        return r.msg.has(key) && r.msg.get(key).isJsonObject() ? r.msg.getAsJsonObject(key) : r.msg;
    }

    /**
     * The audit record of this ws_id and code whose to-do is open for the sending user. Pages that
     * send an empty head get the user's open session back, as VolleyUtil keeps it.
     */
    static JsonObject audit(FundServer.Req r, JsonObject sent, String code) {
        String ws = FundServer.str(sent, "ws_id"), user = FundServer.str(sent, "user_id");
        for (java.util.Map.Entry<String, String> e : FundServer.SESSIONS.entrySet()) {
            if (r.accessId == null && e.getValue().equals(user)) {
                r.accessId = e.getKey();
            }
        }
        for (JsonObject o : FundServer.rows("audits")) {
            if (ws.equals(FundServer.str(o, "ws_id")) && code.equals(FundServer.str(o, "code"))) {
                if (!user.equals(FundServer.str(o, "user_id")) || ReviewHandlers.todo(o) == null) {
                    throw new FundServer.Fail("1104", "该事项不在您的待办中");
                }
                return o;
            }
        }
        throw new FundServer.Fail("0004", "记录不存在：" + ws);
    }

    /** A page's detail, its price lines carrying the audited price last saved (new_audit_price). */
    static void detail(String action, String code) {
        FundServer.on(action, r -> {
            JsonObject o = audit(r, r.msg, code), detail = o.getAsJsonObject("detail").deepCopy();
            JsonObject saved = FundServer.one("audit_saves", "ws_id", FundServer.str(o, "ws_id"));
            if (saved != null && saved.has("ws_project")) {
                for (String list : new String[] {"ws_project_list", "repair_type_list"}) {
                    for (JsonElement e : detail.has(list) ? detail.getAsJsonArray(list) : new JsonArray()) {
                        for (JsonElement p : saved.getAsJsonArray("ws_project")) {
                            if (FundServer.str(p.getAsJsonObject(), "mo_id").equals(FundServer.str(e.getAsJsonObject(), "mo_id"))) {
                                e.getAsJsonObject().addProperty("new_audit_price", FundServer.str(p.getAsJsonObject(), "new_audit_price"));
                            }
                        }
                    }
                }
            }
            return detail;
        });
    }

    static void need(JsonObject sent, String text, String... keys) {
        for (String k : keys) {
            if (FundServer.str(sent, k).trim().isEmpty()) {
                throw new FundServer.Fail("1102", text);
            }
        }
    }

    static double amount(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Replaces the save kept under key by what this request sent, its fields and files. */
    static JsonObject keep(FundServer.Req r, String key) throws java.io.IOException {
        if (r.uploads.isEmpty()) {
            throw FundServer.Fail.refused("至少上传一张图片");
        }
        FundServer.rows("audit_saves");
        FundServer.data.getAsJsonArray("audit_saves").remove(FundServer.one("audit_saves", "ws_id", key));
        r.msg.addProperty("ws_id", key);
        return FundServer.store("audit_saves", "ws_id", r);
    }

    /** A price audit: basis, problem, date, an audited price above 0 for each line, photos. */
    static Object price(FundServer.Req r, String code) throws Exception {
        JsonObject info = part(r, "workspace_info"), o = audit(r, info, code);
        need(info, "请填写审价依据、发现的问题和完成日期", "est_basis", "est_problem", "est_date");
        JsonArray lines = r.msg.has("ws_project") ? r.msg.getAsJsonArray("ws_project") : new JsonArray();
        double sum = 0;
        for (JsonElement e : lines) {
            double price = amount(FundServer.str(e.getAsJsonObject(), "new_audit_price"));
            if (price <= 0) {
                throw FundServer.Fail.refused("审定价须大于0");
            }
            sum += price;
        }
        if (lines.size() != o.getAsJsonObject("detail").getAsJsonArray(code.equals("20") ? "repair_type_list" : "ws_project_list").size()) {
            throw FundServer.Fail.refused("审定价须逐项填写");
        }
        JsonObject saved = keep(r, FundServer.str(o, "ws_id"));
        ReviewHandlers.todo(o).addProperty("fld4", String.format("已审价：审定价合计%.2f元，照片%d张", sum, saved.getAsJsonArray("files").size()));
        return "保存成功";
    }

    /** A bid filing: the bid's terms, three bidders with a name each, a bid price above 0 per line. */
    static Object bid(FundServer.Req r) {
        JsonObject info = part(r, "workspace_info"), o = audit(r, info, "22");
        need(info, "请填写招投标信息", "bid_addr", "td_date", "works_scope", "mass_stand", "eva_factor", "start_date", "end_date", "term");
        JsonArray bidders = r.msg.has("bid_list") ? r.msg.getAsJsonArray("bid_list") : new JsonArray();
        if (bidders.size() != 3) {
            throw new FundServer.Fail("1102", "请填写中标单位及两家投标单位");
        }
        for (JsonElement e : bidders) {
            need(e.getAsJsonObject(), "请填写投标单位信息", "bd_name", "bd_addr", "bd_code", "pi_repair_amt");
        }
        for (JsonElement e : r.msg.getAsJsonArray("ws_project")) {
            if (amount(FundServer.str(e.getAsJsonObject(), "bid_price")) <= 0) {
                throw new FundServer.Fail("1102", "中标价须大于0");
            }
        }
        FundServer.rows("audit_saves");
        FundServer.data.getAsJsonArray("audit_saves").remove(FundServer.one("audit_saves", "ws_id", FundServer.str(o, "ws_id")));
        JsonObject saved = r.msg.deepCopy();
        saved.addProperty("ws_id", FundServer.str(o, "ws_id"));
        FundServer.data.getAsJsonArray("audit_saves").add(saved);
        JsonObject winner = bidders.get(0).getAsJsonObject();
        ReviewHandlers.todo(o).addProperty("fld4", "已备案：中标单位" + FundServer.str(winner, "bd_name") + "，中标价" + FundServer.str(winner, "pi_repair_amt") + "元");
        return "保存成功";
    }

    /** A closing supervision report: dates, supervisor, opinion, photos. */
    static Object report(FundServer.Req r, String code) throws Exception {
        JsonObject o = audit(r, r.msg, code);
        need(r.msg, "请填写监理日期、监理人员和意见", "start_date", "end_date", "over_person", "over_review");
        JsonObject saved = keep(r, FundServer.str(o, "ws_id"));
        ReviewHandlers.todo(o).addProperty("fld4", "已提交：监理人员" + FundServer.str(saved, "over_person") + "，" + FundServer.str(saved, "start_date")
                + "至" + FundServer.str(saved, "end_date") + "，照片" + saved.getAsJsonArray("files").size() + "张");
        return "保存成功";
    }

    /** The survey or supervision lines view: the record's info, the lines and photos last saved (file_path). */
    static Object lines(FundServer.Req r, String code, String info, String list) {
        JsonObject o = audit(r, r.msg, code), detail = o.getAsJsonObject("detail");
        JsonObject m = new JsonObject(), head = (detail.has("oversee_info") ? detail.getAsJsonObject("oversee_info")
                : detail.getAsJsonObject("urgent_workspace_info")).deepCopy();
        head.addProperty("east_report_name", FundServer.str(head, "eastreport_name"));
        m.add(info, head);
        JsonObject saved = FundServer.one("audit_saves", "ws_id", FundServer.str(o, "ws_id") + "/lines");
        m.add(list, saved == null ? new JsonArray() : saved.get(list).deepCopy());
        JsonArray files = new JsonArray();
        for (JsonElement e : saved == null ? new JsonArray() : saved.getAsJsonArray("files")) {
            JsonObject f = new JsonObject();
            f.addProperty("file_fullpath", FundServer.str(e.getAsJsonObject(), "url"));
            f.addProperty("file_name", FundServer.str(e.getAsJsonObject(), "file_name"));
            files.add(f);
        }
        m.add("file_path", files);
        return m;
    }

    /** Saves survey or supervision lines, each with all four fields, and their photos. */
    static Object saveLines(FundServer.Req r, String code, String info, String list, String... keys) throws Exception {
        JsonObject o = audit(r, part(r, info), code);
        JsonArray lines = r.msg.has(list) ? r.msg.getAsJsonArray(list) : new JsonArray();
        if (lines.size() == 0) {
            throw new FundServer.Fail("1102", "请至少录入一条");
        }
        for (JsonElement e : lines) {
            need(e.getAsJsonObject(), "请填写每条的全部内容", keys);
        }
        JsonObject saved = keep(r, FundServer.str(o, "ws_id") + "/lines");
        ReviewHandlers.todo(o).addProperty("fld5", "已录入" + lines.size() + "条，照片" + saved.getAsJsonArray("files").size() + "张");
        return "保存成功";
    }
}
