/*
 * Holds an urgent consultation response. ConsultationUrgentBean keeps one Message, and Message
 * keeps a step list, two URL lists, a stage record and two attachment lists built from the nested
 * classes below. These nested classes match ConsultationBean's in shape but are declared
 * separately, so the types are not interchangeable: a ConsultationBean.step_list cannot go into
 * this bean's step list. Every leaf is a String stored exactly as passed. Each nested class is an
 * inner class, created through an instance, as in urgentBean.new step_list().
 */
package com.pelvivel.fund.model.home;

import java.util.ArrayList;

/**
 * message stays null until setMessage runs, because only the implicit no-argument constructor
 * exists.
 */
public class ConsultationUrgentBean {
    private Message message;

    public void setMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
    /**
     * Unlike ConsultationBean.Message, this class carries no is_show or is_cert flag. Each list
     * field is null until set, and each getter returns the stored list itself rather than a copy.
     */
    public class Message {
        private ArrayList<step_list> step_list;
        public void setStep_list(ArrayList<step_list> step_list){
            this.step_list=step_list;
        }
        public ArrayList<step_list> getStep_list(){
            return step_list;
        }
        /**
         * Both URL lists hold entries with a full path and a file name. The two element classes
         * are distinct types with identical fields.
         */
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
         * The field type and the field share the name ws_stage, and the nested record itself holds
         * a String also named ws_stage. Reading the text therefore takes
         * getWs_stage().getWs_stage().
         */
        private ws_stage ws_stage;

        public void setWs_stage(ws_stage ws_stage) {
            this.ws_stage = ws_stage;
        }

        public ws_stage getWs_stage() {
            return ws_stage;
        }

        /**
         * Typed with attach_qian_list, the same element class as attach_qian_list below, so these
         * records expose only file_fullpath.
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

    }
    /**
     * Amounts and rates are stored as text. Any arithmetic, such as totalling shoud_amt across
     * rows, requires the caller to parse each value and handle null.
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
         * Declared below the methods that use it; Java resolves fields anywhere in the class body,
         * so this ordering is harmless.
         */
        private String agree_hou_rate;
    }
    /**
     * The two request dates are independent strings. Nothing here checks their format or that the
     * end comes after the start.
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
     * Because step_no is a String, ordering steps by it is lexical: "10" comes before "9" unless
     * the caller parses the values.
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

    /**
     * Mirrors url_qian_list field for field. A field added to one is not added to the other, since
     * the compiler treats the two as unrelated classes.
     */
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
