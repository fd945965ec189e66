// Stand-in of the fund's server, for the tests and the start command only (not part of the app):
// the chat records (table chat_messages: from_user_id, to_user_id, msg, timestamp yyyyMMddHHmmss,
// ws_id of the project the message is about),
// read by the chat history screen and by the chat-log search.
package com.pelvivel.fund.stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ChatHandlers {

    static void register() {
        FundServer.on("getChatContentSDO", ChatHandlers::history);
        FundServer.on("queryMessageByContentListSDO", ChatHandlers::search);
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
