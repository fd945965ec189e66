/*
 * Models a response whose message carries an OverseeInfo header, a list of AddDetail entries and a
 * list of FilePath attachments. getOversee_info and getFilePathObj hand back parts of the message
 * directly, while getFilePath copies each attachment's full path into a new String list. All three
 * expect the message to be set, and getFilePath also expects a non-null file list. The nested
 * classes are static and share their simple names with those in AddEastProcessViewBean, so code
 * that uses both must qualify them by their outer class.
 */
package com.pelvivel.fund.model.home;

import com.pelvivel.fund.model.common.CommonEntity;

import java.util.ArrayList;
import java.util.List;

public class AddOverProcessViewBean extends CommonEntity<AddOverProcessViewBean.Message> {

    public OverseeInfo getOversee_info() {
        return getMessage().getOversee_info();
    }


    /**
     * Walks the attachments in order and keeps only file_fullpath, so file_name and remark_pic are
     * lost; use getFilePathObj when those are needed. Three attachments give a three-element list.
     */
    public List<String> getFilePath() {
        List<String> list = new ArrayList<>();
        // The size is read once, before copying begins.
        int size = getMessage().getFile_path().size();
        for (int i = 0; i < size; i++) {
            list.add(getMessage().getFile_path().get(i).getFile_fullpath());
        }
        return list;
    }

    /**
     * Returns the message's own list object rather than a copy, so changes made through it show up
     * in the message.
     */
    public List<FilePath> getFilePathObj() {
        return getMessage().getFile_path();
    }


    public static class Message {
        private OverseeInfo oversee_info;
        /**
         * Reachable only through Message; the outer class offers no accessor for it.
         */
        private List<AddDetail> monitor_work_situation;
        private List<FilePath> file_path;

        public OverseeInfo getOversee_info() {
            return oversee_info;
        }

        public void setOversee_info(OverseeInfo oversee_info) {
            this.oversee_info = oversee_info;
        }

        public List<AddDetail> getMonitor_work_situation() {
            return monitor_work_situation;
        }

        public void setMonitor_work_situation(List<AddDetail> monitor_work_situation) {
            this.monitor_work_situation = monitor_work_situation;
        }

        public List<FilePath> getFile_path() {
            return file_path;
        }

        public void setFile_path(List<FilePath> file_path) {
            this.file_path = file_path;
        }
    }


    /**
     * Header for one oversee record. Every field, including contract_amt, is a String, so amounts
     * arrive unparsed and unset ones read as null.
     */
    public static class OverseeInfo {

        private String ws_id;
        private String ws_name;
        private String bank_acct;
        private String ws_stage;
        private String monitor_name;
        private String contract_amt;
        private String trust_org_name;
        private String bank_name;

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

        public String getBank_acct() {
            return bank_acct;
        }

        public void setBank_acct(String bank_acct) {
            this.bank_acct = bank_acct;
        }

        public String getWs_stage() {
            return ws_stage;
        }

        public void setWs_stage(String ws_stage) {
            this.ws_stage = ws_stage;
        }

        public String getMonitor_name() {
            return monitor_name;
        }

        public void setMonitor_name(String monitor_name) {
            this.monitor_name = monitor_name;
        }

        public String getContract_amt() {
            return contract_amt;
        }

        public void setContract_amt(String contract_amt) {
            this.contract_amt = contract_amt;
        }

        public String getTrust_org_name() {
            return trust_org_name;
        }

        public void setTrust_org_name(String trust_org_name) {
            this.trust_org_name = trust_org_name;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }
    }

    /**
     * One row of monitor_work_situation; real_monitor_date stays a String, and nothing here parses
     * it.
     */
    public static class AddDetail {
        private String real_monitor_date;
        private String builder_progress;
        private String monitor_situation;
        private String monitor_person;

        public String getReal_monitor_date() {
            return real_monitor_date;
        }

        public void setReal_monitor_date(String real_monitor_date) {
            this.real_monitor_date = real_monitor_date;
        }

        public String getBuilder_progress() {
            return builder_progress;
        }

        public void setBuilder_progress(String builder_progress) {
            this.builder_progress = builder_progress;
        }

        public String getMonitor_situation() {
            return monitor_situation;
        }

        public void setMonitor_situation(String monitor_situation) {
            this.monitor_situation = monitor_situation;
        }

        public String getMonitor_person() {
            return monitor_person;
        }

        public void setMonitor_person(String monitor_person) {
            this.monitor_person = monitor_person;
        }
    }

    /**
     * Adds remark_pic beside the full path and name. Only callers of getFilePathObj can reach it,
     * because getFilePath keeps just the path.
     */
    public static class FilePath {
        private String file_fullpath;
        private String file_name;
        private String remark_pic;

        public String getRemark_pic() {
            return remark_pic;
        }

        public void setRemark_pic(String remark_pic) {
            this.remark_pic = remark_pic;
        }

        public String getFile_fullpath() {
            return file_fullpath;
        }

        public void setFile_fullpath(String file_fullpath) {
            this.file_fullpath = file_fullpath;
        }

        public String getFile_name() {
            return file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }
    }

}
