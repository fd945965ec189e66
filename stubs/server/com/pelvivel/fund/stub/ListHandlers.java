// Stand-in of the fund's server, for the tests and the start command only (not part of the app):
// the task centre's lists (estates, houses, repair projects) and their detail pages.
package com.pelvivel.fund.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ListHandlers {

    static void register() {
        FundServer.on("getSectNameListSDO", ListHandlers::sectNames);
        FundServer.on("getHouListSDO", ListHandlers::houses);
        FundServer.on("getSectListSDO", ListHandlers::sects);
        FundServer.on("getSectInfoSDO", ListHandlers::sectInfo);
        FundServer.on("getHouInfoSDO", ListHandlers::houseInfo);
        FundServer.on("getWorkSpaceListSDO", ListHandlers::workSpaces);
        FundServer.on("getWorkSpaceInfoSDO", ListHandlers::workSpaceInfo);
        FundServer.on("getUrgentUnitListSDO", ListHandlers::units);
    }

    /** The record of table whose key equals value, or an error head. */
    static JsonObject must(String table, String key, String value) {
        JsonObject o = FundServer.one(table, key, value);
        if (o == null) {
            throw new FundServer.Fail("0004", "记录不存在：" + value);
        }
        return o;
    }

    /** Copies every field of from (when there is one) into to. */
    static JsonObject merge(JsonObject to, JsonObject from) {
        if (from != null) {
            from.entrySet().forEach(e -> to.add(e.getKey(), e.getValue().deepCopy()));
        }
        return to;
    }

    /** An estate as the lists and the project detail read it: the estate's fields, its sect_info and its houses' balance. */
    static JsonObject sectRow(JsonObject s) {
        JsonObject o = merge(new JsonObject(), FundServer.one("sect_info", "sect_id", FundServer.str(s, "sect_id")));
        o.addProperty("info_id", FundServer.str(s, "info_id"));
        o.addProperty("info_name", FundServer.str(s, "sect_name"));
        o.addProperty("info_addr", FundServer.str(s, "sect_addr"));
        o.addProperty("info_code", FundServer.str(s, "info_code"));
        o.addProperty("org_name", FundServer.str(s, "org_name"));
        o.addProperty("build_date", FundServer.str(s, "build_date"));
        o.addProperty("info_area", FundServer.str(s, "rpt_area"));
        o.addProperty("rpt_area", FundServer.str(s, "rpt_area"));
        o.addProperty("own_count", FundServer.str(s, "rpt_own_count"));
        o.addProperty("rpt_own_count", FundServer.str(s, "rpt_own_count"));
        double bal = 0;
        for (JsonObject h : FundServer.rows("houses")) {
            if (FundServer.str(h, "sect_id").equals(FundServer.str(s, "sect_id"))) {
                bal += h.get("bal").getAsDouble();
            }
        }
        o.addProperty("bal", String.format("%.2f", bal));
        return o;
    }

    /** One page of estates of org_id, of one estate (info_id) and whose code contains info_code: {"sect_list": [...], page}. */
    static Object sects(FundServer.Req r) {
        r.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : FundServer.rows("sects")) {
            String no = r.s("info_id");
            if (inOrg(s, r) && (no.isEmpty() || "-1".equals(no) || no.equals(FundServer.str(s, "info_id")))
                    && FundServer.str(s, "info_code").contains(r.s("info_code"))) {
                rows.add(sectRow(s));
            }
        }
        return FundServer.page(rows, r, "sect_list");
    }

    /** {"sect_info": {...}}: one estate by its number info_id. */
    static Object sectInfo(FundServer.Req r) {
        JsonObject m = new JsonObject();
        m.add("sect_info", sectRow(must("sects", "info_id", r.need("info_id"))));
        return m;
    }

    /** {"hou_info": {...}, "hou_acct": {...}}: one house with its estate's names and its account. */
    static Object houseInfo(FundServer.Req r) {
        JsonObject h = must("houses", "info_id", r.need("info_id"));
        JsonObject s = FundServer.one("sects", "sect_id", FundServer.str(h, "sect_id"));
        JsonObject d = FundServer.one("hou_details", "info_id", FundServer.str(h, "info_id"));
        JsonObject info = merge(merge(new JsonObject(), d), h);
        info.addProperty("sectName", FundServer.str(s, "sect_name"));
        info.addProperty("distName", FundServer.str(s, "org_name"));
        JsonObject acct = merge(new JsonObject(), d);
        acct.addProperty("bal", FundServer.str(h, "bal"));
        JsonObject m = new JsonObject();
        m.add("hou_info", info);
        m.add("hou_acct", acct);
        return m;
    }

    /**
     * One page of repair projects: of the district (org_id), estate number (info_id), estate code
     * (info_code), fund kind (sub_sys: 0 urgent, 1 principal; workspaces' sub_sys, "1" when
     * unset), project number (ws_id) and name (ws_name, contained): {"work_list": [...], page}.
     */
    static Object workSpaces(FundServer.Req r) {
        r.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject w : FundServer.rows("projects")) {
            JsonObject s = FundServer.one("sects", "sect_id", FundServer.str(w, "sect_id"));
            JsonObject more = FundServer.one("workspaces", "ws_id", FundServer.str(w, "ws_id"));
            String no = r.s("info_id"), sub = more == null || !more.has("sub_sys") ? "1" : FundServer.str(more, "sub_sys");
            if (s != null && inOrg(s, r) && (no.isEmpty() || no.equals(FundServer.str(s, "info_id")))
                    && FundServer.str(s, "info_code").contains(r.s("info_code"))
                    && (r.s("sub_sys").isEmpty() || r.s("sub_sys").equals(sub))
                    && FundServer.str(w, "ws_id").contains(r.s("ws_id"))
                    && FundServer.str(w, "ws_name").contains(r.s("ws_name"))) {
                rows.add(w);
            }
        }
        return FundServer.page(rows, r, "work_list");
    }

    /**
     * {"workspace": {...}, "ws_project_list", "pro_his_list", "attach_qian_list", "attach_hou_list",
     * "url_qian_list", "url_hou_list"}: one repair project with its workspaces record.
     */
    static Object workSpaceInfo(FundServer.Req r) {
        JsonObject w = must("projects", "ws_id", r.need("ws_id"));
        JsonObject more = FundServer.one("workspaces", "ws_id", FundServer.str(w, "ws_id"));
        JsonObject ws = merge(new JsonObject(), w);
        JsonObject m = new JsonObject();
        for (String list : new String[]{"ws_project_list", "pro_his_list", "attach_qian_list", "attach_hou_list",
                "url_qian_list", "url_hou_list"}) {
            m.add(list, more != null && more.has(list) ? more.get(list).deepCopy() : new JsonArray());
        }
        if (more != null) {
            more.entrySet().stream().filter(e -> !m.has(e.getKey())).forEach(e -> ws.add(e.getKey(), e.getValue().deepCopy()));
        }
        ws.addProperty("ws_total_amt", FundServer.str(w, "ws_total_amt"));
        m.add("workspace", ws);
        return m;
    }

    /** {"ou_addr_list": [{ou_addr, ws_id}]}: the building units a repair project covers. */
    static Object units(FundServer.Req r) {
        String ws = must("projects", "ws_id", r.need("ws_id")).get("ws_id").getAsString();
        JsonObject m = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject u : FundServer.rows("ws_units")) {
            if (FundServer.str(u, "ws_id").equals(ws)) {
                list.add(u.deepCopy());
            }
        }
        m.add("ou_addr_list", list);
        return m;
    }

    /** True when the request's org_id is empty or "-1" (all districts) or equals the estate's. */
    static boolean inOrg(JsonObject sect, FundServer.Req r) {
        String org = r.s("org_id");
        return org.isEmpty() || "-1".equals(org) || org.equals(FundServer.str(sect, "org_id"));
    }

    /** Estates of the district whose name contains info_name: {"sect_list": [{info_id, info_name...}], page}. */
    static Object sectNames(FundServer.Req r) {
        r.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : FundServer.rows("sects")) {
            if (inOrg(s, r) && FundServer.str(s, "sect_name").contains(r.s("info_name"))) {
                JsonObject o = new JsonObject();
                o.addProperty("info_id", FundServer.str(s, "info_id"));
                o.addProperty("info_name", FundServer.str(s, "sect_name"));
                o.addProperty("info_addr", FundServer.str(s, "sect_addr"));
                o.addProperty("org_name", FundServer.str(s, "org_name"));
                rows.add(o);
            }
        }
        return FundServer.page(rows, r, "sect_list");
    }

    /**
     * One page of houses of the district (org_id), of one estate (info_id: the estate's number,
     * empty or "-1" for all) whose address contains info_addr: {"ohou_list": [...], page}.
     */
    static Object houses(FundServer.Req r) {
        r.user();
        String sectNo = r.s("info_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : FundServer.rows("houses")) {
            JsonObject s = FundServer.one("sects", "sect_id", FundServer.str(h, "sect_id"));
            if (s != null && inOrg(s, r) && (sectNo.isEmpty() || "-1".equals(sectNo)
                    || sectNo.equals(FundServer.str(s, "info_id")))
                    && FundServer.str(h, "info_addr").contains(r.s("info_addr"))) {
                rows.add(h);
            }
        }
        return FundServer.page(rows, r, "ohou_list");
    }
}
