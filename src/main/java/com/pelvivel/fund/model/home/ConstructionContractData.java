/*
 * Holds a construction contract record in two parts: a workspace header and an ArrayList of
 * ws_projectListItem rows. Unlike the response beans, it does not extend CommonEntity; its fields
 * are set and read directly through its setters and getters. Both nested classes are non-static
 * inner classes, so creating one in code needs an existing ConstructionContractData instance, as
 * in data.new workspace(). Every field of both nested classes is a String, so dates, amounts and
 * rates are held as text, and unset ones read as null.
 */
package com.pelvivel.fund.model.home;

import java.util.ArrayList;

public class ConstructionContractData {

    /**
     * The field's type is workspace, the lower-case inner class declared below, not a library
     * type.
     */
    private workspace workspace_info;
    /**
     * Declared as ArrayList rather than List, so the setter accepts only an ArrayList or a
     * subclass of it.
     */
    private ArrayList<ws_projectListItem> ws_projectList;

    public void setWorkspace_info(workspace workspace_info) {
        this.workspace_info = workspace_info;
    }

    public ArrayList<ws_projectListItem> getWs_projectList() {
        return ws_projectList;
    }

    public void setWs_projectList(ArrayList<ws_projectListItem> ws_projectList) {
        this.ws_projectList = ws_projectList;
    }

    public workspace getWorkspace_info() {
        return workspace_info;
    }

    /**
     * One project row that holds dates in several forms side by side: start_date and finish_date,
     * startTime and endTime, and year, month and day with their ensure_ counterparts. Each is set
     * independently, and nothing here keeps them consistent.
     */
    public class ws_projectListItem {
        private String day;
        private String finish_date;
        private String mo_name;
        private String ensure_month;
        private String endTime;
        /**
         * repair_amt is text, so summing rows needs parsing first; nothing here links it to
         * total_repair_amt in the workspace.
         */
        private String repair_amt;
        private String ensure_year;
        private String mo_id;
        private String startTime;
        private String start_date;
        private String month;
        private String year;
        /**
         * ensure_day, ensure_month and ensure_year are three separate strings; combining them into
         * one date is left to callers.
         */
        private String ensure_day;

        public String getEnsure_day() {
            return ensure_day;
        }

        public void setEnsure_day(String ensure_day) {
            this.ensure_day = ensure_day;
        }

        public String getEnsure_year() {
            return ensure_year;
        }

        public void setEnsure_year(String ensure_year) {
            this.ensure_year = ensure_year;
        }

        public String getEnsure_month() {
            return ensure_month;
        }

        public void setEnsure_month(String ensure_month) {
            this.ensure_month = ensure_month;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public String getFinish_date() {
            return finish_date;
        }

        public void setFinish_date(String finish_date) {
            this.finish_date = finish_date;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getDay() {
            return day;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getMonth() {
            return month;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getYear() {
            return year;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setMo_name(String mo_name) {
            this.mo_name = mo_name;
        }

        public String getRepair_amt() {
            return repair_amt;
        }

        public void setMo_id(String mo_id) {
            this.mo_id = mo_id;
        }

        public String getMo_name() {
            return mo_name;
        }

        public void setRepair_amt(String repair_amt) {
            this.repair_amt = repair_amt;
        }

        public String getMo_id() {
            return mo_id;
        }
    }

    /**
     * Header for the contract as a whole: fourteen String fields, each stored exactly as it was
     * set.
     */
    public class workspace {
        private String pc_type;
        private String pc_level;
        private String remark;
        private String bd_name;
        private String bank_acct;
        private String bank_name;
        private String doc_code;
        private String ws_id;
        private String ws_name;
        private String ws_stage;
        private String total_repair_amt;
        /**
         * ensure_amt_rate and firstDrawRate are Strings, so a caller doing arithmetic must parse
         * them and handle null or non-numeric text itself.
         */
        private String ensure_amt_rate;
        /**
         * info_id is a String here, while ProjectNameItemEntity stores its info_id as a long, so
         * matching the two needs a conversion.
         */
        private String info_id;
        /**
         * firstDrawRate is camel case while its neighbours use underscores, and its accessor names
         * follow it: getFirstDrawRate and setFirstDrawRate.
         */
        private String firstDrawRate;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPc_level() {
            return pc_level;
        }

        public void setPc_level(String pc_level) {
            this.pc_level = pc_level;
        }

        public String getPc_type() {
            return pc_type;
        }

        public void setPc_type(String pc_type) {
            this.pc_type = pc_type;
        }

        public String getBank_acct() {
            return bank_acct;
        }

        public void setBank_acct(String bank_acct) {
            this.bank_acct = bank_acct;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getWs_stage() {
            return ws_stage;
        }

        public void setWs_stage(String ws_stage) {
            this.ws_stage = ws_stage;
        }

        public void setBd_name(String bd_name) {
            this.bd_name = bd_name;
        }

        public String getBd_name() {
            return bd_name;
        }

        public void setDoc_code(String doc_code) {
            this.doc_code = doc_code;
        }

        public String getDoc_code() {
            return doc_code;
        }

        public void setEnsure_amt_rate(String ensure_amt_rate) {
            this.ensure_amt_rate = ensure_amt_rate;
        }

        public String getEnsure_amt_rate() {
            return ensure_amt_rate;
        }

        public void setFirstDrawRate(String firstDrawRate) {
            this.firstDrawRate = firstDrawRate;
        }

        public String getFirstDrawRate() {
            return firstDrawRate;
        }

        public void setInfo_id(String info_id) {
            this.info_id = info_id;
        }

        public String getInfo_id() {
            return info_id;
        }

        public void setTotal_repair_amt(String total_repair_amt) {
            this.total_repair_amt = total_repair_amt;
        }

        public String getTotal_repair_amt() {
            return total_repair_amt;
        }

        public void setWs_id(String ws_id) {
            this.ws_id = ws_id;
        }

        public String getWs_id() {
            return ws_id;
        }

        public void setWs_name(String ws_name) {
            this.ws_name = ws_name;
        }

        public String getWs_name() {
            return ws_name;
        }
    }
}
