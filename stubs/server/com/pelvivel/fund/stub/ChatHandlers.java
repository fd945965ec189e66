// Stand-in of the fund's server, for the tests and the start command only (not part of the app):
// the chat records (table chat_messages: from_user_id, to_user_id, msg, timestamp yyyyMMddHHmmss,
// ws_id of the project the message is about),
// read by the chat history screen and by the chat-log search; the staff member an owner writes to
// (the staff_user_id of the district of the house's estate), and the owners' suggestions (their
// messages to a district's staff member) counted by district and by owner and project.
package com.pelvivel.fund.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ChatHandlers {

    static void register() {
        FundServer.on("getChatContentSDO", ChatHandlers::history);
        FundServer.on("queryMessageByContentListSDO", ChatHandlers::search);
        FundServer.on("getUserListSDO", ChatHandlers::staffOfHouse);
        FundServer.on("getHisSuggestionSDO", ChatHandlers::suggestions);
    }

    /** {"user_info": {user_id, user_name}}: the staff member of the district of house info_id's estate. */
    static Object staffOfHouse(FundServer.Req r) {
        JsonObject house = ListHandlers.must("houses", "info_id", r.need("info_id"));
        JsonObject sect = FundServer.one("sects", "sect_id", FundServer.str(house, "sect_id"));
        JsonObject district = FundServer.one("districts", "org_name", FundServer.str(sect, "org_name"));
        JsonObject staff = FundServer.one("users", "user_id", FundServer.str(district, "staff_user_id"));
        if (staff == null) {
            throw new FundServer.Fail("0004", "该房屋所在区县暂无工作人员");
        }
        JsonObject info = new JsonObject(), message = new JsonObject();
        info.addProperty("user_id", FundServer.str(staff, "user_id"));
        info.addProperty("user_name", FundServer.str(staff, "user_name"));
        message.add("user_info", info);
        return message;
    }

    /**
     * {"heji": {...}, "getHisSuggestionList": [...]} over the suggestions that match org_name and
     * hold telephone, user_name, info_addr and ws_name. When user_id is a district's staff member:
     * that member's suggestions, one row per owner, house and project (user_id, user_name,
     * info_addr, ws_id, ws_name, subcount: the owner's messages), with sumInfoCount the sum of
     * subcount and sumUserCount the owners. Otherwise one row per district (org_name, the staff
     * member's user_id and role_id, usercount: the owners, infocount: the suggestions), with
     * sumAreaCount the rows and sumUserCount, sumInfoCount the sums of the rows.
     */
    static Object suggestions(FundServer.Req r) {
        String user = r.need("user_id");
        boolean staff = FundServer.one("districts", "staff_user_id", user) != null;
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject s : suggestionsOf(r)) {
            if (!staff || user.equals(FundServer.str(s, "staff_user_id"))) {
                String key = staff ? FundServer.str(s, "user_id") + "|" + FundServer.str(s, "info_id") + "|"
                        + FundServer.str(s, "ws_id") : FundServer.str(s, "org_name");
                groups.computeIfAbsent(key, k -> new ArrayList<>()).add(s);
            }
        }
        JsonArray list = new JsonArray();
        HashSet<String> owners = new HashSet<>();
        int users = 0, infos = 0;
        for (List<JsonObject> group : groups.values()) {
            JsonObject first = group.get(0), row = new JsonObject();
            HashSet<String> groupOwners = new HashSet<>();
            for (JsonObject s : group) {
                groupOwners.add(FundServer.str(s, "user_id"));
            }
            owners.addAll(groupOwners);
            users += groupOwners.size();
            infos += group.size();
            if (staff) {
                for (String k : new String[] {"user_id", "user_name", "info_addr", "ws_id", "ws_name"}) {
                    row.addProperty(k, FundServer.str(first, k));
                }
                row.addProperty("subcount", String.valueOf(group.size()));
            } else {
                row.addProperty("org_name", FundServer.str(first, "org_name"));
                row.addProperty("user_id", FundServer.str(first, "staff_user_id"));
                row.addProperty("role_id", FundServer.str(first, "role_id"));
                row.addProperty("infocount", String.valueOf(group.size()));
                row.addProperty("usercount", String.valueOf(groupOwners.size()));
            }
            list.add(row);
        }
        JsonObject heji = new JsonObject(), message = new JsonObject();
        if (!staff) {
            heji.addProperty("sumAreaCount", String.valueOf(list.size()));
        }
        heji.addProperty("sumInfoCount", String.valueOf(infos));
        heji.addProperty("sumUserCount", String.valueOf(staff ? owners.size() : users));
        message.add("heji", heji);
        message.add("getHisSuggestionList", list);
        return message;
    }

    /**
     * Each message from an owner to a district's staff member, with the district (org_name, the
     * member's staff_user_id and role_id), the owner (user_id, user_name, telephone), the owner's
     * house in the project's estate, or else in the district (info_id, info_addr), and the project
     * (ws_id, ws_name), when it matches the request's org_name and holds its four texts.
     */
    static List<JsonObject> suggestionsOf(FundServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : FundServer.rows("chat_messages")) {
            JsonObject district = FundServer.one("districts", "staff_user_id", FundServer.str(m, "to_user_id"));
            JsonObject owner = FundServer.one("users", "user_id", FundServer.str(m, "from_user_id"));
            if (district == null || owner == null) {
                continue;
            }
            JsonObject staff = FundServer.one("users", "user_id", FundServer.str(m, "to_user_id"));
            JsonObject project = FundServer.one("projects", "ws_id", FundServer.str(m, "ws_id"));
            JsonObject house = null;
            for (JsonObject h : FundServer.rows("houses")) {
                if (!FundServer.str(h, "user_id").equals(FundServer.str(owner, "user_id"))) {
                    continue;
                }
                JsonObject sect = FundServer.one("sects", "sect_id", FundServer.str(h, "sect_id"));
                if (project == null ? FundServer.str(sect, "org_name").equals(FundServer.str(district, "org_name"))
                        : FundServer.str(h, "sect_id").equals(FundServer.str(project, "sect_id"))) {
                    house = h;
                    break;
                }
            }
            JsonObject s = new JsonObject();
            s.addProperty("org_name", FundServer.str(district, "org_name"));
            s.addProperty("staff_user_id", FundServer.str(staff, "user_id"));
            s.addProperty("role_id", staff == null ? "" : staff.getAsJsonArray("role_ids").get(0).getAsString());
            s.addProperty("user_id", FundServer.str(owner, "user_id"));
            s.addProperty("user_name", FundServer.str(owner, "user_name"));
            s.addProperty("telephone", FundServer.str(owner, "phone"));
            s.addProperty("info_id", FundServer.str(house, "info_id"));
            s.addProperty("info_addr", FundServer.str(house, "info_addr"));
            s.addProperty("ws_id", FundServer.str(m, "ws_id"));
            s.addProperty("ws_name", FundServer.str(project, "ws_name"));
            boolean match = r.s("org_name").isEmpty() || r.s("org_name").equals(FundServer.str(s, "org_name"));
            for (String k : new String[] {"telephone", "user_name", "info_addr", "ws_name"}) {
                match &= FundServer.str(s, k).contains(r.s(k));
            }
            if (match) {
                list.add(s);
            }
        }
        return list;
    }

    /** {"getChatContentList": [...]}: the messages between the two users from start_date to end_date (yyyyMMdd, "" open) holding content. */
    static Object history(FundServer.Req r) {
        JsonObject message = new JsonObject();
        message.add("getChatContentList", FundServer.GSON.toJsonTree(
                between(r, r.s("start_date"), r.s("end_date"), r.s("content"))));
        return message;
    }

    /** {"entities": [...]}: the messages between the two users holding content; none is an error head. */
    static Object search(FundServer.Req r) {
        List<JsonObject> found = between(r, "", "", r.need("content"));
        if (found.isEmpty()) {
            throw new FundServer.Fail("0004", "没有找到包含“" + r.s("content") + "”的聊天记录");
        }
        JsonObject message = new JsonObject();
        message.add("entities", FundServer.GSON.toJsonTree(found));
        return message;
    }

    /** Messages either way between from_user_id and to_user_id (about ws_id when sent), in the date range, holding the keyword, oldest first. */
    static List<JsonObject> between(FundServer.Req r, String start, String end, String keyword) {
        String a = r.need("from_user_id"), b = r.need("to_user_id"), ws = r.s("ws_id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : FundServer.rows("chat_messages")) {
            String from = FundServer.str(m, "from_user_id"), to = FundServer.str(m, "to_user_id");
            String day = FundServer.str(m, "timestamp").substring(0, 8);
            if ((from.equals(a) && to.equals(b) || from.equals(b) && to.equals(a))
                    && (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0)
                    && FundServer.str(m, "msg").contains(keyword) && (ws.isEmpty() || ws.equals(FundServer.str(m, "ws_id")))) {
                list.add(m);
            }
        }
        list.sort(Comparator.comparing(m -> FundServer.str(m, "timestamp")));
        return list;
    }
}
