// Stand-in of the fund's server, for the tests and the start command only (not part of the app):
// the review pages 00-05, 10, 11, 12, 15, 30 and 34 that the to-do list opens (table "reviews").
package com.pelvivel.fund.stub;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

final class ReviewHandlers {

    static void register() {
        detail("getDrawInfoSDO", "00");
        detail("getDrawFuHeInfoSDO", "01");
        detail("getHouUpdateDetailSDO", "02");
        detail("getHouUpdateFuHeDetailSDO", "03");
        detail("getSectUpdateDetailSDO", "04");
        detail("empHouCancelSDO", "05");
        detail("getWorkSpaceTuiHuiSDO", "10");
        detail("getShouQiKuanDrawSDO", "11");
        detail("getWeiKuanDrawSDO", "12");
        // 15 asks v1 Draw/getOverseeInfoJlSDO.do, 30 v2 Draw/exeovers/getOverseeInfoJlSDO.do: one action.
        detail("getOverseeInfoJlSDO", "15,30");
        detail("getOverseeInfoYJJlSDO", "34");
        step("drawChShouJianSDO", "00", "15DaiShouJian", "02DaiShenHeGLZX", "待审核", false, "收件完成");
        step("drawChTuiHuiSDO", "00", "15DaiShouJian", "TuiHui", "已退回", true, "已退回");
        step("drawChPassAuditSDO", "00", "02DaiShenHeGLZX", "03DaiFuHe", "待复核", true, "审核通过");
        step("drawChShouJianCheXiaoSDO", "00", "02DaiShenHeGLZX", "15DaiShouJian", "待收件", false, "收件已撤销");
        step("drawFhPassAuditSDO", "01", "03DaiFuHe", "04FuHeTongGuo", "复核通过", true, "复核通过");
        step("drawFhTuiHuiSDO", "01", "03DaiFuHe", "TuiHui", "已退回", true, "已退回");
        step("editHousChSDO", "02", "DaiChuShen", "DaiFuHe", "待复核", true, "审核通过");
        step("editHousChTuiHuiSDO", "02", "DaiChuShen", "TuiHui", "已退回", true, "已退回");
        step("editHousFhSDO", "03", "DaiFuHe", "FuHeTongGuo", "复核通过", true, "复核通过");
        step("editHousFhTuiHuiSDO", "03", "DaiFuHe", "TuiHui", "已退回", true, "已退回");
        step("tranSectSDO", "04", "DaiShenHe", "TongGuo", "审核通过", true, "审核通过");
        step("tranSectTuiHuiSDO", "04", "DaiShenHe", "TuiHui", "已退回", true, "已退回");
        step("emptSubmitShenHeSDO", "05", "DaiShenHe", "TongGuo", "审核通过", true, "审核通过");
        step("emptSubmitTuiHuiSDO", "05", "DaiShenHe", "TuiHui", "已退回", true, "已退回");
        step("beiAnSubmitAuditSDO", "10", "TuiHui", "DaiShenHe", "已提交审核", true, "提交成功");
        step("shouQiSubmitDrawSDO", "11", "01DaiTiJiao", "15DaiShouJian", "已提交审核", false, "提交成功");
        step("weiKuanSubmitDrawSDO", "12", "01DaiTiJiao", "15DaiShouJian", "已提交审核", false, "提交成功");
        step("cancelDrawOtradeSDO", "11,12", "15DaiShouJian", "01DaiTiJiao", "待提交", false, "审核已撤销");
        step("drawCancelSDO", "11", "01DaiTiJiao", "ShanChu", "已删除", true, "首期款已删除");
        step("finalDrawCancelSDO", "12", "01DaiTiJiao", "ShanChu", "已删除", true, "完工款已删除");
        // 15 posts v1 Draw/submitOverseeQrSDO.do, 34 (submitOverseeYJQrSDO) v2 Draw/exeovers/submitOverseeQrSDO.do.
        step("submitOverseeQrSDO", "15,34", "DaiQueRen", "QueRen", "已确认", true, "确认成功");
        step("submitOverseeSDO", "30", "35", "36", "已提交", false, "提交成功");
        step("cancelOverseeSDO", "30", "36", "35", "待提交", false, "撤销成功");
    }

    /**
     * The review record whose ws_id or batch_no the request sends as ws_id, of one of the codes,
     * whose to-do is open for the request's user_id.
     */
    static JsonObject review(FundServer.Req r, String codes) {
        String id = r.need("ws_id"), user = r.need("user_id");
        for (JsonObject o : FundServer.rows("reviews")) {
            if ((id.equals(FundServer.str(o, "ws_id")) || id.equals(FundServer.str(o, "batch_no")))
                    && Arrays.asList(codes.split(",")).contains(FundServer.str(o, "code"))) {
                if (!user.equals(FundServer.str(o, "user_id")) || todo(o) == null) {
                    throw new FundServer.Fail("1104", "该事项不在您的待办中");
                }
                return o;
            }
        }
        throw new FundServer.Fail("0004", "记录不存在：" + id);
    }

    /** The open to-do record of a review, or null. */
    static JsonObject todo(JsonObject review) {
        for (JsonObject t : FundServer.rows("todos")) {
            if (FundServer.str(t, "fld1").equals(FundServer.str(review, "ws_id"))
                    && FundServer.str(t, "fld2").equals(FundServer.str(review, "code")) && "0".equals(FundServer.str(t, "state"))) {
                return t;
            }
        }
        return null;
    }

    /** A page's detail: the record's detail with its state as tran_info.tran_status or oversee_info.ws_stage. */
    static void detail(String action, String code) {
        FundServer.on(action, r -> {
            JsonObject o = review(r, code), detail = o.getAsJsonObject("detail").deepCopy();
            for (String[] k : new String[][] {{"tran_info", "tran_status"}, {"oversee_info", "ws_stage"}}) {
                if (detail.has(k[0])) {
                    detail.getAsJsonObject(k[0]).addProperty(k[1], FundServer.str(o, "status"));
                }
            }
            return detail;
        });
    }

    /**
     * An action that moves a review from one state to the next, keeps what was sent (a pass of 02
     * and 03 needs the remark remark_chu), shows the new state in its to-do line fld4 and, when
     * close is set, closes the to-do.
     */
    static void step(String action, String codes, String from, String to, String label, boolean close, String answer) {
        FundServer.on(action, r -> {
            JsonObject o = review(r, codes);
            if (!from.equals(FundServer.str(o, "status"))) {
                throw new FundServer.Fail("1101", "当前状态不能办理此操作");
            }
            List<String> remarked = Arrays.asList("editHousChSDO", "editHousFhSDO");
            if (remarked.contains(action) && r.s("remark_chu").trim().isEmpty()) {
                throw new FundServer.Fail("1102", "请填写审核意见");
            }
            o.add(action, r.msg.deepCopy());
            o.addProperty("status", to);
            JsonObject t = todo(o);
            t.addProperty("fld4", "当前状态：" + label);
            if (close) {
                t.addProperty("state", "1");
            }
            return answer;
        });
    }
}
