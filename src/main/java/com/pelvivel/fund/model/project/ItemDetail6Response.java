/*
 * Models a reply whose payload has three parts: a list of file path strings, a list of key/value
 * pairs, and one Urgent_reportaudit_infoEntity record of twenty String fields. Three top-level
 * getters each return their part only when the inherited isResultSuccess() is true, and null
 * otherwise. The parts are independent, so any one can be null while the others are filled.
 * MessageEntity and its nested types are non-static inner classes. A Flag_info_listEntity or
 * Urgent_reportaudit_infoEntity therefore needs a MessageEntity instance, which in turn needs a
 * response instance.
 */
package com.pelvivel.fund.model.project;

import com.pelvivel.fund.model.common.CommonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 紧急度检测标准
 */
public class ItemDetail6Response extends CommonEntity<ItemDetail6Response.MessageEntity> implements Serializable {

    /**
     * Returns the payload's own list of path strings, not a copy. Null means either a non-success
     * reply or that no list was set. An empty list means success with no paths.
     */
    public List<String> getFile_path() {
        if (isResultSuccess()) {//服务器请求成功
            return ((MessageEntity) getMessage()).getFile_path();
        }
        return null;
    }

    /**
     * Returns the key/value rows in the order stored in the payload. On success, getMessage() is
     * used without a null check.
     */
    public List<MessageEntity.Flag_info_listEntity> getFlag_info_list() {
        if (isResultSuccess()) {//服务器请求成功
            return ((MessageEntity) getMessage()).getFlag_info_list();
        }
        return null;
    }

    /**
     * Unlike the two list getters, there is no cast here, because the type parameter already makes
     * getMessage() return MessageEntity. A missing payload on success still throws
     * NullPointerException.
     */
    public MessageEntity.Urgent_reportaudit_infoEntity getUrgent_reportaudit_info() {
        if (isResultSuccess()) {//服务器请求成功
            return getMessage().getUrgent_reportaudit_info();
        }
        return null;
    }


    /**
     * Holds the three payload parts. Each is null until its setter is called, and setters store
     * the given reference without copying it.
     */
    public class MessageEntity {
        /**
         * file_path
         */
        private List<String> file_path;
        /**
         * flag_info_list
         */
        private List<Flag_info_listEntity> flag_info_list;
        /**
         * urgent_reportaudit_info
         */
        private Urgent_reportaudit_infoEntity urgent_reportaudit_info;

        public void setFile_path(List<String> file_path) {
            this.file_path = file_path;
        }

        public void setFlag_info_list(List<Flag_info_listEntity> flag_info_list) {
            this.flag_info_list = flag_info_list;
        }

        public void setUrgent_reportaudit_info(Urgent_reportaudit_infoEntity urgent_reportaudit_info) {
            this.urgent_reportaudit_info = urgent_reportaudit_info;
        }

        public List<String> getFile_path() {
            return file_path;
        }

        public List<Flag_info_listEntity> getFlag_info_list() {
            return flag_info_list;
        }

        public Urgent_reportaudit_infoEntity getUrgent_reportaudit_info() {
            return urgent_reportaudit_info;
        }

        /**
         * A single key/value pair, both Strings. The pairs are kept in a List, not a Map, so keys
         * can repeat. If they are copied into a Map with put, the last one wins: key "A" with "1"
         * and then "2" leaves "2".
         */
        public class Flag_info_listEntity {
            /**
             * value : 6
             * key : 紧急程度或工程能见度
             */
            private String value;
            private String key;

            public void setValue(String value) {
                this.value = value;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public String getKey() {
                return key;
            }
        }

