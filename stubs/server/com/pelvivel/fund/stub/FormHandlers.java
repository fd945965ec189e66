// Stand-in of the fund's server, for the tests and the start command only (not part of the app):
// the task forms of to-do codes 24-28, 32 and 33 (contracts, withdrawals, emergency receipts).
package com.pelvivel.fund.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

final class FormHandlers {

    static final String[] OVERSEE = {"bank_name", "bank_acct"};
    static final String[] CONSTRUCT = {"pc_type", "pc_level", "bank_name", "bank_acct"};
    static final String[] CONSTRUCT_ROW = {"start_date", "finish_date", "repair_amt", "ensure_year", "ensure_month", "ensure_day"};

    static void register() {
        FundServer.on("addOverseeContractViewSDO", r -> contractView(r, "work_info", "oversee_amt", "total_oversee_amt"));
        FundServer.on("addOverseeContractSDO", r -> saveContract(r, "08", "09", OVERSEE, new String[]{"oversee_amt"}));
        FundServer.on("editOverseeContractSDO", r -> saveContract(r, "09", "09", OVERSEE, new String[]{"oversee_amt"}));
        FundServer.on("delOverseeContractSDO", r -> cancelContract(r, "09", "08"));
        FundServer.on("addConstructViewSDO", r -> contractView(r, "workspace_info", "repair_amt", "total_repair_amt"));
        FundServer.on("addConstructSDO", r -> saveContract(r, "09", "10", CONSTRUCT, CONSTRUCT_ROW));
        FundServer.on("editConstructSDO", r -> saveContract(r, "10", "10", CONSTRUCT, CONSTRUCT_ROW));
        FundServer.on("delConstructSDO", r -> cancelContract(r, "10", "09"));
        FundServer.on("bill/getWorkSpaceInfoSDO", FormHandlers::withdrawalView);
        FundServer.on("firstTimeAmtAppSDO", r -> apportion(r, true));
        FundServer.on("unFirstTimeAmtAppSDO", r -> apportion(r, false));
        FundServer.on("getSqBillListSDO", r -> bills(r, "first"));
        FundServer.on("getBillListSDO", r -> bills(r, "final"));
        FundServer.on("createSqDrawSDO", r -> draw(r, "first"));
        FundServer.on("createDrawSDO", r -> draw(r, "final"));
        FundServer.on("applyaudit/getUrgentWorkSpaceShenHeSDO", r -> urgentView(r, "urgent_workspace_info"));
        FundServer.on("applyaudit/getYanShouReportShenHeSDO", r -> urgentView(r, "urgent_reportaudit_info"));
        FundServer.on("urgentAuditShouJianSDO", r -> urgentStage(r, "37", "38", "应急维修资金已收件"));
        FundServer.on("urgentAuditShouJianCheXiaoSDO", r -> urgentStage(r, "38", "37", "已撤销收件"));
        FundServer.on("urgentReportShouJianSDO", r -> urgentStage(r, "38", "39", "验收报告已收件"));
        FundServer.on("urgentReportShouJianCheXiaoSDO", r -> urgentStage(r, "39", "38", "已撤销收件"));
    }

    /** The record of table whose ws_id is given, for a known user_id (or session); else an error head. */
    static JsonObject record(FundServer.Req r, String table, String wsId, String userId) {
        user(r, userId);
        JsonObject ws = FundServer.one(table, "ws_id", wsId);
        if (ws == null) {
            throw new FundServer.Fail("0004", "工程不存在：" + wsId);
        }
        return ws;
    }

    /** The app's forms send the user in the message (user_id) and no session. */
    static void user(FundServer.Req r, String userId) {
        if (FundServer.one("users", "user_id", userId) == null) {
            throw new FundServer.Fail("1001", "用户不存在");
        }
    }

    static JsonObject record(String table, FundServer.Req r) {
        return record(r, table, r.need("ws_id"), r.need("user_id"));
    }

    /** Sets the status line (fld5) of the to-do records of this ws_id, closing them when close is true. */
    static void status(String wsId, String text, boolean close) {
        for (JsonObject t : FundServer.rows("todos")) {
            if (FundServer.str(t, "fld1").equals(wsId)) {
                t.addProperty("fld5", "状态：" + text);
                if (close) {
                    t.addProperty("state", "1");
                }
            }
        }
    }

