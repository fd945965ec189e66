/*
 * Declares QuxianMessage as a CommonEntity typed with its own nested HisSuggestionList. That list
 * type holds a heji summary and a list of GetHisSuggestionListEntity rows. The nested classes are
 * static, so they can be built without a QuxianMessage. All counts and identifiers are kept as
 * strings with plain accessors, and no code here relates the summary counts to the rows.
 */
package com.pelvivel.fund.model.home;

import com.pelvivel.fund.model.common.CommonEntity;

import java.util.List;

/**
 * Adds no members of its own. Everything it carries beyond CommonEntity comes from the type
 * argument HisSuggestionList.
 */
public class QuxianMessage extends CommonEntity<QuxianMessage.HisSuggestionList> {

    public static class HisSuggestionList {

        /**
         * heji : {"sumInfoCount":"10","sumUserCount":"13"}
         * getHisSuggestionList : [{"user_id":"000000000001","ws_name":"示例项目","subcount":"6","user_name":"测试用户","info_addr":"1段1号101","ws_id":"WS0000000a100001"},{"user_id":"000000000001","ws_name":"示例项目","subcount":"6","user_name":"测试用户","info_addr":"1段1号","ws_id":"WS0000000a100001"}]
         */

        private HejiEntity heji;
        /**
         * Because the field is named getHisSuggestionList, its accessors carry a doubled prefix:
         * setGetHisSuggestionList and getGetHisSuggestionList. Code that maps by field name uses
         * getHisSuggestionList as the key.
         */
        private List<GetHisSuggestionListEntity> getHisSuggestionList;

        public void setHeji(HejiEntity heji) {
            this.heji = heji;
        }

        public void setGetHisSuggestionList(List<GetHisSuggestionListEntity> getHisSuggestionList) {
            this.getHisSuggestionList = getHisSuggestionList;
        }

        public HejiEntity getHeji() {
            return heji;
        }

        public List<GetHisSuggestionListEntity> getGetHisSuggestionList() {
            return getHisSuggestionList;
        }

        /**
         * sumInfoCount and sumUserCount are strings. They must be parsed before arithmetic and are
         * not recounted from the row list.
         */
        public static class HejiEntity {
            /**
             * sumInfoCount : 10
             * sumUserCount : 13
             */

            private String sumInfoCount;
            private String sumUserCount;

            public void setSumInfoCount(String sumInfoCount) {
                this.sumInfoCount = sumInfoCount;
            }

            public void setSumUserCount(String sumUserCount) {
                this.sumUserCount = sumUserCount;
            }

            public String getSumInfoCount() {
                return sumInfoCount;
            }

            public String getSumUserCount() {
                return sumUserCount;
            }
        }

        /**
         * ws_id and user_id are strings, so leading zeros in an identifier such as 000000000001
         * are kept. Parsing them as numbers would drop those zeros.
         */
        public static class GetHisSuggestionListEntity {
            /**
             * user_id : 000000000001
             * ws_name : 示例项目
             * subcount : 6
             * user_name : 测试用户
             * info_addr : 1段1号101
             * ws_id : WS0000000a100001
             */

            private String user_id;
            private String ws_name;
            /**
             * subcount is text like the summary counts. Nothing here checks it against the
             * summary.
             */
            private String subcount;
            private String user_name;
            private String info_addr;
            private String ws_id;

            public String getWs_id() {
                return ws_id;
            }

            public void setWs_id(String ws_id) {
                this.ws_id = ws_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setWs_name(String ws_name) {
                this.ws_name = ws_name;
            }

            public void setSubcount(String subcount) {
                this.subcount = subcount;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public void setInfo_addr(String info_addr) {
                this.info_addr = info_addr;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getWs_name() {
                return ws_name;
            }

            public String getSubcount() {
                return subcount;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getInfo_addr() {
                return info_addr;
            }
        }
    }
}
