/*
 * Holds repaireRs rows and total_list summary entries for a statistics view. Unlike the sibling
 * holders, the balance figures here are double rather than String. Both nested classes are
 * non-static inner classes that need an enclosing TongJi4InfoData instance when built directly.
 */
package com.pelvivel.fund.model.home;

import java.util.ArrayList;

public class TongJi4InfoData {
    private ArrayList<TongJi4Info> repaireRs;
    private ArrayList<TotalInfo> total_list;

    public void setRepaireRs(ArrayList<TongJi4Info> repaireRs) {
        this.repaireRs = repaireRs;
    }

    public ArrayList<TongJi4Info> getRepaireRs() {
        return repaireRs;
    }

    public void setTotal_list(ArrayList<TotalInfo> total_list) {
        this.total_list = total_list;
    }

    public ArrayList<TotalInfo> getTotal_list() {
        return total_list;
    }


    public class TongJi4Info {
        /**
         * row_num stays a String even though the balances beside it are numeric.
         */
        private String row_num;
        private String org_name;
        /**
         * These are primitive doubles, so an unset balance reads as 0.0, not null, and cannot be
         * told apart from a real zero. Binary rounding also applies: 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private double yingji_bal;
        private double benjin_bal;

        public void setBenjin_bal(double benjin_bal) {
            this.benjin_bal = benjin_bal;
        }

        public void setYingji_bal(double yingji_bal) {
            this.yingji_bal = yingji_bal;
        }

        public void setRow_num(String row_num) {
            this.row_num = row_num;
        }

        public void setOrg_name(String org_name) {
            this.org_name = org_name;
        }

        public double getBenjin_bal() {
            return benjin_bal;
        }

        public double getYingji_bal() {
            return yingji_bal;
        }

        public String getRow_num() {
            return row_num;
        }

        public String getOrg_name() {
            return org_name;
        }
    }


    public class TotalInfo {
        /**
         * Both sums default to 0.0 until set and are not computed from repaireRs.
         */
        private double yingji_bal_sum;
        private double benjin_bal_sum;

        public void setYingji_bal_sum(double yingji_bal_sum) {
            this.yingji_bal_sum = yingji_bal_sum;
        }

        public void setBenjin_bal_sum(double benjin_bal_sum) {
            this.benjin_bal_sum = benjin_bal_sum;
        }

        public double getYingji_bal_sum() {
            return yingji_bal_sum;
        }

        public double getBenjin_bal_sum() {
            return benjin_bal_sum;
        }

    }
}