    static BigDecimal amount(JsonObject o, String key) {
        String v = FundServer.str(o, key);
        return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    /** A contract form: {infoKey: the workspace with its total, "ws_projectList": its projects}. */
    static Object contractView(FundServer.Req r, String infoKey, String amtKey, String totalKey) {
        JsonObject ws = record("form_workspaces", r).deepCopy();
        JsonArray projects = ws.remove("projects").getAsJsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement p : projects) {
            total = total.add(amount(p.getAsJsonObject(), amtKey));
        }
        ws.addProperty(totalKey, total.setScale(2).toPlainString());
        JsonObject m = new JsonObject();
        m.add(infoKey, ws);
        m.add("ws_projectList", projects);
        return m;
    }

    /**
     * Saves a contract sent as {workspace_info, ws_projectList, attachments}: the fields and each
     * project's values (dates as yyyyMMdd) go into the record, which moves from stage from to to.
     * A first save (from != to) needs at least one photo, one attachment entry per file.
     */
    static Object saveContract(FundServer.Req r, String from, String to, String[] fields, String[] rowFields)
            throws Exception {
        JsonObject info = FundServer.object(r.msg.get("workspace_info"));
        JsonObject ws = record(r, "form_workspaces", FundServer.str(info, "ws_id"), FundServer.str(info, "user_id"));
        if (!from.equals(FundServer.str(ws, "ws_stage"))) {
            throw new FundServer.Fail("1201", "合同当前状态不能保存");
        }
        for (String f : fields) {
            if (FundServer.str(info, f).isEmpty()) {
                throw new FundServer.Fail("0002", "缺少参数" + f);
            }
        }
        JsonArray sent = r.msg.getAsJsonArray("ws_projectList");
        for (JsonElement e : sent) {
            for (String f : rowFields) {
                String v = FundServer.str(e.getAsJsonObject(), f);
                if (f.endsWith("_date") ? !v.matches("(19|20)\\d\\d(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])") : v.isEmpty()) {
                    throw new FundServer.Fail("0002", "参数格式错误：" + f + "=" + v);
                }
            }
        }
        JsonArray attachments = r.msg.has("attachments") ? r.msg.getAsJsonArray("attachments") : new JsonArray();
        if (!from.equals(to) && (r.uploads.isEmpty() || attachments.size() != r.uploads.size())) {
            throw new FundServer.Fail("1202", "请上传照片并填写备注信息");
        }
        for (String f : fields) {
            ws.addProperty(f, FundServer.str(info, f));
        }
        if (info.has("remark")) {
            ws.addProperty("remark", FundServer.str(info, "remark"));
        }
        for (JsonElement e : sent) {
            for (JsonElement p : ws.getAsJsonArray("projects")) {
                if (FundServer.str(p.getAsJsonObject(), "mo_id").equals(FundServer.str(e.getAsJsonObject(), "mo_id"))) {
                    for (String f : rowFields) {
                        p.getAsJsonObject().addProperty(f, FundServer.str(e.getAsJsonObject(), f));
                    }
                }
            }
        }
        if (!r.uploads.isEmpty()) {
            r.msg.addProperty("ws_id", FundServer.str(ws, "ws_id"));
            ws.add("files", FundServer.store("contract_files", "ws_id", r).get("files").deepCopy());
        }
        ws.addProperty("ws_stage", to);
        status(FundServer.str(ws, "ws_id"), from.equals(to) ? "已修改" : "已提交", false);
        return from.equals(to) ? "修改成功" : "保存成功";
    }

    /** Cancels a saved contract: back to stage to, its photos dropped. */
    static Object cancelContract(FundServer.Req r, String from, String to) {
        JsonObject ws = record("form_workspaces", r);
        if (!from.equals(FundServer.str(ws, "ws_stage"))) {
            throw new FundServer.Fail("1201", "合同未提交，不能撤销");
        }
        ws.addProperty("ws_stage", to);
        ws.remove("files");
        FundServer.rows("contract_files");
        FundServer.data.getAsJsonArray("contract_files").remove(FundServer.one("contract_files", "ws_id", FundServer.str(ws, "ws_id")));
        status(FundServer.str(ws, "ws_id"), "已撤销", false);
        return "撤销成功";
    }

