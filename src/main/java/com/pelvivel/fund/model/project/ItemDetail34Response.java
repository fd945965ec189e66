/*
 * Models a server reply whose payload holds one Oversee_info record and a list of three-field
 * Ws_project rows, all as Strings. The payload type is the static nested Message34Entity, which is
 * the type parameter of CommonEntity, so the inherited getMessage() returns it directly. Each
 * top-level getter returns data only when the inherited isResultSuccess() is true, and null
 * otherwise.
 */
package com.pelvivel.fund.model.project;

import com.pelvivel.fund.model.common.CommonEntity;

import java.util.List;

public class ItemDetail34Response extends CommonEntity<ItemDetail34Response.Message34Entity> {
    /**
     * Returns null when the reply is not a success, and also when a successful payload has no
     * oversee_info. On success, getMessage() is used without a null check, so a missing payload
     * throws NullPointerException.
     */
    public Message34Entity.Oversee_info getOversee_info() {
        if (isResultSuccess()) {//服务器请求成功
            return getMessage().getOversee_info();
        }
        return null;
    }

    /**
     * Returns the payload's own list reference, not a copy. Changes made through it are visible to
     * later calls.
     */
    public List<Message34Entity.Ws_project> getWs_project_list() {
        if (isResultSuccess()) {//服务器请求成功
            return ((Message34Entity) getMessage()).getWs_project_list();
        }
        return null;
    }


    /**
     * Static, so an instance needs no enclosing response. Both fields stay null until set.
     */
    public static class Message34Entity {

        /**
         * oversee_info
         */
        private Oversee_info oversee_info;
        /**
         * ws_project_list
         */
        private List<Ws_project> ws_project_list;

        public Oversee_info getOversee_info() {
            return oversee_info;
        }

        public void setOversee_info(Oversee_info oversee_info) {
            this.oversee_info = oversee_info;
        }

        public List<Ws_project> getWs_project_list() {
            return ws_project_list;
        }

        public void setWs_project_list(List<Ws_project> ws_project_list) {
            this.ws_project_list = ws_project_list;
        }

        /**
         * Each row has only a name and two amounts and no identifier. Rows can be told apart only
         * by their position in the list or by mt_name, which may repeat.
         */
        public static class Ws_project {
            private String mt_name;
            /**
             * Both amounts are Strings. To compare them, parse them as numbers first: "100.00" and
             * "100" are unequal as strings but equal as values.
             */
            private String oversee_amt;
            private String repair_amt;

            public String getMt_name() {
                return mt_name;
            }

            public void setMt_name(String mt_name) {
                this.mt_name = mt_name;
            }

            public void setOversee_amt(String oversee_amt) {
                this.oversee_amt = oversee_amt;
            }

            public void setRepair_amt(String repair_amt) {
                this.repair_amt = repair_amt;
            }

            public String getOversee_amt() {
                return oversee_amt;
            }

            public String getRepair_amt() {
                return repair_amt;
            }
        }

        /**
         * Has the same nine String fields as ItemDetail30Response's Oversee_info, but it is a
         * separate type, so instances of one cannot be passed where the other is expected.
         */
        public static class Oversee_info {
            /**
             * ws_id
             * doc_code
             * ws_name
             * bank_acct
             * ws_stage
             * monitor_name
             * contract_amt
             * trust_org_name
             * bank_name
             */

            private String ws_id;
            private String doc_code;
            private String ws_name;
            private String bank_acct;
            private String ws_stage;
            private String monitor_name;
            private String contract_amt;
            private String trust_org_name;
            private String bank_name;

            public void setWs_id(String ws_id) {
                this.ws_id = ws_id;
            }

            public void setDoc_code(String doc_code) {
                this.doc_code = doc_code;
            }

            public void setWs_name(String ws_name) {
                this.ws_name = ws_name;
            }

            public void setBank_acct(String bank_acct) {
                this.bank_acct = bank_acct;
            }

            public void setWs_stage(String ws_stage) {
                this.ws_stage = ws_stage;
            }

            public void setMonitor_name(String monitor_name) {
                this.monitor_name = monitor_name;
            }

            public void setContract_amt(String contract_amt) {
                this.contract_amt = contract_amt;
            }

            public void setTrust_org_name(String trust_org_name) {
                this.trust_org_name = trust_org_name;
            }

            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }

            public String getWs_id() {
                return ws_id;
            }

            public String getDoc_code() {
                return doc_code;
            }

            public String getWs_name() {
                return ws_name;
            }

            public String getBank_acct() {
                return bank_acct;
            }

            public String getWs_stage() {
                return ws_stage;
            }

            public String getMonitor_name() {
                return monitor_name;
            }

            public String getContract_amt() {
                return contract_amt;
            }

            public String getTrust_org_name() {
                return trust_org_name;
            }

            public String getBank_name() {
                return bank_name;
            }
        }

    }
}
