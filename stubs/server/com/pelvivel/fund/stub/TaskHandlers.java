// Stand-in of the fund's server, for the tests and the start command only (not part of the app):
// the task centre's actions.
package com.pelvivel.fund.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class TaskHandlers {

    static void register() {
        FundServer.on("toDoMatterSDO", TaskHandlers::toDoMatter);
        FundServer.on("selDBXTypeListSDO", TaskHandlers::todoList);
    }

    /** True for an open to-do record (state "0") that the user sees under one of these roles. */
    static boolean open(JsonObject t, List<String> roles, String user) {
        return roles.contains(FundServer.str(t, "role_id")) && "0".equals(FundServer.str(t, "state"))
                && (!t.has("user_id") || FundServer.str(t, "user_id").equals(user));
    }

    /** One page of the open to-do records of one kind (stay_flag): {"todo_info_list": [fld1...]}. */
    static Object todoList(FundServer.Req r) {
        List<String> roles = roles(r);
        String user = FundServer.str(r.user(), "user_id");
        String kind = r.need("stay_flag");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : FundServer.rows("todos")) {
            if (FundServer.str(t, "stay_flag").equals(kind) && open(t, roles, user)) {
                rows.add(t);
            }
        }
        return FundServer.page(rows, r, "todo_info_list");
    }

    /** The roles of the session's user, narrowed to the request's role_id when it sends one of them. */
    static List<String> roles(FundServer.Req r) {
        List<String> roles = new ArrayList<>();
        for (JsonElement e : r.user().getAsJsonArray("role_ids")) {
            roles.add(e.getAsString());
        }
        String role = r.s("role_id");
        if (!role.isEmpty()) {
            if (!roles.contains(role)) {
                throw new FundServer.Fail("1003", "当前用户没有该角色");
            }
            return Collections.singletonList(role);
        }
        return roles;
    }

    /**
     * Open to-do records (state "0") for the user's roles (and, where a record names a user_id,
     * for that user only), counted per kind: {"todo_list": [{stay_flag, ci_sp_name, total}]} in
     * the order of todo_kinds, kinds with none left out.
     */
    static Object toDoMatter(FundServer.Req r) {
        List<String> roles = roles(r);
        String user = FundServer.str(r.user(), "user_id");
        JsonArray list = new JsonArray();
        for (JsonObject kind : FundServer.rows("todo_kinds")) {
            int total = 0;
            for (JsonObject t : FundServer.rows("todos")) {
                if (FundServer.str(t, "stay_flag").equals(FundServer.str(kind, "stay_flag")) && open(t, roles, user)) {
                    total++;
                }
            }
            if (total > 0) {
                JsonObject item = new JsonObject();
                item.addProperty("stay_flag", FundServer.str(kind, "stay_flag"));
                item.addProperty("ci_sp_name", FundServer.str(kind, "ci_sp_name"));
                item.addProperty("total", total);
                list.add(item);
            }
        }
        JsonObject m = new JsonObject();
        m.add("todo_list", list);
        return m;
    }
}
