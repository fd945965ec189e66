/*
 * Wraps a CommonEntity whose message holds a list of project rows plus a single oversee_info
 * record, exposing each only when isResultSuccess() holds and null otherwise. Message16Entity just
 * stores the references its setters receive and returns them unchanged. The row and record classes
 * are field-for-field holders of Strings, so amounts such as repair_amt, oversee_amt and
 * contract_amt need parsing before use.
 */
package com.pelvivel.fund.model.project;

import com.pelvivel.fund.model.common.CommonEntity;

import java.util.List;

public class ItemDetail16Response extends CommonEntity<ItemDetail16Response.Message16Entity> {

    public List<Message16Entity.Ws_project_listEntity> getWs_project_list() {
        // A failed result and an unset list both end as null here, so the return value alone does
        // not show which of the two happened.
        if(isResultSuccess()) {
            return getMessage().getWs_project_list();
        }
        return null;
    }

    public Message16Entity.Oversee_infoEntity getOversee_info() {
        if(isResultSuccess()) {
            return getMessage().getOversee_info();
        }
        return null;
    }

    /**
     * Non-static inner class, so code creating one directly needs an enclosing
     * ItemDetail16Response instance, and its nested classes need a Message16Entity.
     */
    public class Message16Entity {

        private List<Ws_project_listEntity> ws_project_list;
        private Oversee_infoEntity oversee_info;

        /**
         * Stores the caller's list itself; later changes to that list are visible through
         * getWs_project_list().
         */
        public void setWs_project_list(List<Ws_project_listEntity> ws_project_list) {
            this.ws_project_list = ws_project_list;
        }

        public void setOversee_info(Oversee_infoEntity oversee_info) {
            this.oversee_info = oversee_info;
        }

        public List<Ws_project_listEntity> getWs_project_list() {
            return ws_project_list;
        }

        public Oversee_infoEntity getOversee_info() {
            return oversee_info;
        }

        /**
         * One entry of ws_project_list; repair_amt and oversee_amt sit side by side as text, for
         * example "3000" and "150", and nothing here adds or compares them.
         */
        public class Ws_project_listEntity {

            private String hou_area;
            private String mo_name;
            private String repair_amt;
            private String mo_id;
            private String oversee_amt;

            public void setHou_area(String hou_area) {
                this.hou_area = hou_area;
            }

            public void setMo_name(String mo_name) {
                this.mo_name = mo_name;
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

            public String getHou_area() {
                return hou_area;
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

            public String getOversee_amt() {
                return oversee_amt;
            }
        }

        /**
         * The single record under oversee_info, held directly rather than in a list; bank_acct as
         * a String keeps any leading zeros, and contract_amt stays unparsed.
         */
        public class Oversee_infoEntity {

            private String bank_name;
            private String monitor_name;
            private String ws_name;
            private String bank_acct;
            private String trust_org_name;
            private String contract_amt;
            private String ws_id;

            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }

            public void setMonitor_name(String monitor_name) {
                this.monitor_name = monitor_name;
            }

            public void setWs_name(String ws_name) {
                this.ws_name = ws_name;
            }

            public void setBank_acct(String bank_acct) {
                this.bank_acct = bank_acct;
            }

            public void setTrust_org_name(String trust_org_name) {
                this.trust_org_name = trust_org_name;
            }

            public void setContract_amt(String contract_amt) {
                this.contract_amt = contract_amt;
            }

            public void setWs_id(String ws_id) {
                this.ws_id = ws_id;
            }

            public String getBank_name() {
                return bank_name;
            }

            public String getMonitor_name() {
                return monitor_name;
            }

            public String getWs_name() {
                return ws_name;
            }

            public String getBank_acct() {
                return bank_acct;
            }

            public String getTrust_org_name() {
                return trust_org_name;
            }

            public String getContract_amt() {
                return contract_amt;
            }

            public String getWs_id() {
                return ws_id;
            }
        }
    }
}
