/*
 * Holds a work_list of RepairFangAn rows, each a set of text fields with plain accessors. Both the
 * outer class and the row type implement Serializable. Because RepairFangAn is a non-static inner
 * class, serializing a single row also writes the enclosing RepairFangAnData together with its
 * whole list.
 */
package com.pelvivel.fund.model.home;

import java.io.Serializable;
import java.util.ArrayList;

public class RepairFangAnData implements Serializable {

    /**
     * <row>
     * <rs>
     * <WS_ID>WS00000009100016</WS_ID>
     * <WS_NAME>示例项目1</WS_NAME>
     * <WS_REG_DATE>2018-11-19 15:30:52</WS_REG_DATE>
     * <WS_STAGE>04</WS_STAGE>
     * <WS_TOTAL_AMT>80800.00</WS_TOTAL_AMT>
     * </rs>
     * <rs>
     * <WS_ID>WS00000008100004</WS_ID>
     * <WS_NAME>示例项目2</WS_NAME>
     * <WS_REG_DATE>2018-11-06 13:54:16</WS_REG_DATE>
     * <WS_STAGE>04</WS_STAGE>
     * <WS_TOTAL_AMT>31111.00</WS_TOTAL_AMT>
     * </rs>
     * </row>
     */

    private ArrayList<RepairFangAn> work_list;

    /**
     * The setter stores the caller's list object, not a copy. Without a call, getWork_list returns
     * null.
     */
    public void setWork_list(ArrayList<RepairFangAn> work_list) {
        this.work_list = work_list;
    }

    public ArrayList<RepairFangAn> getWork_list() {
        return work_list;
    }

    /**
     * Creating a row needs an outer instance, as in data.new RepairFangAn(), and each row keeps a
     * reference to it. Serializing a row would fail if the outer class were not Serializable as
     * well.
     */
    public class RepairFangAn implements Serializable {
        /**
         * <rs>
         * <WS_ID>WS00000009100016</WS_ID>
         * <WS_NAME>示例项目1</WS_NAME>
         * <WS_REG_DATE>2018-11-19 15:30:52</WS_REG_DATE>
         * <WS_STAGE>04</WS_STAGE>
         * <WS_TOTAL_AMT>80800.00</WS_TOTAL_AMT>
         * </rs>
         */
        private String ws_id;//空间id
        /**
         * shoud_amt, draw_amt and ws_total_amt are independent strings, and none is derived from
         * the others here. Callers comparing them must parse each one.
         */
        private String shoud_amt;//可提数
        private String ws_name;//空间名称
        /**
         * ws_reg_date is stored as received. No parsing or formatting is done here.
         */
        private String ws_reg_date;//日期
        private String ws_stage;//状态
        private String ws_total_amt;//总数
        private String draw_amt;

        public String getDraw_amt() {
            return draw_amt;
        }

        public void setDraw_amt(String draw_amt) {
            this.draw_amt = draw_amt;
        }

        public void setShoud_amt(String shoud_amt) {
            this.shoud_amt = shoud_amt;
        }

        public String getShoud_amt() {
            return shoud_amt;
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

        public void setWs_reg_date(String ws_reg_date) {
            this.ws_reg_date = ws_reg_date;
        }

        public String getWs_reg_date() {
            return ws_reg_date;
        }

        public void setWs_stage(String ws_stage) {
            this.ws_stage = ws_stage;
        }

        public String getWs_stage() {
            return ws_stage;
        }

        public void setWs_total_amt(String ws_total_amt) {
            this.ws_total_amt = ws_total_amt;
        }

        public String getWs_total_amt() {
            return ws_total_amt;
        }
    }
}
