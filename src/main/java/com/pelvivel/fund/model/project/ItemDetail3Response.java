/*
 * Models a reply carrying one WorkspaceEntity record and a list of Ws_project_listEntity rows, all
 * held as Strings. The reply extends CommonEntity with MessageEntity as its payload type.
 * getWorkspace() and getWs_project_list() return data only when the inherited isResultSuccess() is
 * true, and null otherwise. MessageEntity and its two nested types are non-static inner classes.
 * Creating one therefore needs an enclosing instance: a response for MessageEntity, and a
 * MessageEntity for the two row types.
 */
package com.pelvivel.fund.model.project;

import com.pelvivel.fund.model.common.CommonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 基础信息接口
 */
public class ItemDetail3Response extends CommonEntity<ItemDetail3Response.MessageEntity> implements Serializable{
    /**
     * Returns null on a non-success reply, and also when a successful payload has no workspace.
     * When isResultSuccess() is true, getMessage() is used without a null check, so a missing
     * payload throws NullPointerException.
     */
    public MessageEntity.WorkspaceEntity getWorkspace() {
        if (isResultSuccess()) {//服务器请求成功
            return getMessage().getWorkspace();
        }
        return null;
    }

    /**
     * Returns the payload's own list field, not a copy. Changes made through it persist in the
     * payload.
     */
    public List<MessageEntity.Ws_project_listEntity> getWs_project_list() {
        if (isResultSuccess()) {//服务器请求成功
            return ((MessageEntity) getMessage()).getWs_project_list();
        }
        return null;
    }

    /**
     * A non-static inner class, so every instance holds a hidden reference to an
     * ItemDetail3Response. Outside an instance method it can only be created as outer.new
     * MessageEntity().
     */
    public class MessageEntity {
        /**
         * workspace
         */
        private WorkspaceEntity workspace;
        /**
         * ws_project_list
         */
        private List<Ws_project_listEntity> ws_project_list;

        public void setWorkspace(WorkspaceEntity workspace) {
            this.workspace = workspace;
        }

        public void setWs_project_list(List<Ws_project_listEntity> ws_project_list) {
            this.ws_project_list = ws_project_list;
        }

        public WorkspaceEntity getWorkspace() {
            return workspace;
        }

        public List<Ws_project_listEntity> getWs_project_list() {
            return ws_project_list;
        }

        /**
         * Sixteen String fields. The sample values show several fields as empty strings rather
         * than absent, so callers must check for both "" and null before using a value.
         */
        public class WorkspaceEntity {
            /**
             * ws_name : 测试
             * ws_oversee_amt :
             * repair_content : 工程名称001：009、工程名称002：010
             * conceit_type :
             * remark : 测试
             * ws_eastimate_amt :
             * oversee_unit :
             * east_name :
             * repair_reason : 测试
             * execute_date : 09
             * bid_type : 1
             * structure_type : 3
             * repair_amt : 2
             * ws_total_amt :
             * bid_name : 1
             * ws_id : 2
             */

            private String ws_name;
            private String ws_oversee_amt;
            /**
             * The sample shows several entries joined by "、", each pairing a name and a value with
             * "：". Splitting "工程名称001：009、工程名称002：010" on "、" gives two entries, and splitting
             * each on "：" gives its name and value. This class does no such splitting itself.
             */
            private String repair_content;
            private String conceit_type;
            private String remark;
            private String ws_eastimate_amt;
            private String oversee_unit;
            private String east_name;
            private String repair_reason;
            /**
             * Held as plain text with no date parsing or format check. Any conversion happens in
             * the caller.
             */
            private String execute_date;
            private String bid_type;
            private String structure_type;
            /**
             * Numeric text with no scale rule enforced here. Parse it before doing arithmetic with
             * the other amount fields.
             */
            private String repair_amt;
            private String ws_total_amt;
            private String bid_name;
            private String ws_id;

            public void setWs_name(String ws_name) {
                this.ws_name = ws_name;
            }

            public void setRepair_content(String repair_content) {
                this.repair_content = repair_content;
            }

