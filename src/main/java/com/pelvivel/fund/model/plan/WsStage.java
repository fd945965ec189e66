/*
 * Supplies a lookup from two-character work-stage codes to their display labels. Callers get a
 * fresh map from list() and resolve a stage code by key. The table covers every code from "00"
 * through "39", forty entries in all, and each code has its own label.
 */
package com.pelvivel.fund.model.plan;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps work-stage codes to their display names.
 */
public class WsStage {

    /**
     * Builds a new HashMap on each call, so a caller can add or remove entries without affecting
     * other callers. Lookups must use the zero-padded string: get("07") finds a label, while
     * get("7") returns null. Iterating the map does not follow the order of the put calls below.
     */
    public Map<String,String> list(){
        Map<String, String> wsStage = new HashMap<>();
        wsStage.put("00", "待预分摊");
        wsStage.put("01", "待录入意见结果");
        wsStage.put("02", "待录入确认证明");
        wsStage.put("07", "待录入审价合同");
        wsStage.put("26", "待预算审价");
        wsStage.put("27", "预算审价完成");
        wsStage.put("03", "待录入公示证明");
        wsStage.put("04", "待提交审核");
        wsStage.put("05", "待区县审核");
        wsStage.put("06", "待录入监理合同");
        wsStage.put("08", "待工程招投标");
        wsStage.put("09", "待录入施工合同");
        wsStage.put("10", "待建立首期款任务单");
        wsStage.put("11", "待建立首期款支取交易");
        wsStage.put("12", "首期款待提交审核");
        wsStage.put("13", "首期款待审核");
        wsStage.put("14", "首期款待划拨");
        wsStage.put("15", "待录入工程验收报告");
        wsStage.put("16", "待工程决算");
        wsStage.put("32", "待提交决算审价");
        wsStage.put("30", "待决算审价");
        wsStage.put("31", "决算审价完成");
        wsStage.put("17", "待建立完工任务单");
        wsStage.put("18", "待决算分摊公示");
        wsStage.put("33", "待提交区县完工备案");
        wsStage.put("28", "待区县完工备案初核");
        wsStage.put("29", "待区县完工备案复核");
        wsStage.put("19", "待建立完工款支取交易");
        wsStage.put("20", "完工款待提交审核");
        wsStage.put("21", "完工款待审核");
        wsStage.put("22", "完工款待划拨");
        wsStage.put("23", "工程结束");
        wsStage.put("24", "待区县复核");
        wsStage.put("34", "待录入招投标合同");
        wsStage.put("35", "待提交监理");
        wsStage.put("36", "待确认监理");
        wsStage.put("37", "待监理完工");
        wsStage.put("25", "废弃");
        wsStage.put("38", "待预算审价收件");
        wsStage.put("39", "待决算审价收件");

        return wsStage;
    }


}
