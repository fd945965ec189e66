/*
 * Holds urgrnt_work_list, a list of UrgrntWorkListEntity rows. Each row describes a work item by
 * id, name, total and drawn amounts, stage, registration date and info name, all kept as strings.
 * Both the holder and the static nested entity implement Serializable so the object can pass
 * through Java serialization.
 */
package com.pelvivel.fund.model.home;

import java.io.Serializable;
import java.util.List;

public class UrgentRepairFangAnData implements Serializable {


    /**
     * The declared type List is not itself Serializable. Serializing this object succeeds only if
     * the list actually assigned here is serializable, as ArrayList is.
     */
    private List<UrgrntWorkListEntity> urgrnt_work_list;

    public void setUrgrnt_work_list(List<UrgrntWorkListEntity> urgrnt_work_list) {
        this.urgrnt_work_list = urgrnt_work_list;
    }

    public List<UrgrntWorkListEntity> getUrgrnt_work_list() {
        return urgrnt_work_list;
    }

    /**
     * Serializable is needed here as well, because Java serialization writes every list element
     * and throws NotSerializableException for any element that does not implement it. Neither
     * class declares serialVersionUID, so the JVM derives one from the class's shape, and adding
     * or removing fields changes it.
     */
    public static class UrgrntWorkListEntity implements Serializable {
        private String ws_id;
        private String total_amt;
        private String ws_name;
        private String ws_draw_amt;
        private String ws_stage;
        /**
         * An unparsed string; no date format is enforced here.
         */
        private String ws_reg_date;
        private String info_name;

        public void setWs_id(String ws_id) {
            this.ws_id = ws_id;
        }

        public void setTotal_amt(String total_amt) {
            this.total_amt = total_amt;
        }

        public void setWs_name(String ws_name) {
            this.ws_name = ws_name;
        }

        public void setWs_draw_amt(String ws_draw_amt) {
            this.ws_draw_amt = ws_draw_amt;
        }

        public void setWs_stage(String ws_stage) {
            this.ws_stage = ws_stage;
        }

        public void setWs_reg_date(String ws_reg_date) {
            this.ws_reg_date = ws_reg_date;
        }

        public void setInfo_name(String info_name) {
            this.info_name = info_name;
        }

        public String getWs_id() {
            return ws_id;
        }

        public String getTotal_amt() {
            return total_amt;
        }

        public String getWs_name() {
            return ws_name;
        }

        public String getWs_draw_amt() {
            return ws_draw_amt;
        }

        public String getWs_stage() {
            return ws_stage;
        }

        public String getWs_reg_date() {
            return ws_reg_date;
        }

        public String getInfo_name() {
            return info_name;
        }
    }
}