            public void setConceit_type(String conceit_type) {
                this.conceit_type = conceit_type;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setWs_eastimate_amt(String ws_eastimate_amt) {
                this.ws_eastimate_amt = ws_eastimate_amt;
            }

            public void setOversee_unit(String oversee_unit) {
                this.oversee_unit = oversee_unit;
            }

            public void setEast_name(String east_name) {
                this.east_name = east_name;
            }

            public void setWs_oversee_amt(String ws_oversee_amt) {
                this.ws_oversee_amt = ws_oversee_amt;
            }

            public void setRepair_reason(String repair_reason) {
                this.repair_reason = repair_reason;
            }

            public void setExecute_date(String execute_date) {
                this.execute_date = execute_date;
            }

            public void setBid_type(String bid_type) {
                this.bid_type = bid_type;
            }

            public void setBid_name(String bid_name) {
                this.bid_name = bid_name;
            }

            public void setStructure_type(String structure_type) {
                this.structure_type = structure_type;
            }

            public void setRepair_amt(String repair_amt) {
                this.repair_amt = repair_amt;
            }

            public void setWs_total_amt(String ws_total_amt) {
                this.ws_total_amt = ws_total_amt;
            }

            public void setWs_id(String ws_id) {
                this.ws_id = ws_id;
            }

            public String getWs_name() {
                return ws_name;
            }

            public String getRepair_content() {
                return repair_content;
            }

            public String getConceit_type() {
                return conceit_type;
            }

            public String getRemark() {
                return remark;
            }

            public String getWs_eastimate_amt() {
                return ws_eastimate_amt;
            }

            public String getOversee_unit() {
                return oversee_unit;
            }

            public String getEast_name() {
                return east_name;
            }

            public String getWs_oversee_amt() {
                return ws_oversee_amt;
            }

            public String getRepair_reason() {
                return repair_reason;
            }

            public String getExecute_date() {
                return execute_date;
            }

            public String getBid_type() {
                return bid_type;
            }

            public String getBid_name() {
                return bid_name;
            }

            public String getStructure_type() {
                return structure_type;
            }

            public String getRepair_amt() {
                return repair_amt;
            }

            public String getWs_total_amt() {
                return ws_total_amt;
            }

            public String getWs_id() {
                return ws_id;
            }
        }

        /**
         * One row with eight String fields. The sample amounts use different scales, "100.0000"
         * and "100.00000". With BigDecimal, equals returns false for these two because the scales
         * differ, while compareTo returns 0. Use compareTo when checking whether two amounts
         * match.
         */
        public class Ws_project_listEntity {
            /**
             * mo_name : currency_code
             * hou_nums :
             * hou_area :
             * oversee_amt : 100.0000
             * bid_amt : 22.0000
             * eastimate_amt : 22.0000
             * mo_id : 25
             * repair_amt : 100.00000
             */
            private String mo_name;
            /**
             * The sample leaves hou_area and hou_nums empty. Parsing them directly, for example
             * with Double.parseDouble(""), throws NumberFormatException, so check for empty first.
             */
            private String hou_area;
            private String hou_nums;
            private String oversee_amt;
            private String bid_amt;
            private String eastimate_amt;
            /**
             * The sample value "25" is text. Integer.parseInt gives 25, but an empty or null value
             * makes it throw.
             */
            private String mo_id;
            private String repair_amt;

            public void setHou_area(String hou_area) {
                this.hou_area = hou_area;
            }

            public void setMo_name(String mo_name) {
                this.mo_name = mo_name;
            }

            public void setEastimate_amt(String eastimate_amt) {
                this.eastimate_amt = eastimate_amt;
            }

            public void setHou_nums(String hou_nums) {
                this.hou_nums = hou_nums;
            }

            public void setRepair_amt(String repair_amt) {
                this.repair_amt = repair_amt;
            }

            public void setMo_id(String mo_id) {
                this.mo_id = mo_id;
            }

            public void setOversee_amt(String oversee_amt) {
                this.oversee_amt = oversee_amt;
            }

            public void setBid_amt(String bid_amt) {
                this.bid_amt = bid_amt;
            }

            public String getHou_area() {
                return hou_area;
            }

            public String getMo_name() {
                return mo_name;
            }

            public String getEastimate_amt() {
                return eastimate_amt;
            }

            public String getHou_nums() {
                return hou_nums;
            }

            public String getRepair_amt() {
                return repair_amt;
            }

            public String getMo_id() {
                return mo_id;
            }

            public String getOversee_amt() {
                return oversee_amt;
            }

            public String getBid_amt() {
                return bid_amt;
            }
        }
    }
}
