/*
 * Carries a statistics response as hpbList rows of TongJiInfo and total_list entries of TotalInfo,
 * all Strings behind plain accessors. The totals are stored rather than computed from hpbList, so
 * keeping the two consistent is up to whoever fills the object. Both nested classes are non-static
 * inner classes, so creating one in code needs an enclosing TongJiInfoData instance.
 */
package com.pelvivel.fund.model.home;

import java.util.ArrayList;

public class TongJiInfoData {
    private ArrayList<TongJiInfo> hpbList;
    private ArrayList<TotalInfo> total_list;

    public void setHpbList(ArrayList<TongJiInfo> hpbList) {
        this.hpbList = hpbList;
    }

    public ArrayList<TongJiInfo> getHpbList() {
        return hpbList;
    }

    public void setTotal_list(ArrayList<TotalInfo> total_list) {
        this.total_list = total_list;
    }

    public ArrayList<TotalInfo> getTotal_list() {
        return total_list;
    }

    /**
     * A row holding counts, area, balances, draw amounts and identifiers. The urgent_* pair of
     * draw and balance sits alongside the hac_* pair and is set separately.
     */
    public class TongJiInfo {
        private String icount;
        private String hc_area;
        private String hac_bal;
        private String hac_tot_draw;
        private String row_num;
        private String hc_own_count;
        private String org_name;
        private String super_id;
        private String urgent_tot_draw;

        public String getUrgent_tot_draw() {
            return urgent_tot_draw;
        }

        public void setUrgent_tot_draw(String urgent_tot_draw) {
            this.urgent_tot_draw = urgent_tot_draw;
        }

        /**
         * Reads urgent_bal, which is declared further down. Java lets methods refer to a field
         * anywhere in the class.
         */
        public String getUrgent_bal() {
            return urgent_bal;
        }

        public void setUrgent_bal(String urgent_bal) {
            this.urgent_bal = urgent_bal;
        }

        /**
         * Declared after its accessors. Field order in the source has no effect on access, so the
         * methods above already use this field.
         */
        private String urgent_bal;

        public String getRow_num() {
            return row_num;
        }

        public void setRow_num(String row_num) {
            this.row_num = row_num;
        }

        public void setHac_bal(String hac_bal) {
            this.hac_bal = hac_bal;
        }

        public String getHac_bal() {
            return hac_bal;
        }

        public void setHac_tot_draw(String hac_tot_draw) {
            this.hac_tot_draw = hac_tot_draw;
        }

        public String getHac_tot_draw() {
            return hac_tot_draw;
        }

        public void setHc_area(String hc_area) {
            this.hc_area = hc_area;
        }

        public String getHc_area() {
            return hc_area;
        }

        public void setHc_own_count(String hc_own_count) {
            this.hc_own_count = hc_own_count;
        }

        public String getHc_own_count() {
            return hc_own_count;
        }

        public void setIcount(String icount) {
            this.icount = icount;
        }

        public String getIcount() {
            return icount;
        }

        public void setOrg_name(String org_name) {
            this.org_name = org_name;
        }

        public String getOrg_name() {
            return org_name;
        }

        public void setSuper_id(String super_id) {
            this.super_id = super_id;
        }

        public String getSuper_id() {
            return super_id;
        }


    }

    /**
     * A summary entry that keeps total_hac_draw and hac_tot_draw as separate fields. It also has
     * urgent_tot_draw, with no total_ prefix, next to total_urgent_bal. Each field has its own
     * accessor pair, so setting one never updates another.
     */
    public class TotalInfo {
        private String total_hac_bal;
        private String total_hac_draw;
        /**
         * Has the same name as the TongJiInfo row field but belongs to this class and is set on
         * its own.
         */
        private String hac_tot_draw;
        private String total_hc_area;
        private String total_own_count;
        private String total_icount;
        private String urgent_tot_draw;

        public String getUrgent_tot_draw() {
            return urgent_tot_draw;
        }

        public void setUrgent_tot_draw(String urgent_tot_draw) {
            this.urgent_tot_draw = urgent_tot_draw;
        }

        public String getTotal_urgent_bal() {
            return total_urgent_bal;
        }

        public void setTotal_urgent_bal(String total_urgent_bal) {
            this.total_urgent_bal = total_urgent_bal;
        }

        /**
         * Declared after the accessors that already read and write it.
         */
        private String total_urgent_bal;

        public void setHac_tot_draw(String hac_tot_draw) {
            this.hac_tot_draw = hac_tot_draw;
        }

        public String getHac_tot_draw() {
            return hac_tot_draw;
        }

        public void setTotal_hac_bal(String total_hac_bal) {
            this.total_hac_bal = total_hac_bal;
        }

        public String getTotal_hac_bal() {
            return total_hac_bal;
        }

        public void setTotal_hac_draw(String total_hac_draw) {
            this.total_hac_draw = total_hac_draw;
        }

        public String getTotal_hac_draw() {
            return total_hac_draw;
        }

        public void setTotal_hc_area(String total_hc_area) {
            this.total_hc_area = total_hc_area;
        }

        public String getTotal_hc_area() {
            return total_hc_area;
        }

        public void setTotal_icount(String total_icount) {
            this.total_icount = total_icount;
        }

        public String getTotal_icount() {
            return total_icount;
        }

        public void setTotal_own_count(String total_own_count) {
            this.total_own_count = total_own_count;
        }

        public String getTotal_own_count() {
            return total_own_count;
        }

    }
}