    /** The first-withdrawal form: {"workspace": the workspace, "ws_project_list": its projects}. */
    static Object withdrawalView(FundServer.Req r) {
        JsonObject ws = record("form_workspaces", r).deepCopy();
        JsonObject m = new JsonObject();
        m.add("ws_project_list", ws.remove("projects"));
        m.add("workspace", ws);
        return m;
    }

    /** Apportions the first withdrawal (stage 10 to 11, each project's first_draw_amt) or revokes it. */
    static Object apportion(FundServer.Req r, boolean apply) {
        JsonObject ws = record("form_workspaces", r);
        if (!FundServer.str(ws, "ws_stage").equals(apply ? "10" : "11")) {
            throw new FundServer.Fail("1203", apply ? "该工程不能分摊首次提现" : "该工程未分摊，不能撤销");
        }
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : ws.getAsJsonArray("projects")) {
            JsonObject p = e.getAsJsonObject();
            BigDecimal share = amount(p, "repair_amt").multiply(amount(ws, "first_draw_rate")).setScale(2);
            total = total.add(share);
            if (apply) {
                p.addProperty("first_draw_amt", share.toPlainString());
            } else {
                p.remove("first_draw_amt");
            }
        }
        ws.addProperty("ws_stage", apply ? "11" : "10");
        status(FundServer.str(ws, "ws_id"), apply ? "已分摊 " + total.toPlainString() + "元" : "已撤销分摊", false);
        return apply ? "分摊成功" : "撤销分摊成功";
    }

    static List<JsonObject> billsOf(String wsId, String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : FundServer.rows("draw_bills")) {
            if (FundServer.str(b, "ws_id").equals(wsId) && FundServer.str(b, "bill_kind").equals(kind)) {
                list.add(b);
            }
        }
        return list;
    }

    /** The withdrawal bills of one kind of a workspace: {"wsdmList": [...]}. */
    static Object bills(FundServer.Req r, String kind) {
        user(r, r.need("user_id"));
        JsonArray list = new JsonArray();
        billsOf(r.need("ws_id"), kind).forEach(list::add);
        JsonObject m = new JsonObject();
        m.add("wsdmList", list);
        return m;
    }

    /** Applies for every bill of this kind waiting to be drawn ("待支取"), closing the to-do. */
    static Object draw(FundServer.Req r, String kind) {
        user(r, r.need("user_id"));
        List<JsonObject> bills = billsOf(r.need("ws_id"), kind);
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject b : bills) {
            if (!"待支取".equals(FundServer.str(b, "bo_status"))) {
                throw new FundServer.Fail("1204", "账单" + FundServer.str(b, "bo_id") + FundServer.str(b, "bo_status") + "，不能提现");
            }
            total = total.add(amount(b, "reb_tran_amt"));
        }
        if (bills.isEmpty()) {
            throw new FundServer.Fail("1204", "没有可提现的账单");
        }
        bills.forEach(b -> b.addProperty("bo_status", "已申请支取"));
        status(r.s("ws_id"), "已申请支取 " + total.setScale(2).toPlainString() + "元", true);
        return "提现申请已提交";
    }

    /** An emergency repair's details under key. */
    static Object urgentView(FundServer.Req r, String key) {
        JsonObject m = new JsonObject();
        m.add(key, record("urgent_workspaces", r));
        return m;
    }

    /** Receipt or its cancellation: the emergency repair moves from stage from to to. */
    static Object urgentStage(FundServer.Req r, String from, String to, String done) {
        JsonObject ws = record("urgent_workspaces", r);
        if (!from.equals(FundServer.str(ws, "ws_stage"))) {
            throw new FundServer.Fail("1205", "当前阶段不能办理此项");
        }
        ws.addProperty("ws_stage", to);
        status(r.s("ws_id"), done, false);
        return done;
    }

    /**
     * The return actions, shared with FilingHandlers (other passes it its own handler): an emergency
     * repair of these forms goes back to its applicant (stage "00") and its to-do records close.
     */
    static Object urgentReturn(FundServer.Req r, FundServer.Handler other) throws Exception {
        if (FundServer.one("urgent_workspaces", "ws_id", r.s("ws_id")) == null) {
            return other.handle(r);
        }
        JsonObject ws = record("urgent_workspaces", r);
        ws.addProperty("ws_stage", "00");
        status(r.s("ws_id"), "已退回", true);
        return "退回成功";
    }
}