        /**
         * Twenty String fields with paired setters and getters and no validation. Dates, amounts
         * and identifiers are all plain text, and any field can be null if the payload omitted it.
         */
        public class Urgent_reportaudit_infoEntity {
            /**
             * start_date    施工起始日期
             * csp_notion    监督项目经理
             * builder_principal    建设单位项目负责人
             * ws_name    工程名称
             * hoc_notion    设计单位意见
             * project_location    工程地点
             * hoc_principal    设计单位负责人
             * info_name    户主名
             * sum_conclusion    评估意见
             * mt_name    工程择取分类
             * end_date    施工结束日期
             * request_id    请款单Id
             * inspect_date    检测日期
             * builder_notion    建设单位意见
             * total_amt    工程量
             * csp_principal    监督公司负责人
             * ws_id    工作区ID
             * ws_stage    工作区阶段
             */
            private String start_date;
            private String csp_notion;
            private String builder_principal;
            private String ws_name;
            private String hoc_notion;
            private String project_location;
            private String hoc_principal;
            private String info_name;
            private String sum_conclusion;
            private String mt_name;
            /**
             * Stored as text with no format check. Comparing it with start_date as strings gives a
             * valid order only when both use the same fixed-width pattern. For example, "2-1"
             * sorts after "10-1".
             */
            private String end_date;
            private String request_id;
            private String inspect_date;
            private String builder_notion;
            /**
             * Numeric text. Parse it before doing arithmetic, and check for null or empty first,
             * because parsing "" throws NumberFormatException.
             */
            private String total_amt;
            private String csp_principal;
            private String ws_id;
            private String ws_stage;//工作区阶段
            private String deal_person;//退回意见
            private String ws_wxl; //隐蔽工程类型

            /**
             * The order of setters and getters in this class has no effect. Each accessor touches
             * only its own field.
             */
            public void setDeal_person(String deal_person) {
                this.deal_person = deal_person;
            }

            public String getDeal_person() {
                return deal_person;
            }

            public void setWs_stage(String ws_stage) {
                this.ws_stage = ws_stage;
            }

            public String getWs_stage() {
                return ws_stage;
            }

            public void setCsp_notion(String csp_notion) {
                this.csp_notion = csp_notion;
            }

            public void setBuilder_principal(String builder_principal) {
                this.builder_principal = builder_principal;
            }

            public void setWs_name(String ws_name) {
                this.ws_name = ws_name;
            }

            public void setHoc_notion(String hoc_notion) {
                this.hoc_notion = hoc_notion;
            }

            public void setProject_location(String project_location) {
                this.project_location = project_location;
            }

            public void setHoc_principal(String hoc_principal) {
                this.hoc_principal = hoc_principal;
            }

            public void setInfo_name(String info_name) {
                this.info_name = info_name;
            }

            public void setSum_conclusion(String sum_conclusion) {
                this.sum_conclusion = sum_conclusion;
            }

            public void setMt_name(String mt_name) {
                this.mt_name = mt_name;
            }

            public void setEnd_date(String end_date) {
                this.end_date = end_date;
            }

            public void setRequest_id(String request_id) {
                this.request_id = request_id;
            }

            public void setInspect_date(String inspect_date) {
                this.inspect_date = inspect_date;
            }

            public void setBuilder_notion(String builder_notion) {
                this.builder_notion = builder_notion;
            }

            public void setTotal_amt(String total_amt) {
                this.total_amt = total_amt;
            }

            public void setCsp_principal(String csp_principal) {
                this.csp_principal = csp_principal;
            }

            public void setWs_id(String ws_id) {
                this.ws_id = ws_id;
            }

            public void setStart_date(String start_date) {
                this.start_date = start_date;
            }

            public void setWs_wxl(String ws_wxl) {
                this.ws_wxl = ws_wxl;
            }

            public String getCsp_notion() {
                return csp_notion;
            }

            public String getBuilder_principal() {
                return builder_principal;
            }

            public String getWs_name() {
                return ws_name;
            }

            public String getHoc_notion() {
                return hoc_notion;
            }

            public String getProject_location() {
                return project_location;
            }

            public String getHoc_principal() {
                return hoc_principal;
            }

            public String getInfo_name() {
                return info_name;
            }

            public String getSum_conclusion() {
                return sum_conclusion;
            }

            public String getMt_name() {
                return mt_name;
            }

            public String getEnd_date() {
                return end_date;
            }

            public String getRequest_id() {
                return request_id;
            }

            public String getInspect_date() {
                return inspect_date;
            }

            public String getBuilder_notion() {
                return builder_notion;
            }

            public String getTotal_amt() {
                return total_amt;
            }

            public String getCsp_principal() {
                return csp_principal;
            }

            public String getWs_id() {
                return ws_id;
            }

            public String getStart_date() {
                return start_date;
            }

            public String getWs_wxl() {
                return ws_wxl;
            }
        }
    }

}
