// Stand-in of the fund's server, for the tests and the start command only (not part of the app):
// a house's property-rights change with its photos, and the marks a photo can carry.
package com.pelvivel.fund.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class CertHandlers {

    static void register() {
        FundServer.on("getHouBaseInfoByCertSDO", CertHandlers::house);
        FundServer.on("saveHouBaseInfoByCertSDO", CertHandlers::save);
        FundServer.on("getAttachInfoSDO", CertHandlers::marks);
    }

    /** The session's user must hold role 004 or 006 (district or city housing office). */
    static void office(FundServer.Req r) {
        JsonArray roles = r.user().getAsJsonArray("role_ids");
        if (!roles.toString().contains("\"004\"") && !roles.toString().contains("\"006\"")) {
            throw new FundServer.Fail("1003", "当前用户没有产权变更权限");
        }
    }

    /** {"hou_info": {info_id, info_addr, info_name, info_area, user_name, old_roper_cert, new_roper_cert}}. */
    static Object house(FundServer.Req r) {
        office(r);
        JsonObject h = ListHandlers.must("houses", "info_id", r.need("info_id"));
        JsonObject c = FundServer.one("chanquan_certs", "info_id", FundServer.str(h, "info_id"));
        JsonObject info = new JsonObject();
        for (String k : new String[]{"info_id", "info_addr", "info_name", "info_area"}) {
            info.addProperty(k, FundServer.str(h, k));
        }
        for (String k : new String[]{"user_name", "old_roper_cert", "new_roper_cert"}) {
            info.addProperty(k, FundServer.str(c, k));
        }
        JsonObject m = new JsonObject();
        m.add("hou_info", info);
        return m;
    }

    /**
     * Stores the new certificate number (creat_code) with the photos and their marks; a number
     * some house already holds, or a save without photos, is refused with code 0010.
     */
    static Object save(FundServer.Req r) throws Exception {
        office(r);
        ListHandlers.must("houses", "info_id", r.need("info_id"));
        String code = r.need("creat_code");
        for (JsonObject c : FundServer.rows("chanquan_certs")) {
            if (code.equals(FundServer.str(c, "old_roper_cert")) || code.equals(FundServer.str(c, "new_roper_cert"))
                    && !FundServer.str(c, "info_id").equals(r.s("info_id"))) {
                throw FundServer.Fail.refused("产权号" + code + "已被登记，不能变更为该产权号");
            }
        }
        if (r.uploads.isEmpty()) {
            throw FundServer.Fail.refused("至少上传一张图片");
        }
        FundServer.store("chanquan_certs", "info_id", r).addProperty("new_roper_cert", code);
        return "保存成功";
    }

    /**
     * {"repairlist": [{mt_id, mt_name}], "position_name_list": [{position_name}], "ou_addr_list":
     * [{ou_addr}]}: every repair item, the parts kept for attach_type, and the addresses of ws_id
     * (the building units of a repair project, or the address of a house).
     */
    static Object marks(FundServer.Req r) {
        String id = r.need("ws_id"), type = r.s("attach_type");
        JsonArray items = new JsonArray(), parts = new JsonArray(), addrs = new JsonArray();
        FundServer.rows("repair_items").forEach(i -> items.add(i.deepCopy()));
        for (JsonObject p : FundServer.rows("attach_positions")) {
            if (FundServer.str(p, "attach_type").equals(type)) {
                parts.add(one("position_name", FundServer.str(p, "position_name")));
            }
        }
        for (JsonObject u : FundServer.rows("ws_units")) {
            if (FundServer.str(u, "ws_id").equals(id)) {
                addrs.add(one("ou_addr", FundServer.str(u, "ou_addr")));
            }
        }
        JsonObject h = FundServer.one("houses", "info_id", id);
        if (h != null) {
            addrs.add(one("ou_addr", FundServer.str(h, "info_addr")));
        }
        JsonObject m = new JsonObject();
        m.add("repairlist", items);
        m.add("position_name_list", parts);
        m.add("ou_addr_list", addrs);
        return m;
    }

    static JsonElement one(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }
}
