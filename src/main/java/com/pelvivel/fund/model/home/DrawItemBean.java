/*
 * Carries a list of draw records, each a DrawItem of text fields for type codes, amounts, a batch
 * number, a date and a repair name. The list is null until setDrawItemList runs, and it is stored
 * and returned as the same ArrayList reference. DrawItem is an inner class, so each instance is
 * made with bean.new DrawItem().
 */
package com.pelvivel.fund.model.home;

import java.util.ArrayList;

public class DrawItemBean {
    private ArrayList<DrawItem> drawItemList;

    public void setDrawItemList(ArrayList<DrawItem> drawItemList) {
        this.drawItemList = drawItemList;
    }

    public ArrayList<DrawItem> getDrawItemList() {
        return drawItemList;
    }
    /**
     * tran_amt, draw_amt, ws_total_amt and repair_amt are independent strings, and no relation
     * between them is kept. For example, draw_amt "300" and ws_total_amt "100" are both stored
     * without any check, so callers must parse and compare them themselves.
     */
    public class DrawItem {
        private String bo_type;

        public void setBo_type(String bo_type) {
            this.bo_type = bo_type;
        }

        public String getBo_type() {
            return bo_type;
        }

        private String tran_amt;

        public void setTran_amt(String tran_amt) {
            this.tran_amt = tran_amt;
        }

        public String getTran_amt() {
            return tran_amt;
        }

        private String batch_no;

        public void setBatch_no(String batch_no) {
            this.batch_no = batch_no;
        }

        public String getBatch_no() {
            return batch_no;
        }

        /**
         * Free text alongside bo_type; neither field's accepted values are checked in this class.
         */
        private String draw_type;

        public void setDraw_type(String draw_type) {
            this.draw_type = draw_type;
        }

        public String getDraw_type() {
            return draw_type;
        }

        private String draw_amt;

        public void setDraw_amt(String draw_amt) {
            this.draw_amt = draw_amt;
        }

        public String getDraw_amt() {
            return draw_amt;
        }

        private String ws_total_amt;

        public void setWs_total_amt(String ws_total_amt) {
            this.ws_total_amt = ws_total_amt;
        }

        public String getWs_total_amt() {
            return ws_total_amt;
        }

        private String draw_date;

        public void setDraw_date(String draw_date) {
            this.draw_date = draw_date;
        }

        public String getDraw_date() {
            return draw_date;
        }

        private String repair_amt;

        public void setRepair_amt(String repair_amt) {
            this.repair_amt = repair_amt;
        }

        public String getRepair_amt() {
            return repair_amt;
        }

        private String repair_name;

        public void setRepair_name(String repair_name) {
            this.repair_name = repair_name;
        }

        public String getRepair_name() {
            return repair_name;
        }
    }
}
