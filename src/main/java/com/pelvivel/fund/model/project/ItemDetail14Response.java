/*
 * Wraps a CommonEntity whose message holds one workspace record and a list of project rows, and
 * hands either out only after isResultSuccess() passes. The outer getters delegate to
 * MessageEntity, which just stores the references its setters receive. Nothing here parses, copies
 * or validates them. Every value in the nested records, amounts included, stays a String, so any
 * arithmetic is left to the caller.
 */
package com.pelvivel.fund.model.project;

import com.pelvivel.fund.model.common.CommonEntity;

import java.io.Serializable;
import java.util.List;

public class ItemDetail14Response extends CommonEntity<ItemDetail14Response.MessageEntity> implements Serializable {

    public MessageEntity.Urgent_workspace_infoEntity getUrgent_workspace_info() {
        // A failed result yields null rather than the stored value, so callers must null-check
        // even when the message itself was filled.
        if (isResultSuccess()) {
            return getMessage().getUrgent_workspace_info();
        }
        return null;
    }

    public List<MessageEntity.Ws_project_listEntity> getWs_project_list() {
        // Same gate as above; MessageEntity returns its own ws_project_list field rather than a
        // copy, so edits a caller makes to the returned list change the held list.
        if (isResultSuccess()) {
            return getMessage().getWs_project_list();
        }
        return null;
    }

    /**
     * Declared as a non-static inner class, so creating one by hand needs an enclosing
     * ItemDetail14Response instance (outer.new MessageEntity()); the same holds for the two
     * classes nested inside it, which need a MessageEntity.
     */
    public class MessageEntity {

        private Urgent_workspace_infoEntity urgent_workspace_info;
        private List<Ws_project_listEntity> ws_project_list;

        public void setUrgent_workspace_info(Urgent_workspace_infoEntity urgent_workspace_info) {
            this.urgent_workspace_info = urgent_workspace_info;
        }

        public void setWs_project_list(List<Ws_project_listEntity> ws_project_list) {
            this.ws_project_list = ws_project_list;
        }

        public Urgent_workspace_infoEntity getUrgent_workspace_info() {
            return urgent_workspace_info;
        }

        public List<Ws_project_listEntity> getWs_project_list() {
            return ws_project_list;
        }

        /**
         * Flat holder for one workspace's fields; total_amt is kept as text, so a value such as
         * "1250.00" is never converted to a number here.
         */
        public class Urgent_workspace_infoEntity {

            private String ws_name;
            private String eastreport_name;
            private String info_name;
            private String total_amt;
            private String ws_id;
            private String sect_addr;

            public void setWs_name(String ws_name) {
                this.ws_name = ws_name;
            }

            public void setEastreport_name(String eastreport_name) {
                this.eastreport_name = eastreport_name;
            }

            public void setInfo_name(String info_name) {
                this.info_name = info_name;
            }

            public void setTotal_amt(String total_amt) {
                this.total_amt = total_amt;
            }

            public void setWs_id(String ws_id) {
                this.ws_id = ws_id;
            }

            public void setSect_addr(String sect_addr) {
                this.sect_addr = sect_addr;
            }

            public String getWs_name() {
                return ws_name;
            }

            public String getEastreport_name() {
                return eastreport_name;
            }

            public String getInfo_name() {
                return info_name;
            }

            public String getTotal_amt() {
                return total_amt;
            }

            public String getWs_id() {
                return ws_id;
            }

            public String getSect_addr() {
                return sect_addr;
            }
        }

        /**
         * Each element of ws_project_list is one of these; repair_amt is stored as text, the same
         * as total_amt above.
         */
        public class Ws_project_listEntity {

            private String mo_name;
            private String repair_amt;
            private String mo_id;

            public void setMo_name(String mo_name) {
                this.mo_name = mo_name;
            }

            public void setRepair_amt(String repair_amt) {
                this.repair_amt = repair_amt;
            }

            public void setMo_id(String mo_id) {
                this.mo_id = mo_id;
            }

            public String getMo_name() {
                return mo_name;
            }

            public String getRepair_amt() {
                return repair_amt;
            }

            public String getMo_id() {
                return mo_id;
            }
        }
    }
}
