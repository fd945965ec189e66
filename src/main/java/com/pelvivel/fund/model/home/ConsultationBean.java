/*
 * Holds one consultation response as a tree of text holders. The outer bean keeps a single
 * Message, and Message keeps two flag strings, a stage record and several ArrayLists whose
 * elements are the nested classes below. Nothing here parses, checks or computes anything: every
 * leaf is a String, and every setter stores the reference it is given. A caller that later edits a
 * list it passed in therefore changes what the getters return. All nested classes are non-static
 * inner classes, so creating one needs an enclosing instance, as in bean.new Message().
 */
package com.pelvivel.fund.model.home;

import java.util.ArrayList;

/**
 * No constructor is declared, so the implicit no-argument one leaves message null until setMessage
 * runs, and chaining getMessage().getStep_list() on a fresh bean throws a NullPointerException.
 */
public class ConsultationBean {
    private Message message;

    public void setMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
    /**
     * Every field starts null, and each list getter hands back the stored ArrayList itself, so
     * callers must check for null before iterating. setMessage accepts a Message created through
     * any ConsultationBean instance, not only this one.
     */
    public class Message {
        /**
         * Kept as free text with no accepted values enforced here. Write comparisons
         * constant-first, such as expected.equals(getIs_show()), so that an unset null field
         * simply fails the test.
         */
        private String is_show;
        public void setIs_show(String is_show){
            this.is_show=is_show;
        }
        public String getIs_show(){
            return is_show;
        }
        /**
         * The field and its element class share the name step_list, and Java tells them apart by
         * position. Inside the angle brackets and in return types the name means the nested class;
         * in this.step_list it means the field.
         */
        private ArrayList<step_list> step_list;
        public void setStep_list(ArrayList<step_list> step_list){
            this.step_list=step_list;
        }
        public ArrayList<step_list> getStep_list(){
            return step_list;
        }
        private ArrayList<url_qian_list> url_qian_list;
        public void setUrl_qian_list(ArrayList<url_qian_list> url_qian_list){
            this.url_qian_list=url_qian_list;
        }
        public ArrayList<url_qian_list> getUrl_qian_list(){
            return url_qian_list;
        }
        private ArrayList<url_hou_list> url_hou_list;
        public void setUrl_hou_list(ArrayList<url_hou_list> url_hou_list){
            this.url_hou_list=url_hou_list;
        }
        public ArrayList<url_hou_list> getUrl_hou_list(){
            return url_hou_list;
        }
        /**
         * A single record, not a list. Its own String field is also called ws_stage, so the stage
         * text is read as getWs_stage().getWs_stage(), after checking the first call for null.
         */
        private ws_stage ws_stage;

        public void setWs_stage(ws_stage ws_stage) {
            this.ws_stage = ws_stage;
        }

        public ws_stage getWs_stage() {
            return ws_stage;
        }

        /**
         * The elements use the attach_qian_list class, the same single-path type as the list
         * declared below. Both attachment lists therefore hold records carrying only
         * file_fullpath.
         */
        private ArrayList<attach_qian_list> attach_hou_list;

        public void setAttach_hou_list(ArrayList<attach_qian_list> attach_hou_list) {
            this.attach_hou_list = attach_hou_list;
        }

        public ArrayList<attach_qian_list> getAttach_hou_list() {
            return attach_hou_list;
        }

        private ArrayList<attach_qian_list> attach_qian_list;

        public void setAttach_qian_list(ArrayList<attach_qian_list> attach_qian_list) {
            this.attach_qian_list = attach_qian_list;
        }

        public ArrayList<attach_qian_list> getAttach_qian_list() {
            return attach_qian_list;
        }

        private ArrayList<hou_notion_list> hou_notion_list;

        public void setHou_notion_list(ArrayList<hou_notion_list> hou_notion_list) {
            this.hou_notion_list = hou_notion_list;
        }

        public ArrayList<hou_notion_list> getHou_notion_list() {
            return hou_notion_list;
        }

        private String is_cert;

        public void setIs_cert(String is_cert) {
            this.is_cert = is_cert;
        }

        public String getIs_cert() {
            return is_cert;
        }

        private ArrayList<notion_result_list> notion_result_list;

        public ArrayList<notion_result_list> getNotion_result_list() {
            return notion_result_list;
        }

        public void setNotion_result_list(ArrayList<notion_result_list> notion_result_list) {
            this.notion_result_list = notion_result_list;
        }
    }
    /**
     * Every value is text, so adding shoud_amt values or comparing the two rates needs parsing by
     * the caller. A null or non-numeric entry fails at that parse, not here.
     */
    public class notion_result_list {
        private String mo_name;

