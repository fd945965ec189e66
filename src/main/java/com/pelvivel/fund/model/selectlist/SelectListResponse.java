/*
 * Models a paged list response whose message carries a list of SelectItem rows plus a CommonPage.
 * The outer getSect_list and getPage delegate to the message only when the inherited
 * isResultSuccess check passes, and return null otherwise. To callers, a failed result therefore
 * looks the same as an absent list or page.
 */
package com.pelvivel.fund.model.selectlist;

import com.pelvivel.fund.model.common.CommonEntity;
import com.pelvivel.fund.model.common.CommonPage;

import java.io.Serializable;
import java.util.List;

public class SelectListResponse extends CommonEntity<SelectListResponse.SelectListItemMessage> implements Serializable {


    /**
     * Requires getMessage to be non-null whenever the result is successful. Returns the stored
     * list itself, so changes made to it show through the message.
     */
    public List<SelectListItemMessage.SelectItem> getSect_list() {
        if (isResultSuccess()) {
            return getMessage().getSect_list();
        }
        return null;
    }

    /**
     * Gated the same way as getSect_list; the list and the page are read separately, so each call
     * repeats the success check.
     */
    public CommonPage getPage() {
        if (isResultSuccess()) {
            return getMessage().getPage();
        }
        return null;
    }


    public class SelectListItemMessage implements Serializable {

        private List<SelectItem> sect_list;
        /**
         * Page data returned alongside the list; it is null until setPage is called.
         */
        private CommonPage page;

        public List<SelectItem> getSect_list() {
            return sect_list;
        }

        public void setSect_list(List<SelectItem> sect_list) {
            this.sect_list = sect_list;
        }

        public CommonPage getPage() {
            return page;
        }

        public void setPage(CommonPage page) {
            this.page = page;
        }

        /**
         * Mixes defaults: info_name starts as "" while the other strings start as null. own_count,
         * info_area and rownum_ are primitives that start at 0 or 0.0, so an unset count or area
         * reads the same as a real zero. bal and urgent_bal are held as strings, not numbers.
         */
        public class SelectItem implements Serializable {

            private String info_name = "";
            private String build_date;
            private String info_addr;
            private int own_count;
            private String info_code;
            private String info_id;
            private String org_name;
            private double info_area;
            private int rownum_;
            private String bal;
            private String urgent_bal;

            public String getBuild_date() {
                return build_date;
            }

            public void setBuild_date(String build_date) {
                this.build_date = build_date;
            }

            public String getBal() {
                return bal;
            }

            public void setBal(String bal) {
                this.bal = bal;
            }

            public String getUrgent_bal() {
                return urgent_bal;
            }

            public void setUrgent_bal(String urgent_bal) {
                this.urgent_bal = urgent_bal;
            }

            public String getInfo_addr() {
                return info_addr;
            }

            public void setInfo_addr(String info_addr) {
                this.info_addr = info_addr;
            }

            public int getOwn_count() {
                return own_count;
            }

            public void setOwn_count(int own_count) {
                this.own_count = own_count;
            }

            public String getInfo_code() {
                return info_code;
            }

            public void setInfo_code(String info_code) {
                this.info_code = info_code;
            }

            public String getInfo_id() {
                return info_id;
            }

            public void setInfo_id(String info_id) {
                this.info_id = info_id;
            }

            public String getOrg_name() {
                return org_name;
            }

            public void setOrg_name(String org_name) {
                this.org_name = org_name;
            }

            public String getInfo_name() {
                return info_name;
            }

            public void setInfo_name(String info_name) {
                this.info_name = info_name;
            }

            public double getInfo_area() {
                return info_area;
            }

            public void setInfo_area(double info_area) {
                this.info_area = info_area;
            }

            public int getRownum_() {
                return rownum_;
            }

            public void setRownum_(int rownum_) {
                this.rownum_ = rownum_;
            }
        }
    }
}
