// Stand-in of the fund's server, for the tests and the start command only (not part of the app):
// a house's payment records and account flow, and the statistics reports, all computed from the
// records of fund_flows (one row per deposit, interest or draw of a house's principal or emergency
// fund), houses, estates, districts, projects and obj_checks.
package com.pelvivel.fund.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ReportHandlers {

    static final String PRINCIPAL = "本金", URGENT = "应急", DRAW = "支取";

    static void register() {
        FundServer.on("getDrawItemListSDO", ReportHandlers::drawItems);
        FundServer.on("getHouWaterInfoSDO", ReportHandlers::houseFlow);
        FundServer.on("hpbListInfoSDO", ReportHandlers::districtInfo);
        FundServer.on("getQuXianUserInfoSDO", ReportHandlers::principalUse);
        FundServer.on("getAreaListBydateSDO", ReportHandlers::urgentUse);
        FundServer.on("getSreDetailsBySeSDO", ReportHandlers::balances);
        FundServer.on("queryObjCheckCountSDO", ReportHandlers::objChecks);
    }

    /** A date sent as yyyy-MM-dd or yyyyMMdd, as yyyyMMdd; "" stays "" (no bound). */
    static String day(String s) {
        String d = s.replace("-", "");
        if (!d.isEmpty() && !d.matches("\\d{8}")) {
            throw new FundServer.Fail("0002", "日期格式错误：" + s);
        }
        return d;
    }

    static boolean within(String date, String start, String end) {
        return (start.isEmpty() || date.compareTo(start) >= 0) && (end.isEmpty() || date.compareTo(end) <= 0);
    }

    static double num(JsonObject o, String key) {
        String s = FundServer.str(o, key);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** The flows of one house and fund (any fund when null) dated within start..end. */
    static List<JsonObject> flows(String house, String fund, String start, String end) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : FundServer.rows("fund_flows")) {
            if (FundServer.str(f, "info_id").equals(house) && (fund == null || fund.equals(FundServer.str(f, "fund")))
                    && within(FundServer.str(f, "finish_date"), start, end)) {
                list.add(f);
            }
        }
        return list;
    }

    static double net(List<JsonObject> flows) {
        double sum = 0;
        for (JsonObject f : flows) {
            sum += num(f, "add_amt") - num(f, "subtrac_amt");
        }
        return sum;
    }

    /** The principal balance on the end date: today's balance less what came and went after it. */
    static double principal(JsonObject house, String end) {
        double later = 0;
        for (JsonObject f : flows(FundServer.str(house, "info_id"), PRINCIPAL, "", "")) {
            later += !end.isEmpty() && FundServer.str(f, "finish_date").compareTo(end) > 0
                    ? num(f, "add_amt") - num(f, "subtrac_amt") : 0;
        }
        return num(house, "bal") - later;
    }

    static double urgent(JsonObject house, String end) {
        return net(flows(FundServer.str(house, "info_id"), URGENT, "", end));
    }

    /** The districts that org_id names ("" or "-1": all). */
    static List<JsonObject> districts(String org) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : FundServer.rows("districts")) {
            if (org.isEmpty() || "-1".equals(org) || org.equals(FundServer.str(d, "org_id"))) {
                list.add(d);
            }
        }
        return list;
    }

    static List<JsonObject> sects(JsonObject district) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : FundServer.rows("sects")) {
            if (FundServer.str(s, "org_id").equals(FundServer.str(district, "org_id"))) {
                list.add(s);
            }
        }
        return list;
    }

    static List<JsonObject> houses(JsonObject district) {
        Set<String> sects = new HashSet<>();
        sects(district).forEach(s -> sects.add(FundServer.str(s, "sect_id")));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject h : FundServer.rows("houses")) {
            if (sects.contains(FundServer.str(h, "sect_id"))) {
                list.add(h);
            }
        }
        return list;
    }

    static JsonObject message(String rowsName, JsonArray rows, JsonObject total) {
        JsonObject m = new JsonObject();
        m.add(rowsName, rows);
        JsonArray totals = new JsonArray();
        totals.add(total);
        m.add("total_list", totals);
        return m;
    }

    /**
     * The draws from one house's accounts dated within start_date..end_date, one group per project:
     * {total_draw_amt, workSpaceList: [{ws_name, drawItemList: [...]}]}.
     */
    static Object drawItems(FundServer.Req r) {
        JsonObject house = OwnerHandlers.house(r);
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        double total = 0;
        for (JsonObject f : flows(FundServer.str(house, "info_id"), null, day(r.s("start_date")), day(r.s("end_date")))) {
            if (!DRAW.equals(FundServer.str(f, "tran_type"))) {
                continue;
            }
            JsonObject ws = FundServer.one("projects", "ws_id", FundServer.str(f, "ws_id"));
            JsonObject group = groups.computeIfAbsent(FundServer.str(f, "ws_id"), k -> {
                JsonObject g = new JsonObject();
                g.addProperty("ws_name", FundServer.str(ws, "ws_name"));
                g.add("drawItemList", new JsonArray());
                return g;
            });
            JsonArray items = group.getAsJsonArray("drawItemList");
            JsonObject item = new JsonObject();
            item.addProperty("row_num", String.valueOf(items.size() + 1));
            item.addProperty("repair_name", FundServer.str(ws, "ws_name"));
            item.addProperty("draw_type", FundServer.str(f, "fund") + FundServer.str(f, "draw_type"));
            item.addProperty("draw_date", FundServer.str(f, "finish_date"));
            item.addProperty("batch_no", FundServer.str(f, "batch_no"));
            item.addProperty("ws_total_amt", money(num(ws, "ws_total_amt")));
            item.addProperty("draw_amt", money(num(f, "subtrac_amt")));
            item.addProperty("tran_amt", money(num(f, "subtrac_amt")));
            item.addProperty("repair_amt", money(num(f, "subtrac_amt")));
            items.add(item);
            total += num(f, "subtrac_amt");
        }
        JsonArray list = new JsonArray();
        groups.values().forEach(list::add);
        JsonObject m = new JsonObject();
        m.addProperty("total_draw_amt", money(total));
        m.add("workSpaceList", list);
        return m;
    }

    /**
     * A house's principal account within start_date..end_date: {houBaseInfoList: [totals row, then
     * one row per transaction]}; the totals row holds the increases, decreases, interest and the
     * balance on the end date.
     */
    static Object houseFlow(FundServer.Req r) {
        JsonObject house = OwnerHandlers.house(r);
        String end = day(r.s("end_date"));
        JsonArray list = new JsonArray();
        JsonObject totals = new JsonObject();
        list.add(totals);
        double add = 0, sub = 0, interest = 0;
        for (JsonObject f : flows(FundServer.str(house, "info_id"), PRINCIPAL, day(r.s("start_date")), end)) {
            JsonObject row = new JsonObject();
            row.addProperty("row_num", String.valueOf(list.size()));
            row.addProperty("tran_type", FundServer.str(f, "tran_type"));
            row.addProperty("tran_flag", num(f, "add_amt") > 0 ? "1" : "2");
            row.addProperty("add_amt", num(f, "add_amt") > 0 ? money(num(f, "add_amt")) : "0");
            row.addProperty("subtrac_amt", money(num(f, "subtrac_amt")));
            row.addProperty("tran_amt", money(num(f, "add_amt") + num(f, "subtrac_amt")));
            row.addProperty("finish_date", FundServer.str(f, "finish_date"));
            list.add(row);
            add += num(f, "add_amt");
            sub += num(f, "subtrac_amt");
            interest += "结息".equals(FundServer.str(f, "tran_type")) ? num(f, "add_amt") : 0;
        }
        totals.addProperty("total_add_amt", money(add));
        totals.addProperty("total_subtrac_amt", money(sub));
        totals.addProperty("total_lixi_amt", money(interest));
        totals.addProperty("is_show_bal", "1");
        totals.addProperty("bal", money(principal(house, end)));
        JsonObject m = new JsonObject();
        m.add("houBaseInfoList", list);
        return m;
    }

    /** Per district of org_id (all when empty): projects, houses, area, principal and emergency used and left. */
    static Object districtInfo(FundServer.Req r) {
        OwnerHandlers.user(r);
        JsonArray rows = new JsonArray();
        double[] t = new double[7];
        for (JsonObject d : districts(r.s("org_id"))) {
            double[] v = new double[7];
            for (JsonObject s : sects(d)) {
                for (JsonObject p : FundServer.rows("projects")) {
                    v[0] += FundServer.str(p, "sect_id").equals(FundServer.str(s, "sect_id")) ? 1 : 0;
                }
            }
            for (JsonObject h : houses(d)) {
                String id = FundServer.str(h, "info_id");
                v[1]++;
                v[2] += num(h, "info_area");
                v[3] += principal(h, "");
                v[5] += urgent(h, "");
                for (JsonObject f : flows(id, null, "", "")) {
                    v[FundServer.str(f, "fund").equals(PRINCIPAL) ? 4 : 6] += num(f, "subtrac_amt");
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("row_num", String.valueOf(rows.size() + 1));
            row.addProperty("super_id", FundServer.str(d, "org_id"));
            row.addProperty("org_name", FundServer.str(d, "org_name"));
            row.addProperty("icount", String.valueOf((int) v[0]));
            row.addProperty("hc_own_count", String.valueOf((int) v[1]));
            row.addProperty("hc_area", money(v[2]));
            row.addProperty("hac_bal", money(v[3]));
            row.addProperty("hac_tot_draw", money(v[4]));
            row.addProperty("urgent_bal", money(v[5]));
            row.addProperty("urgent_tot_draw", money(v[6]));
            rows.add(row);
            for (int i = 0; i < t.length; i++) {
                t[i] += v[i];
            }
        }
        JsonObject total = new JsonObject();
        total.addProperty("total_icount", String.valueOf((int) t[0]));
        total.addProperty("total_own_count", String.valueOf((int) t[1]));
        total.addProperty("total_hc_area", money(t[2]));
        total.addProperty("total_hac_bal", money(t[3]));
        total.addProperty("total_hac_draw", money(t[4]));
        total.addProperty("hac_tot_draw", money(t[4]));
        total.addProperty("total_urgent_bal", money(t[5]));
        total.addProperty("urgent_tot_draw", money(t[6]));
        return message("hpbList", rows, total);
    }

    /** What one district drew from a fund within start..end: {projects, batches, houses, area, amount}. */
    static double[] use(JsonObject district, String fund, String start, String end) {
        Set<String> projects = new HashSet<>(), batches = new HashSet<>();
        double[] v = new double[5];
        for (JsonObject h : houses(district)) {
            boolean drew = false;
            for (JsonObject f : flows(FundServer.str(h, "info_id"), fund, start, end)) {
                if (DRAW.equals(FundServer.str(f, "tran_type"))) {
                    projects.add(FundServer.str(f, "ws_id"));
                    batches.add(FundServer.str(f, "batch_no"));
                    v[4] += num(f, "subtrac_amt");
                    drew = true;
                }
            }
            v[2] += drew ? 1 : 0;
            v[3] += drew ? num(h, "info_area") : 0;
        }
        v[0] = projects.size();
        v[1] = batches.size();
        return v;
    }

    /** Principal drawn per district within start_date..end_date (yyyy-MM-dd): {rsList, total_list}. */
    static Object principalUse(FundServer.Req r) {
        OwnerHandlers.user(r);
        String start = day(r.need("start_date")), end = day(r.need("end_date"));
        JsonArray rows = new JsonArray();
        double[] t = new double[5];
        for (JsonObject d : districts("")) {
            double[] v = use(d, PRINCIPAL, start, end);
            JsonObject row = new JsonObject();
            row.addProperty("info_name", FundServer.str(d, "org_name"));
            row.addProperty("makeworkspacesection", String.valueOf((int) v[0]));
            row.addProperty("workspacebatchcount", String.valueOf((int) v[1]));
            row.addProperty("housecount", String.valueOf((int) v[2]));
            row.addProperty("areasum", money(v[3]));
            row.addProperty("transferredamt", money(v[4]));
            rows.add(row);
            for (int i = 0; i < t.length; i++) {
                t[i] += v[i];
            }
        }
        JsonObject total = new JsonObject();
        total.addProperty("total_makeSection", String.valueOf((int) t[0]));
        total.addProperty("total_BatchCount", String.valueOf((int) t[1]));
        total.addProperty("total_houseCount", String.valueOf((int) t[2]));
        total.addProperty("total_areaSum", money(t[3]));
        total.addProperty("total_transferredAmt", money(t[4]));
        return message("rsList", rows, total);
    }

    /** Emergency funds drawn per district within start_date..end_date (yyyyMMdd): {hpbList, total_list}. */
    static Object urgentUse(FundServer.Req r) {
        OwnerHandlers.user(r);
        if (!r.need("start_date").matches("\\d{8}") || !r.need("end_date").matches("\\d{8}")) {
            throw new FundServer.Fail("0002", "日期格式错误");
        }
        JsonArray rows = new JsonArray();
        double[] t = new double[5];
        for (JsonObject d : districts("")) {
            double[] v = use(d, URGENT, r.s("start_date"), r.s("end_date"));
            JsonObject row = new JsonObject();
            row.addProperty("org_id", FundServer.str(d, "org_id"));
            row.addProperty("org_name", FundServer.str(d, "org_name"));
            row.addProperty("icount_pro", String.valueOf((int) v[0]));
            row.addProperty("icount_u", String.valueOf((int) v[1]));
            row.addProperty("ou_count", String.valueOf((int) v[2]));
            row.addProperty("ou_area", money(v[3]));
            row.addProperty("draw_amt", money(v[4]));
            rows.add(row);
            for (int i = 0; i < t.length; i++) {
                t[i] += v[i];
            }
        }
        JsonObject total = new JsonObject();
        total.addProperty("icount_pro_sum", String.valueOf((int) t[0]));
        total.addProperty("icount_u_sum", String.valueOf((int) t[1]));
        total.addProperty("ou_count_sum", String.valueOf((int) t[2]));
        total.addProperty("ou_area_sum", money(t[3]));
        total.addProperty("draw_amt_sum", money(t[4]));
        return message("hpbList", rows, total);
    }

    /** Principal and emergency balances per district of org_id on end_date: {repaireRs, total_list}. */
    static Object balances(FundServer.Req r) {
        OwnerHandlers.user(r);
        String end = day(r.need("end_date"));
        JsonArray rows = new JsonArray();
        double principalSum = 0, urgentSum = 0;
        for (JsonObject d : districts(r.s("org_id"))) {
            double p = 0, u = 0;
            for (JsonObject h : houses(d)) {
                p += principal(h, end);
                u += urgent(h, end);
            }
            JsonObject row = new JsonObject();
            row.addProperty("row_num", String.valueOf(rows.size() + 1));
            row.addProperty("org_name", FundServer.str(d, "org_name"));
            row.addProperty("benjin_bal", round(p));
            row.addProperty("yingji_bal", round(u));
            rows.add(row);
            principalSum += p;
            urgentSum += u;
        }
        JsonObject total = new JsonObject();
        total.addProperty("benjin_bal_sum", round(principalSum));
        total.addProperty("yingji_bal_sum", round(urgentSum));
        return message("repaireRs", rows, total);
    }

    /**
     * Equipment checks of the year end_date (yyyy) in the estates of org_id, or the one estate
     * info_id, counted per equipment type and state: {obj_check_list: [{type_name, intact_count...}]}.
     */
    static Object objChecks(FundServer.Req r) {
        OwnerHandlers.user(r);
        String year = r.need("end_date"), org = r.s("org_id"), sect = r.s("info_id");
        if (!year.matches("\\d{4}")) {
            throw new FundServer.Fail("0002", "年份格式错误：" + year);
        }
        Map<String, int[]> counts = new LinkedHashMap<>();
        for (JsonObject c : FundServer.rows("obj_checks")) {
            JsonObject s = FundServer.one("sects", "info_id", FundServer.str(c, "info_id"));
            if (s != null && FundServer.str(c, "check_date").startsWith(year)
                    && (sect.isEmpty() || sect.equals(FundServer.str(s, "info_id")))
                    && (org.isEmpty() || "-1".equals(org) || org.equals(FundServer.str(s, "org_id")))) {
                int[] n = counts.computeIfAbsent(FundServer.str(c, "type_name"), k -> new int[3]);
                n["完好".equals(FundServer.str(c, "state")) ? 0 : "基本完好".equals(FundServer.str(c, "state")) ? 1 : 2]++;
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, int[]> e : counts.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("type_name", e.getKey());
            row.addProperty("intact_count", String.valueOf(e.getValue()[0]));
            row.addProperty("base_intact_count", String.valueOf(e.getValue()[1]));
            row.addProperty("bad_count", String.valueOf(e.getValue()[2]));
            list.add(row);
        }
        JsonObject m = new JsonObject();
        m.add("obj_check_list", list);
        return m;
    }
}
