/*
 * Carries a statistics response as hpbList rows of TongJi3Info and total_list summary entries of
 * TotalInfo, all held as Strings. The totals are stored as given and are not derived from hpbList.
 * Both nested classes are non-static inner classes, so building one in code needs an enclosing
 * TongJi3InfoData instance.
 */
package com.pelvivel.fund.model.home;

import java.util.ArrayList;

public class TongJi3InfoData {
    private ArrayList<TongJi3Info> hpbList;
    /**
     * Null until set. An empty list leaves callers with no summary entry to read.
     */
    private ArrayList<TotalInfo> total_list;

    public void setHpbList(ArrayList<TongJi3Info> hpbList) {
        this.hpbList = hpbList;
    }

    public ArrayList<TongJi3Info> getHpbList() {
        return hpbList;
    }

    public void setTotal_list(ArrayList<TotalInfo> total_list) {
        this.total_list = total_list;
    }

    public ArrayList<TotalInfo> getTotal_list() {
        return total_list;
    }


    /**
     * A per-organisation row. org_id and org_name identify it, and the remaining fields are
     * unparsed numeric strings.
     */
    public class TongJi3Info {
        private String draw_amt;
        private String icount_pro;
        private String icount_u;
        private String org_id;
        private String org_name;
        private String ou_area;
        private String ou_count;

        public void setDraw_amt(String draw_amt) {
            this.draw_amt = draw_amt;
        }

        public String getDraw_amt() {
            return draw_amt;
        }

        public void setIcount_pro(String icount_pro) {
            this.icount_pro = icount_pro;
        }

        public String getIcount_pro() {
            return icount_pro;
        }

        public void setIcount_u(String icount_u) {
            this.icount_u = icount_u;
        }

        public String getIcount_u() {
            return icount_u;
        }

        public void setOrg_id(String org_id) {
            this.org_id = org_id;
        }

        public String getOrg_id() {
            return org_id;
        }

        public void setOrg_name(String org_name) {
            this.org_name = org_name;
        }

        public String getOrg_name() {
            return org_name;
        }

        public void setOu_area(String ou_area) {
            this.ou_area = ou_area;
        }

        public String getOu_area() {
            return ou_area;
        }

        public void setOu_count(String ou_count) {
            this.ou_count = ou_count;
        }

        public String getOu_count() {
            return ou_count;
        }
    }


    /**
     * Each *_sum field mirrors one TongJi3Info field by name: draw_amt, icount_pro, icount_u,
     * ou_area and ou_count. org_id and org_name have no sum counterpart. Nothing here computes
     * these sums, so they hold whatever strings were supplied.
     */
    public class TotalInfo {
        private String draw_amt_sum;
        private String icount_pro_sum;
        private String icount_u_sum;
        private String ou_area_sum;
        private String ou_count_sum;

        public void setDraw_amt_sum(String draw_amt_sum) {
            this.draw_amt_sum = draw_amt_sum;
        }

        public String getDraw_amt_sum() {
            return draw_amt_sum;
        }

        public void setIcount_pro_sum(String icount_pro_sum) {
            this.icount_pro_sum = icount_pro_sum;
        }

        public String getIcount_pro_sum() {
            return icount_pro_sum;
        }

        public void setIcount_u_sum(String icount_u_sum) {
            this.icount_u_sum = icount_u_sum;
        }

        public String getIcount_u_sum() {
            return icount_u_sum;
        }

        public void setOu_area_sum(String ou_area_sum) {
            this.ou_area_sum = ou_area_sum;
        }

        public String getOu_area_sum() {
            return ou_area_sum;
        }

        public void setOu_count_sum(String ou_count_sum) {
            this.ou_count_sum = ou_count_sum;
        }

        public String getOu_count_sum() {
            return ou_count_sum;
        }

    }
}
