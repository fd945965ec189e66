/*
 * Holds one response payload that pairs a list of item rows (ws_projectListItem) with a single
 * work_info record, where every value is a String set and read through plain accessors. Nothing
 * here parses, validates or totals the values, and each field stays null until its setter runs.
 * Both nested classes are non-static, so code that builds one directly needs an enclosing
 * instance, as in data.new work_info().
 */
package com.pelvivel.fund.model.home;

import java.util.ArrayList;

public class SupervisionContractManagerData  {
    /**
     * The getter returns this same list object, so changes a caller makes to it are visible here.
     */
    private ArrayList<ws_projectListItem> ws_projectList;
    /**
     * The field has the same name as its type work_info, and Java tells the two apart by context.
     */
    private work_info work_info;

    public void setWork_info(work_info work_info) {
        this.work_info = work_info;
    }

    public ArrayList<ws_projectListItem> getWs_projectList() {
        return ws_projectList;
    }

    public void setWs_projectList(ArrayList<ws_projectListItem> ws_projectList) {
        this.ws_projectList = ws_projectList;
    }

    public work_info getWork_info() {
        return work_info;
    }

    @Override
    public String toString() {
        return "SupervisionContractManagerData{" +
                "ws_projectList=" + ws_projectList +
                ", work_info=" + work_info +
                '}';
    }

    /**
     * One row of ws_projectList. The amounts and area are kept as strings exactly as received, so
     * any arithmetic must parse them first.
     */
    public class ws_projectListItem {
        private String mo_id;
        private String mo_name;
        private String oversee_amt;
        private String repair_amt;
        private String hou_area;

        public void setHou_area(String hou_area) {
            this.hou_area = hou_area;
        }

        public String getHou_area() {
            return hou_area;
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

        public void setRepair_amt(String repair_amt) {
            this.repair_amt = repair_amt;
        }

        public String getRepair_amt() {
            return repair_amt;
        }

        @Override
        public String toString() {
            // Wraps each value in single quotes, so an unset field shows as 'null'.
            return "ws_projectListItem{" +
                    "mo_id='" + mo_id + '\'' +
                    ", mo_name='" + mo_name + '\'' +
                    ", oversee_amt='" + oversee_amt + '\'' +
                    ", repair_amt='" + repair_amt + '\'' +
                    ", hou_area='" + hou_area + '\'' +
                    '}';
        }

    }

    /**
     * The single summary record. It has no toString override, so the outer toString shows only its
     * identity.
     */
    public class work_info {
        private String ws_id;
        private String bank_acct;
        private String total_oversee_amt;
        private String monitor_name;
        private String trust_org_name;
        private String bank_name;
        private String ws_stage;
        private String ws_name;

        public String getWs_stage() {
            return ws_stage;
        }

        public void setWs_stage(String ws_stage) {
            this.ws_stage = ws_stage;
        }

        public void setMonitor_name(String monitor_name) {
            this.monitor_name = monitor_name;
        }

        public String getMonitor_name() {
            return monitor_name;
        }

        public void setTotal_oversee_amt(String total_oversee_amt) {
            this.total_oversee_amt = total_oversee_amt;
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

        public String getTotal_oversee_amt() {
            return total_oversee_amt;
        }

        public void setTrust_org_name(String trust_org_name) {
            this.trust_org_name = trust_org_name;
        }

        public String getTrust_org_name() {
            return trust_org_name;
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
