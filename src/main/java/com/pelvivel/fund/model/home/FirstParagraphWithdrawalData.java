/*
 * Holds a list of wsdmListItem rows, each a flat set of text fields with paired setters and
 * getters. The outer object only stores the list. No value is converted, checked or given a
 * default, so every field reads as null until its setter runs.
 */
package com.pelvivel.fund.model.home;

import java.util.ArrayList;

/**
 * @Description:维修资金信息的返回实体类
 */

public class FirstParagraphWithdrawalData {
    /**
     * Null until setWsdmList is called. The setter keeps the caller's own list rather than a copy,
     * so later changes made through either reference show through getWsdmList.
     */
    private ArrayList<wsdmListItem> wsdmList;


    public void setWsdmList(ArrayList<wsdmListItem> wsdmList) {
        this.wsdmList = wsdmList;
    }

    public ArrayList<wsdmListItem> getWsdmList() {
        return wsdmList;
    }

    /**
     * This is a non-static inner class. An item can only be created through an enclosing instance,
     * as in data.new wsdmListItem(), and each item keeps a hidden reference to that outer object.
     */
    public class wsdmListItem {
        private String bo_id;
        private String bo_reg_date;
        private String bo_reg_oper_name;
        private String bo_status;
        /**
         * Amounts such as bo_tot_amt and reb_tran_amt are kept as text. Nothing here parses or
         * checks them, so callers must convert them before doing arithmetic.
         */
        private String bo_tot_amt;
        private String ci_sp_name;
        private String mo_name;
        private String reb_tran_amt;
        private String ws_name;

        public void setMo_name(String mo_name) {
            this.mo_name = mo_name;
        }

        public String getMo_name() {
            return mo_name;
        }

        public void setBo_id(String bo_id) {
            this.bo_id = bo_id;
        }

        public String getBo_id() {
            return bo_id;
        }

        public void setBo_reg_date(String bo_reg_date) {
            this.bo_reg_date = bo_reg_date;
        }

        public String getBo_reg_date() {
            return bo_reg_date;
        }

        public void setBo_reg_oper_name(String bo_reg_oper_name) {
            this.bo_reg_oper_name = bo_reg_oper_name;
        }

        public String getBo_reg_oper_name() {
            return bo_reg_oper_name;
        }

        public void setBo_status(String bo_status) {
            this.bo_status = bo_status;
        }

        public String getBo_status() {
            return bo_status;
        }

        public void setBo_tot_amt(String bo_tot_amt) {
            this.bo_tot_amt = bo_tot_amt;
        }

        public String getBo_tot_amt() {
            return bo_tot_amt;
        }

        public void setCi_sp_name(String ci_sp_name) {
            this.ci_sp_name = ci_sp_name;
        }

        public String getCi_sp_name() {
            return ci_sp_name;
        }

        public void setReb_tran_amt(String reb_tran_amt) {
            this.reb_tran_amt = reb_tran_amt;
        }

        public String getReb_tran_amt() {
            return reb_tran_amt;
        }

        public void setWs_name(String ws_name) {
            this.ws_name = ws_name;
        }

        public String getWs_name() {
            return ws_name;
        }
    }
}
