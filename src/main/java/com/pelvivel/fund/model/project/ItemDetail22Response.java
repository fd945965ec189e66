/*
 * Wraps a CommonEntity whose message holds one workspace record with bid fields and a list of
 * repair-type rows, handing both out only when isResultSuccess() is true and null otherwise.
 * Message22Entity keeps the references given to its setters. Each row stores its amounts and names
 * as Strings. It also adds a public double, myDate, that starts at 0 and can be written directly
 * without a setter, and toString prints every field including it.
 */
package com.pelvivel.fund.model.project;

import com.pelvivel.fund.model.common.CommonEntity;

import java.util.List;

public class ItemDetail22Response extends CommonEntity<ItemDetail22Response.Message22Entity> {

    public Message22Entity.Urgent_workspace_infoEntity getUrgent_workspace_info() {
        // Null on failure, so bid_type and bid_name can be read only after a null check on the
        // returned record.
        if (isResultSuccess()) {
            return getMessage().getUrgent_workspace_info();
        }
        return null;
    }

    public List<Message22Entity.Repair_type_listEntity> getRepair_type_list() {
        if (isResultSuccess()) {
            return getMessage().getRepair_type_list();
        }
        return null;
    }

    /**
     * Non-static, as are the two classes nested in it, so each Repair_type_listEntity also holds a
     * reference to its enclosing Message22Entity.
     */
    public class Message22Entity {

        private Urgent_workspace_infoEntity urgent_workspace_info;
        private List<Repair_type_listEntity> repair_type_list;

        public void setUrgent_workspace_info(Urgent_workspace_infoEntity urgent_workspace_info) {
            this.urgent_workspace_info = urgent_workspace_info;
        }

        public void setRepair_type_list(List<Repair_type_listEntity> repair_type_list) {
            this.repair_type_list = repair_type_list;
        }

        public Urgent_workspace_infoEntity getUrgent_workspace_info() {
            return urgent_workspace_info;
        }

        public List<Repair_type_listEntity> getRepair_type_list() {
            return repair_type_list;
        }

        /**
         * Workspace record for this message; bid_type is a plain String, and nothing here
         * restricts its values.
         */
        public class Urgent_workspace_infoEntity {

            private String ws_name;
            private String bid_type;
            private String bid_name;
            private String ws_id;

            public void setWs_name(String ws_name) {
                this.ws_name = ws_name;
            }

            public void setBid_type(String bid_type) {
                this.bid_type = bid_type;
            }

            public void setBid_name(String bid_name) {
                this.bid_name = bid_name;
            }

            public void setWs_id(String ws_id) {
                this.ws_id = ws_id;
            }

            public String getWs_name() {
                return ws_name;
            }

            public String getBid_type() {
                return bid_type;
            }

            public String getBid_name() {
                return bid_name;
            }

            public String getWs_id() {
                return ws_id;
            }
        }

        /**
         * Row of repair_type_list; eastimate_amt, repair_amt, oversee_amt and bid_amt are all
         * text, so comparing them as numbers needs parsing. For example, "900".compareTo("1000")
         * is positive even though 900 < 1000.
         */
        public class Repair_type_listEntity {

            private String hou_area;
            private String mo_name;
            private String eastimate_amt;
            private String repair_amt;
            private String mo_id;
            private String oversee_amt;
            private String bid_amt;
            private String bid_name;
            /**
             * Public and mutable with no accessor, so any holder of a row can overwrite it; it is
             * the only non-String field in the row.
             */
            public double myDate = 0;//记录每一个的录入的数据。


            public String getBid_name() {
                return bid_name;
            }

            public void setBid_name(String bid_name) {
                this.bid_name = bid_name;
            }

            public void setHou_area(String hou_area) {
                this.hou_area = hou_area;
            }

            public void setMo_name(String mo_name) {
                this.mo_name = mo_name;
            }

            public void setEastimate_amt(String eastimate_amt) {
                this.eastimate_amt = eastimate_amt;
            }

            public void setRepair_amt(String repair_amt) {
                this.repair_amt = repair_amt;
            }

            public void setMo_id(String mo_id) {
                this.mo_id = mo_id;
            }

            public void setOversee_amt(String oversee_amt) {
                this.oversee_amt = oversee_amt;
            }

            public void setBid_amt(String bid_amt) {
                this.bid_amt = bid_amt;
            }

            public String getHou_area() {
                return hou_area;
            }

            public String getMo_name() {
                return mo_name;
            }

            public String getEastimate_amt() {
                return eastimate_amt;
            }

            public String getRepair_amt() {
                return repair_amt;
            }

            public String getMo_id() {
                return mo_id;
            }

            public String getOversee_amt() {
                return oversee_amt;
            }

            public String getBid_amt() {
                return bid_amt;
            }

            @Override
            public String toString() {
                // String fields are wrapped in single quotes and myDate is not; a null field
                // prints as the text null, so an unset bid_name and untouched myDate show as
                // bid_name='null', myDate=0.0.
                return "Repair_type_listEntity{" +
                        "hou_area='" + hou_area + '\'' +
                        ", mo_name='" + mo_name + '\'' +
                        ", eastimate_amt='" + eastimate_amt + '\'' +
                        ", repair_amt='" + repair_amt + '\'' +
                        ", mo_id='" + mo_id + '\'' +
                        ", oversee_amt='" + oversee_amt + '\'' +
                        ", bid_amt='" + bid_amt + '\'' +
                        ", bid_name='" + bid_name + '\'' +
                        ", myDate=" + myDate +
                        '}';
            }
        }
    }
}
