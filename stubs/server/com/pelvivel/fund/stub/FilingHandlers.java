// Stand-in of the fund's server, for the tests and the start command only (not part of the app):
// the to-do review pages of project filing (06-09) and of emergency works and their acceptance
// reports (17, 18, 19, 23), and the organisation searches of their applicant block.
package com.pelvivel.fund.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class FilingHandlers {

    static void register() {
        FundServer.on("projectNewBeiAnSDO", r -> detail(r, "06"));
        FundServer.on("finalProjectNewBeiAnSDO", r -> detail(r, "07"));
        FundServer.on("projectNewBeiAnFuHeSDO", r -> detail(r, "08"));
        FundServer.on("finalProjectNewFuHeSDO", r -> detail(r, "09"));
        FundServer.on("getUrgentWorkSpaceSDO", r -> detail(r, "17"));
        FundServer.on("getUrgentWorkSpaceShenHeSDO", r -> detail(r, "18"));
        FundServer.on("getYanShouReportShenHeSDO", r -> detail(r, "19", "23"));
        // A pass: the step it belongs to, the step it moves the item on to, whether every
        // checklist key must come ticked, whether photos must come with it, the opinion it needs.
        FundServer.on("beiAnPassAuditSDO", r -> pass(r, "06", "08", true, true, "dfi_preliminary_views"));
        FundServer.on("finalBeiAnPassAuditSDO", r -> pass(r, "07", "09", true, true, "dfi_preliminary_views"));
        FundServer.on("beiAnPassAuditFhSDO", r -> pass(r, "08", "备案完成", false, false, "dfi_review_views"));
        FundServer.on("finalPassAuditFuHeSDO", r -> pass(r, "09", "备案完成", false, false, "views"));
        FundServer.on("yjBeiAnDrawAuditSDO", r -> pass(r, "17", "18", false, false, null));
        FundServer.on("yjModifyUrgProSDO", r -> pass(r, "18", "19", true, true, "hpb_initnotion"));
        FundServer.on("yjReportAuditSDO", r -> pass(r, "19", "23", true, true, "hpb_initnotion"));
        FundServer.on("yjReportSubmitSDO", r -> pass(r, "23", "已提交管理中心", false, false, null));
        FundServer.on("beiAnTuiHuiSDO", r -> back(r, "06"));
        FundServer.on("finalBeiAnTuiHuiSDO", r -> back(r, "07"));
        FundServer.on("beiAnPassAuditFhTuiHuiSDO", r -> back(r, "08"));
        FundServer.on("finalFuHeTuiHuiSDO", r -> back(r, "09"));
        FundServer.on("yjBeiAnDrawAuditTuiHuiSDO", r -> back(r, "17"));
        FundServer.on("yjModifyUrgProTuiHuiSDO", r -> FormHandlers.urgentReturn(r, q -> back(q, "18")));
        FundServer.on("yjReportAuditTuiHuiSDO", r -> FormHandlers.urgentReturn(r, q -> back(q, "19", "23")));
        FundServer.on("getWuYeListByNameSDO", r -> orgs(r, "wy"));
        FundServer.on("getHocListByNameSDO", r -> orgs(r, "hoc"));
        FundServer.on("getJuWeiHuiListByNameSDO", r -> orgs(r, "jwh"));
    }

    /** The filing record of the request's ws_id (top level, or inside workspace_info), at one of these steps. */
    static JsonObject filing(FundServer.Req r, String... steps) {
        r.user();
        if (r.msg.has("workspace_info") && r.msg.get("workspace_info").isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : r.msg.getAsJsonObject("workspace_info").entrySet()) {
                r.msg.add(e.getKey(), e.getValue());
            }
            r.msg.remove("workspace_info");
        }
        JsonObject f = FundServer.one("filings", "ws_id", r.need("ws_id"));
        if (f == null) {
            throw new FundServer.Fail("0004", "记录不存在：" + r.s("ws_id"));
        }
        if (!Arrays.asList(steps).contains(FundServer.str(f, "step"))) {
            throw new FundServer.Fail("0004", "该事项不在本环节，已办理或已退回");
        }
        return f;
    }

    /**
     * The page's detail: the record's own lists and blocks, the applicant block (reqzhuti_info)
     * from its applicant fields, and the photos stored by earlier passes as {file_fullpath} lists.
     */
    static Object detail(FundServer.Req r, String... steps) {
        JsonObject m = filing(r, steps).deepCopy();
        JsonObject applicant = new JsonObject();
        for (String k : new String[]{"org_wy_flag", "hoc_flag", "csp_name", "csp_id", "hoc_name", "hoc_id", "noc_name", "noc_id"}) {
            applicant.addProperty(k, FundServer.str(m, k));
        }
        m.add("reqzhuti_info", applicant);
        JsonArray photos = new JsonArray();
        if (m.has("files") && !Arrays.asList(steps).contains("19")) {
            for (JsonElement e : m.getAsJsonArray("files")) {
                JsonObject p = new JsonObject();
                p.addProperty("file_fullpath", FundServer.str(e.getAsJsonObject(), "url"));
                photos.add(p);
            }
            m.add("file_path", photos);
            m.add("file_path_q", photos);
            m.add("file_path_h", photos);
        }
        m.remove("files");
        m.remove("step");
        return m;
    }

    /** Checks and stores a pass (fields and files), closes its to-do and opens the next step's. */
    static Object pass(FundServer.Req r, String step, String next, boolean ticks, boolean photos, String opinion)
            throws Exception {
        JsonObject f = filing(r, step);
        if (opinion != null && r.s(opinion).trim().isEmpty()) {
            throw new FundServer.Fail("0005", "请填写审核意见");
        }
        for (String list : new String[]{"flag_info_list", "chakan_info_list"}) {
            for (JsonElement e : ticks && f.has(list) ? f.getAsJsonArray(list) : new JsonArray()) {
                if (!"1".equals(r.s(FundServer.str(e.getAsJsonObject(), "key")))) {
                    throw new FundServer.Fail("0005", "要件未全部确认：" + FundServer.str(e.getAsJsonObject(), "value"));
                }
            }
        }
        if (photos) {
            JsonElement notes = r.msg.get("attachments");
            if (r.uploads.isEmpty()) {
                throw new FundServer.Fail("0006", "请上传现场照片");
            }
            if (notes == null || !notes.isJsonArray() || notes.getAsJsonArray().size() != r.uploads.size()) {
                throw new FundServer.Fail("0006", "照片与备注信息数量不符");
            }
        }
        FundServer.store("filings", "ws_id", r);
        move(f, step, next, r);
        return next.length() == 2 ? "审核通过" : next;
    }

    /** A return: the item leaves the step and its to-do closes. */
    static Object back(FundServer.Req r, String... steps) {
        JsonObject f = filing(r, steps);
        String step = FundServer.str(f, "step");
        move(f, step, "退回" + step, r);
        return "已退回";
    }

    /** Sets the record's step, closes the open to-do of the old step and, for a page step, opens one of the new. */
    static void move(JsonObject f, String step, String next, FundServer.Req r) {
        f.addProperty("step", next);
        f.addProperty("last_user", FundServer.str(r.user(), "user_id"));
        String ws = FundServer.str(f, "ws_id");
        for (JsonObject t : FundServer.rows("todos")) {
            if (ws.equals(FundServer.str(t, "fld1")) && step.equals(FundServer.str(t, "fld2"))
                    && "0".equals(FundServer.str(t, "state"))) {
                t.addProperty("state", "1");
                if (next.length() == 2) {
                    JsonObject n = t.deepCopy();
                    n.addProperty("todo_id", FundServer.str(t, "todo_id") + "-" + next);
                    n.addProperty("stay_flag", next);
                    n.addProperty("fld2", next);
                    n.addProperty("state", "0");
                    n.addProperty("fld4", "办理环节：" + next);
                    FundServer.data.getAsJsonArray("todos").add(n);
                }
            }
        }
    }

    /** {"org_list": [{org_name, org_id}]}: the organisations of one kind whose name holds org_name. */
    static Object orgs(FundServer.Req r, String type) {
        r.user();
        JsonArray list = new JsonArray();
        List<JsonObject> rows = FundServer.find("orgs", r, "~org_name");
        for (JsonObject o : rows) {
            if (type.equals(FundServer.str(o, "org_type"))) {
                JsonObject item = new JsonObject();
                item.addProperty("org_name", FundServer.str(o, "org_name"));
                item.add("org_id", o.get("org_id"));
                list.add(item);
            }
        }
        JsonObject m = new JsonObject();
        m.add("org_list", list);
        return m;
    }
}
