/*
 * Wraps a paged work list: the message holds a CommonPage and a list of work items. getPage and
 * getWork_list return their parts only when isResultSuccess() reports true and null otherwise, and
 * both read from the same message. Work items store plain values with no checks. As in the other
 * response types, the nested classes are non-static inner classes.
 */
package com.pelvivel.fund.model.plan;

import com.pelvivel.fund.model.common.CommonEntity;
import com.pelvivel.fund.model.common.CommonPage;

import java.io.Serializable;
import java.util.List;

public class PlanItemResponse extends CommonEntity<PlanItemResponse.PlanItemMessage> implements Serializable {

    /**
     * A null page may mean a failed result or a successful one without page data; the return value
     * alone does not tell which.
     */
    public CommonPage getPage() {
        if(isResultSuccess()){
            return getMessage().getPage();
        }

        return null;
    }

    public List<PlanItemMessage.WorkItem> getWork_list() {
        if(isResultSuccess()){
            return getMessage().getWork_list();
        }

        return null;
    }

    public class PlanItemMessage implements Serializable {
        private CommonPage page;
        private List<WorkItem> work_list;

        public CommonPage getPage() {
            return page;
        }

        public void setPage(CommonPage page) {
            this.page = page;
        }

        public List<WorkItem> getWork_list() {
            return work_list;
        }

        public void setWork_list(List<WorkItem> work_list) {
            this.work_list = work_list;
        }

        /**
         * One row of the work list; every field except ws_total_amt is a string.
         */
        public class WorkItem implements Serializable {

            private String ws_id;
            private String ws_name;
            private String ws_stage;
            /**
             * Plain text; no parsing or range check happens here.
             */
            private String ws_reg_date;
            /**
             * A primitive double, so an unset total reads 0.0 rather than null. Sums round in
             * binary: 0.1 plus 0.2 gives 0.30000000000000004, not 0.3.
             */
            private double ws_total_amt;
            private String info_name;
            private String rownum_;

            public String getWs_id() {
                return ws_id;
            }

            public void setWs_id(String ws_id) {
                this.ws_id = ws_id;
            }

            public String getWs_name() {
                return ws_name;
            }

            public void setWs_name(String ws_name) {
                this.ws_name = ws_name;
            }

            public String getWs_stage() {
                return ws_stage;
            }

            public void setWs_stage(String ws_stage) {
                this.ws_stage = ws_stage;
            }

            public String getWs_reg_date() {
                return ws_reg_date;
            }

            public void setWs_reg_date(String ws_reg_date) {
                this.ws_reg_date = ws_reg_date;
            }

            public double getWs_total_amt() {
                return ws_total_amt;
            }

            public void setWs_total_amt(double ws_total_amt) {
                this.ws_total_amt = ws_total_amt;
            }

            public String getInfo_name() {
                return info_name;
            }

            public void setInfo_name(String info_name) {
                this.info_name = info_name;
            }

            public String getRownum_() {
                return rownum_;
            }

            public void setRownum_(String rownum_) {
                this.rownum_ = rownum_;
            }
        }
    }
}
