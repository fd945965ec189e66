/*
 * Response wrapper whose message holds a list of chat entries, each with sender and recipient ids,
 * text and a timestamp. No shortcut accessor is defined, so callers reach the list through
 * getMessage().getGetChatContentList().
 */
package com.pelvivel.fund.model.message;

import com.pelvivel.fund.model.common.CommonEntity;

import java.util.List;

public class ChatContentResponse extends CommonEntity<ChatContentResponse.ChatContent> {

    /**
     * Static nested, unlike the inner classes in the other response types, so it can be created
     * without an enclosing ChatContentResponse.
     */
    public static class ChatContent {
        /**
         * Null until set; no empty list is created by default.
         */
        private List<GetChatContentListEntity> getChatContentList;

        public void setGetChatContentList(List<GetChatContentListEntity> getChatContentList) {
            this.getChatContentList = getChatContentList;
        }

        public List<GetChatContentListEntity> getGetChatContentList() {
            return getChatContentList;
        }

        public static class GetChatContentListEntity {

            private String to_user_id;
            private String from_user_id;
            private String msg;
            /**
             * Stored as the raw string, so ordering or parsing entries by it is left to callers.
             */
            private String timestamp;

            public void setTo_user_id(String to_user_id) {
                this.to_user_id = to_user_id;
            }

            public void setFrom_user_id(String from_user_id) {
                this.from_user_id = from_user_id;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public String getTo_user_id() {
                return to_user_id;
            }

            public String getFrom_user_id() {
                return from_user_id;
            }

            public String getMsg() {
                return msg;
            }

            public String getTimestamp() {
                return timestamp;
            }
        }
    }
}
