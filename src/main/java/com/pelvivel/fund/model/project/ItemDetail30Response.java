/*
 * Models a server reply whose payload holds one Oversee_info record and a list of Ws_project rows,
 * with every field kept as a raw String. It extends CommonEntity, parameterised with the nested
 * Message30Entity, so the inherited getMessage() returns that payload type directly. The two
 * top-level getters first check the inherited isResultSuccess() and only then read the payload, so
 * a failed reply yields null instead of whatever the payload holds. The nested classes are static,
 * so they can be created without an ItemDetail30Response instance. Their setters and getters only
 * store and return values, with no checks.
 */
package com.pelvivel.fund.model.project;

import com.pelvivel.fund.model.common.CommonEntity;

import java.util.List;

public class ItemDetail30Response extends CommonEntity<ItemDetail30Response.Message30Entity> {
    /**
     * A null return has two possible causes: the reply is not a success, or a successful payload
     * has no oversee_info. The result alone cannot tell these apart. When isResultSuccess() is
     * true, getMessage() is used without a null check, so a success reply with no payload throws
     * NullPointerException.
     */
    public Message30Entity.Oversee_info getOversee_info() {
        if (isResultSuccess()) {//服务器请求成功
            return getMessage().getOversee_info();
        }
        return null;
    }

    /**
     * Uses the same success check as getOversee_info(). The list returned is the payload's own
     * field reference, not a copy, so changes made through it show up in later calls.
     */
    public List<Message30Entity.Ws_project> getWs_project_list() {
        if (isResultSuccess()) {//服务器请求成功

           return ((Message30Entity) getMessage()).getWs_project_list();
        }
        return null;
    }


    /**
     * Payload returned by getMessage(). Because it is static, it keeps no reference to an outer
     * response. Either field stays null until its setter is called.
     */
    public static class Message30Entity {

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
         * One row of the project list. The amounts and the area are Strings, so callers must parse
         * them before doing arithmetic. A field that was never set stays null rather than zero.
         */
        public static class Ws_project {
            private String mo_id;//楼栋ID
            private String mo_name;//楼栋名称
            private String oversee_amt;//本次上传图片工程量(m3)
            private String repair_amt;//批复工程量（m3）
            private String hou_area;//户型面积

            public void setMo_id(String mo_id) {
                this.mo_id = mo_id;
            }

            public void setMo_name(String mo_name) {
                this.mo_name = mo_name;
            }

            public void setOversee_amt(String oversee_amt) {
                this.oversee_amt = oversee_amt;
            }

            public void setRepair_amt(String repair_amt) {
                this.repair_amt = repair_amt;
            }

            public void setHou_area(String hou_area) {
                this.hou_area = hou_area;
            }

            public String getMo_id() {
                return mo_id;
            }

            public String getMo_name() {
                return mo_name;
            }

            public String getOversee_amt() {
                return oversee_amt;
            }

            public String getRepair_amt() {
                return repair_amt;
            }

            public String getHou_area() {
                return hou_area;
            }
        }

        /**
         * A flat record of nine String fields with paired setters and getters. Any value,
         * including null or an empty string, is stored as given.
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
            /**
             * Stored as text. Parse it before comparing sizes, because string order puts "9" after
             * "10".
             */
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
