/*
 * Binds CommonEntity's type parameter to HisSuggestionList, a payload that pairs one heji summary
 * with a list of per-organisation rows. The summary's sum* fields and the rows' counts are
 * separate strings. Nothing here adds up the rows or checks them against the summary. Every nested
 * class is static, so each can be built without an enclosing instance.
 */
package com.pelvivel.fund.model.home;

import com.pelvivel.fund.model.common.CommonEntity;

import java.util.List;

/**
 * Adds no members of its own. Everything beyond what CommonEntity declares comes through the
 * HisSuggestionList type argument.
 */
public class ZhongxinMeaasge  extends CommonEntity<ZhongxinMeaasge.HisSuggestionList> {


    public static class HisSuggestionList {
        private HejiEntity heji;
        /**
         * The field is named getHisSuggestionList, so its accessors come out as
         * getGetHisSuggestionList and setGetHisSuggestionList.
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
         * The summary block. sumAreaCount, sumUserCount and sumInfoCount stay as the strings
         * received and are not computed from the row list.
         */
        public static class HejiEntity {
            private String sumAreaCount;
            private String sumUserCount;
            private String sumInfoCount;

            public void setSumAreaCount(String sumAreaCount) {
                this.sumAreaCount = sumAreaCount;
            }

            public void setSumUserCount(String sumUserCount) {
                this.sumUserCount = sumUserCount;
            }

            public void setSumInfoCount(String sumInfoCount) {
                this.sumInfoCount = sumInfoCount;
            }

            public String getSumAreaCount() {
                return sumAreaCount;
            }

            public String getSumUserCount() {
                return sumUserCount;
            }

            public String getSumInfoCount() {
                return sumInfoCount;
            }
        }

        /**
         * A row entry. infocount and usercount pair by name with sumInfoCount and sumUserCount in
         * HejiEntity, while user_id, role_id and org_name identify the row. The row has no area
         * field to match sumAreaCount.
         */
        public static class GetHisSuggestionListEntity {
            private String infocount;
            private String user_id;
            private String role_id;
            private String usercount;
            private String org_name;

            public void setInfocount(String infocount) {
                this.infocount = infocount;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setRole_id(String role_id) {
                this.role_id = role_id;
            }

            public void setUsercount(String usercount) {
                this.usercount = usercount;
            }

            public void setOrg_name(String org_name) {
                this.org_name = org_name;
            }

            public String getInfocount() {
                return infocount;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getRole_id() {
                return role_id;
            }

            public String getUsercount() {
                return usercount;
            }

            public String getOrg_name() {
                return org_name;
            }
        }
    }


}