        public void setMo_name(String mo_name) {
            this.mo_name = mo_name;
        }

        public String getMo_name() {
            return mo_name;
        }

        private String shoud_amt;

        public void setShoud_amt(String shoud_amt) {
            this.shoud_amt = shoud_amt;
        }

        public String getShoud_amt() {
            return shoud_amt;
        }

        private String agree;

        public void setAgree(String agree) {
            this.agree = agree;
        }

        public String getAgree() {
            return agree;
        }

        private String agree_area_rate;
        public String getAgree_hou_rate() {
            return agree_hou_rate;
        }
        public String getAgree_area_rate() {
            return agree_area_rate;
        }
        public void setAgree_hou_rate(String agree_hou_rate) {
            this.agree_hou_rate = agree_hou_rate;
        }
        public void setAgree_area_rate(String agree_area_rate) {
            this.agree_area_rate = agree_area_rate;
        }
        /**
         * Declared after the accessors that read and write it. Java lets a method body use a field
         * declared later in the class, so its position has no effect.
         */
        private String agree_hou_rate;
    }
    /**
     * request_startdate and request_enddate are stored as given. No format or order between them
     * is enforced, so an end date earlier than the start date is kept unchanged.
     */
    public class hou_notion_list {
        private String mo_name;

        public void setMo_name(String mo_name) {
            this.mo_name = mo_name;
        }

        public String getMo_name() {
            return mo_name;
        }

        private String shoud_amt;

        public void setShoud_amt(String shoud_amt) {
            this.shoud_amt = shoud_amt;
        }

        public String getShoud_amt() {
            return shoud_amt;
        }

        /**
         * Only this row class carries mo_id next to mo_name; notion_result_list rows have the name
         * without an identifier.
         */
        private String mo_id;

        public void setMo_id(String mo_id) {
            this.mo_id = mo_id;
        }

        public String getMo_id() {
            return mo_id;
        }
        private String request_startdate;

        public void setRequest_startdate(String request_startdate) {
            this.request_startdate = request_startdate;
        }

        public String getRequest_startdate() {
            return request_startdate;
        }

        private String info_name;

        public void setInfo_name(String info_name) {
            this.info_name = info_name;
        }

        public String getInfo_name() {
            return info_name;
        }

        private String request_enddate;

        public void setRequest_enddate(String request_enddate) {
            this.request_enddate = request_enddate;
        }

        public String getRequest_enddate() {
            return request_enddate;
        }

        private String input_agree;

        public void setInput_agree(String input_agree) {
            this.input_agree = input_agree;
        }

        public String getInput_agree() {
            return input_agree;
        }
    }
    public class attach_qian_list{
        private String file_fullpath;

        public void setFile_fullpath(String file_fullpath) {
            this.file_fullpath = file_fullpath;
        }

        public String getFile_fullpath() {
            return file_fullpath;
        }
    }
    public class ws_stage {
        private String ws_stage;

        public void setWs_stage(String ws_stage) {
            this.ws_stage = ws_stage;
        }

        public String getWs_stage() {
            return ws_stage;
        }

        private String oper_name;

        public String getOper_name() {
            return oper_name;
        }

        public void setOper_name(String oper_name) {
            this.oper_name = oper_name;
        }
    }
    /**
     * step_no is text, so sorting steps by it compares characters. For example, "10" sorts before
     * "2" unless the caller parses both to numbers first.
     */
    public class step_list {
        private String step_no;

        public String getStep_no() {
            return step_no;
        }

        public void setStep_no(String step_no) {
            this.step_no = step_no;
        }

        private String step_name;

        public String getStep_name() {
            return step_name;
        }

        public void setStep_name(String step_name) {
            this.step_name = step_name;
        }
    }
    /**
     * Has the same two fields as url_hou_list but is a separate class. An instance of one cannot
     * be added to the other's list without copying both strings into a new object.
     */
    public class url_qian_list {
        private String file_fullpath;

        public String getFile_fullpath() {
            return file_fullpath;
        }

        public void setFile_fullpath(String file_fullpath) {
            this.file_fullpath = file_fullpath;
        }

        private String file_name;

        public String getFile_name() {
            return file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }
    }

    public class url_hou_list {
        private String file_fullpath;

        public String getFile_fullpath() {
            return file_fullpath;
        }

        public void setFile_fullpath(String file_fullpath) {
            this.file_fullpath = file_fullpath;
        }

        private String file_name;

        public String getFile_name() {
            return file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }
    }
}
