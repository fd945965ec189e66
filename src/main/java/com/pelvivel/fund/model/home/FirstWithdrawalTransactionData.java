/*
 * Groups one wordspace record with a list of ws_project_listItem rows. Both nested types are plain
 * text holders with paired setters and getters. The outer object only stores references: it
 * neither builds the nested objects nor checks that row amounts agree with the wordspace amounts.
 * Both nested types are non-static inner classes, so every nested instance belongs to an outer
 * FirstWithdrawalTransactionData.
 */
package com.pelvivel.fund.model.home;

import java.util.ArrayList;

/**
 * @Description:申请提取是明细的返回实体类
 */

public class FirstWithdrawalTransactionData {
    /**
     * The field is named workspace, but its type is wordspace and its accessors are setWordspace
     * and getWordspace. Code that maps by field name sees the key workspace, while bean
     * introspection sees the property wordspace. Null until setWordspace runs.
     */
    private wordspace workspace;

    /**
     * Null until set. The setter keeps the caller's list object rather than a copy, so the
     * caller's later edits show through getWs_project_list.
     */
    private ArrayList<ws_project_listItem> ws_project_list;

    public void setWordspace(wordspace workspace) {
        this.workspace = workspace;
    }
    public ArrayList<ws_project_listItem> getWs_project_list() {
        return ws_project_list;
    }

    public void setWs_project_list(ArrayList<ws_project_listItem> ws_project_list) {
        this.ws_project_list = ws_project_list;
    }

    public wordspace getWordspace() {
        return workspace;
    }

    /**
     * Non-static inner class: creating one needs an outer instance, as in data.new
     * ws_project_listItem(), and each row holds a hidden reference to it.
     */
    public class ws_project_listItem {
        /**
         * Every amount, area and count here is a string, so values such as hou_nums or bid_amt
         * must be parsed before sums or comparisons. Compared as strings, "9" sorts after "10".
         */
        private String bid_amt;
        private String eastimate_amt;
        private String hou_area;
        private String hou_nums;
        private String mo_id;
        private String mo_name;
        private String oversee_amt;
        /**
         * repair_amt also exists on wordspace. The two fields are independent and nothing here
         * keeps them in step.
         */
        private String repair_amt;

        public void setBid_amt(String bid_amt) {
            this.bid_amt = bid_amt;
        }

        public String getBid_amt() {
            return bid_amt;
        }

        public void setEastimate_amt(String eastimate_amt) {
            this.eastimate_amt = eastimate_amt;
        }

        public String getEastimate_amt() {
            return eastimate_amt;
        }

        public void setHou_area(String hou_area) {
            this.hou_area = hou_area;
        }

        public String getHou_area() {
            return hou_area;
        }

        public void setHou_nums(String hou_nums) {
            this.hou_nums = hou_nums;
        }

        public String getHou_nums() {
            return hou_nums;
        }

        public void setMo_id(String mo_id) {
            this.mo_id = mo_id;
        }

        public String getMo_id() {
            return mo_id;
        }

        public void setMo_name(String mo_name) {
            this.mo_name = mo_name;
        }

        public String getMo_name() {
            return mo_name;
        }

        public void setOversee_amt(String oversee_amt) {
            this.oversee_amt = oversee_amt;
        }

        public String getOversee_amt() {
            return oversee_amt;
        }

        public String getRepair_amt() {
            return repair_amt;
        }

        public void setRepair_amt(String repair_amt) {
            this.repair_amt = repair_amt;
        }
    }

    /**
     * Inner class holding one record's descriptive text and amounts. Like the row type, it needs
     * an enclosing instance to be created and keeps a reference to it.
     */
    public class wordspace {
        private String bid_name;
        private String bid_type;
        private String conceit_type;
        private String east_name;
        /**
         * execute_date is stored exactly as received. No date format is applied here, unlike the
         * start date getter in JieCunDanBean.
         */
        private String execute_date;
        private String oversee_unit;
        private String remark;
        /**
         * The amounts repair_amt, ws_bid_amt, ws_eastimate_amt, ws_oversee_amt and ws_total_amt
         * are text and are not derived from the project rows. A caller needing a total must read
         * these as given or sum the rows itself.
         */
        private String repair_amt;
        private String repair_content;
        private String repair_reason;
        private String structure_type;
        private String ws_bid_amt;
        private String ws_eastimate_amt;
        private String ws_id;
        private String ws_name;
        private String ws_oversee_amt;
        private String ws_stage;
        private String ws_total_amt;


        /**
         * Setters and getters sit in separate groups but map one to one onto the eighteen fields.
         * Adding a field means adding a member to both groups.
         */
        public void setBid_name(String bid_name) {
            this.bid_name = bid_name;
        }

        public void setWs_name(String ws_name) {
            this.ws_name = ws_name;
        }

        public void setOversee_unit(String oversee_unit) {
            this.oversee_unit = oversee_unit;
        }

        public void setStructure_type(String structure_type) {
            this.structure_type = structure_type;
        }

        public void setWs_stage(String ws_stage) {
            this.ws_stage = ws_stage;
        }

        public void setWs_total_amt(String ws_total_amt) {
            this.ws_total_amt = ws_total_amt;
        }

        public void setExecute_date(String execute_date) {
            this.execute_date = execute_date;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setWs_id(String ws_id) {
            this.ws_id = ws_id;
        }

        public void setEast_name(String east_name) {
            this.east_name = east_name;
        }

        public void setRepair_reason(String repair_reason) {
            this.repair_reason = repair_reason;
        }

        public void setWs_bid_amt(String ws_bid_amt) {
            this.ws_bid_amt = ws_bid_amt;
        }

        public void setWs_oversee_amt(String ws_oversee_amt) {
            this.ws_oversee_amt = ws_oversee_amt;
        }

        public void setWs_eastimate_amt(String ws_eastimate_amt) {
            this.ws_eastimate_amt = ws_eastimate_amt;
        }

        public void setRepair_content(String repair_content) {
            this.repair_content = repair_content;
        }

        public void setRepair_amt(String repair_amt) {
            this.repair_amt = repair_amt;
        }

        public void setBid_type(String bid_type) {
            this.bid_type = bid_type;
        }

        public void setConceit_type(String conceit_type) {
            this.conceit_type = conceit_type;
        }

        public String getBid_name() {
            return bid_name;
        }

        public String getWs_name() {
            return ws_name;
        }

        public String getOversee_unit() {
            return oversee_unit;
        }

        public String getStructure_type() {
            return structure_type;
        }

        public String getWs_stage() {
            return ws_stage;
        }

        public String getWs_total_amt() {
            return ws_total_amt;
        }

        public String getExecute_date() {
            return execute_date;
        }

        public String getRemark() {
            return remark;
        }

        public String getWs_id() {
            return ws_id;
        }

        public String getEast_name() {
            return east_name;
        }

        public String getRepair_reason() {
            return repair_reason;
        }

        public String getWs_bid_amt() {
            return ws_bid_amt;
        }

        public String getWs_oversee_amt() {
            return ws_oversee_amt;
        }

        public String getWs_eastimate_amt() {
            return ws_eastimate_amt;
        }

        public String getRepair_content() {
            return repair_content;
        }

        public String getRepair_amt() {
            return repair_amt;
        }

        public String getBid_type() {
            return bid_type;
        }

        public String getConceit_type() {
            return conceit_type;
        }
    }
}
