// Stand-in of the fund's server, for the tests and the start command only (not part of the app):
// the shared lookups (districts, estates of a district, certificate types, houses of an estate,
// the houses bound to a user).
package com.pelvivel.fund.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class LookupHandlers {

    static void register() {
        FundServer.on("getHpbListSDO", LookupHandlers::districts);
        FundServer.on("getSectListByHpbSDO", LookupHandlers::sectsOfDistrict);
        FundServer.on("getSectListByHpbSectSDO", LookupHandlers::sectsByName);
        FundServer.on("getCertTypeListSDO", LookupHandlers::certTypes);
        FundServer.on("getHouListBySectSDO", LookupHandlers::housesOfSect);
        FundServer.on("getWebHouListSDO", LookupHandlers::housesOfUser);
    }

    /** {"hpb_info_list": [{org_id, org_name}]}: every district. */
    static Object districts(FundServer.Req r) {
        return list("hpb_info_list", FundServer.rows("districts"));
    }

    /** {"sect_list": [{info_id, info_name, info_addr, org_name}], page}: the estates of org_id. */
    static Object sectsOfDistrict(FundServer.Req r) {
        return FundServer.page(sects(r.need("org_id"), ""), r, "sect_list");
    }

    /** {"project_info_list": [{info_id, info_name...}]}: the estates of org_id whose name contains info_name. */
    static Object sectsByName(FundServer.Req r) {
        return list("project_info_list", sects(r.need("org_id"), r.s("info_name")));
    }

    static java.util.List<JsonObject> sects(String org, String name) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonObject s : FundServer.rows("sects")) {
            if (org.equals(FundServer.str(s, "org_id")) && FundServer.str(s, "sect_name").contains(name)) {
                JsonObject o = new JsonObject();
                o.addProperty("info_id", FundServer.str(s, "sect_id"));
                o.addProperty("info_name", FundServer.str(s, "sect_name"));
                o.addProperty("info_addr", FundServer.str(s, "sect_addr"));
                o.addProperty("org_name", FundServer.str(s, "org_name"));
                list.add(o);
            }
        }
        return list;
    }

    /** {"certList": [{ci_sp_code, ci_sp_name}]}. */
    static Object certTypes(FundServer.Req r) {
        return list("certList", FundServer.rows("cert_types"));
    }

    /** {"hou_info_list": [{info_id, info_addr, is_cert}]}: houses of sect_id whose address contains info_addr. */
    static Object housesOfSect(FundServer.Req r) {
        r.need("sect_id");
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonObject h : FundServer.find("houses", r, "sect_id", "~info_addr")) {
            JsonObject o = new JsonObject();
            o.addProperty("info_id", FundServer.str(h, "info_id"));
            o.addProperty("info_addr", FundServer.str(h, "info_addr"));
            o.addProperty("is_cert", FundServer.str(h, "user_id").isEmpty() ? "0" : "1");
            list.add(o);
        }
        return list("hou_info_list", list);
    }

    /** {"houListRs": [{info_id, info_name, info_addr, info_area, is_flag, sect_name}]}: the houses of user_id. */
    static Object housesOfUser(FundServer.Req r) {
        String user = r.need("user_id");
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonObject h : FundServer.rows("houses")) {
            if (user.equals(FundServer.str(h, "user_id"))) {
                JsonObject o = h.deepCopy();
                JsonObject s = FundServer.one("sects", "sect_id", FundServer.str(h, "sect_id"));
                o.addProperty("sect_name", FundServer.str(s, "sect_name"));
                o.addProperty("is_flag", "1".equals(FundServer.str(h, "is_flag")) ? "1" : "0");
                list.add(o);
            }
        }
        return list("houListRs", list);
    }

    static JsonObject list(String name, java.util.List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        JsonObject m = new JsonObject();
        m.add(name, a);
        return m;
    }
}
