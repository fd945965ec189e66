/*
 * Wraps a CommonEntity whose message carries a list of project rows, one oversee_info record and a
 * list of attachments. Each of the three outer getters checks isResultSuccess() first and returns
 * null on failure. Otherwise it delegates to Message155Entity, which only stores and returns the
 * references it was given. All amounts, account numbers and file locations are held as Strings
 * with no conversion.
 */
package com.pelvivel.fund.model.project;

import com.pelvivel.fund.model.common.CommonEntity;

import java.util.List;

public class ItemDetail155Response extends CommonEntity<ItemDetail155Response.Message155Entity> {

    public List<Message155Entity.Ws_project_listEntity> getWs_project_list() {
        // Failure gives null, so a null here cannot tell a failed result apart from a successful
        // one whose list was never set.
        if(isResultSuccess()) {
            return getMessage().getWs_project_list();
        }
        return null;
    }

    public Message155Entity.Oversee_infoEntity getOversee_info() {
        if(isResultSuccess()) {
            return getMessage().getOversee_info();
        }
        return null;
    }

    /**
     * Gated the same way as the other two getters; the list returned is Message155Entity's own
     * attach_list field, not a copy.
     */
    public List<Message155Entity.Attach_list> getAttach_list(){
        if(isResultSuccess()){
            return getMessage().getAttach_list();
        }
        return null;
    }

    /**
     * Standalone holder for one flag String, separate from the Message155Entity tree below.
     */
    public class HeadEntity {

        private String flag;

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getFlag() {
            return flag;
        }
    }

    /**
     * Non-static like the classes nested in it, so each instance needs an enclosing
     * ItemDetail155Response, and each nested record needs an enclosing Message155Entity.
     */
    public class Message155Entity {

        private List<Ws_project_listEntity> ws_project_list;
        private Oversee_infoEntity oversee_info;
        private List<Attach_list> attach_list;

        public List<Attach_list> getAttach_list() {
            return attach_list;
        }

        public void setAttach_list(List<Attach_list> attach_list) {
            this.attach_list = attach_list;
        }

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
         * One project row carrying hou_area, repair_amt and oversee_amt as Strings, so summing
         * them needs parsing first: "12.5" and "7.5" give 20.0 only after something like
         * Double.parseDouble, while + on the Strings would give "12.57.5".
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
         * The one record under oversee_info, which the message holds directly rather than in a
         * list. bank_acct and doc_code are kept as Strings, so any leading zeros survive
         * untouched.
         */
        public class Oversee_infoEntity {

            private String bank_name;
            private String monitor_name;
            private String ws_name;
            private String bank_acct;
            private String trust_org_name;
            private String contract_amt;
            private String ws_id;
            private String doc_code;

            public String getDoc_code() {
                return doc_code;
            }

            public void setDoc_code(String doc_code) {
                this.doc_code = doc_code;
            }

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

        /**
         * Pairs file_name with file_fullpath for one attachment; file_fullpath is declared between
         * the methods, which Java allows because a field's position in the class body does not
         * limit access from methods.
         */
        public class Attach_list{
            private String file_name;

            public String getFile_fullpath() {
                return file_fullpath;
            }

            public void setFile_fullpath(String file_fullpath) {
                this.file_fullpath = file_fullpath;
            }

            private String file_fullpath;
            public String getFile_name() {
                return file_name;
            }

            public void setFile_name(String file_name) {
                this.file_name = file_name;
            }
        }
    }
}
