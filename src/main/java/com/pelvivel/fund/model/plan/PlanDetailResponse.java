/*
 * Wraps a plan's detail result: the message holds one workspace header, a project list, the
 * pro_his_list entries and four file lists. Three shortcuts return the header, the project list
 * and pro_his_list only when isResultSuccess() reports true, and null otherwise. The file lists
 * have no shortcut and are read through getMessage(). Every leaf value is a String and nothing is
 * parsed or validated. The entity types are non-static inner classes nested inside
 * PlanDetailMessage, so constructing one with new needs enclosing instances of both outer classes.
 */
package com.pelvivel.fund.model.plan;

import com.pelvivel.fund.model.common.CommonEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlanDetailResponse extends CommonEntity<PlanDetailResponse.PlanDetailMessage> implements Serializable{

    /**
     * A failed result and a successful one without a header both yield null, so null alone does
     * not tell them apart.
     */
    public PlanDetailMessage.PlanDetailItem getWorkspace() {
        if(isResultSuccess()){
            return  getMessage().getWorkspace();
        }

        return null;
    }

    /**
     * Same success guard; a successful response with an empty list returns that empty list, unlike
     * the null returned on failure.
     */
    public List<PlanDetailMessage.Ws_project_listEntity> getWs_project_list() {
        if(isResultSuccess()){
            return getMessage().getWs_project_list();
        }
        return null;
    }

    /**
     * Returns the list stored in pro_his_list, whose entries are Ws_project_hs_listEntity.
     */
    public List<PlanDetailMessage.Ws_project_hs_listEntity> getPro_his_list() {
        if(isResultSuccess()){
            return  getMessage().getPro_his_list();
        }
        return null;
    }

    /**
     * Holds all parts of the detail message. Each field stays null until its setter runs, and
     * getters hand back the stored reference itself, so a caller's edits show up in this object.
     */
    public class PlanDetailMessage{
        private PlanDetailItem workspace;

        /**
         * Declared as List, while the four file lists below are declared as ArrayList.
         */
        private List<Ws_project_listEntity> ws_project_list;

        private List<Ws_project_hs_listEntity> pro_his_list;
        /**
         * Both attach lists use the attach_qian_list element type, so attach_hou_list entries also
         * carry only a file path. The declared ArrayList type also fixes the setters, so a List of
         * any other kind cannot be passed.
         */
        private ArrayList<attach_qian_list> attach_qian_list;
        private ArrayList<attach_qian_list> attach_hou_list;
        /**
         * Each url list has its own element type, and the two types carry the same path and name
         * fields; a value of one type still cannot be stored in the other list.
         */
        private ArrayList<url_qian_list> url_qian_list;
        private ArrayList<url_hou_list> url_hou_list;

        public ArrayList<url_qian_list> getUrl_qian_list() {
            return url_qian_list;
        }

        public void setUrl_qian_list(ArrayList<url_qian_list> url_qian_list) {
            this.url_qian_list = url_qian_list;
        }

        public ArrayList<url_hou_list> getUrl_hou_list() {
            return url_hou_list;
        }

        public void setUrl_hou_list(ArrayList<url_hou_list> url_hou_list) {
            this.url_hou_list = url_hou_list;
        }

        public void setAttach_hou_list(ArrayList<attach_qian_list> attach_hou_list) {
            this.attach_hou_list = attach_hou_list;
        }

        public ArrayList<attach_qian_list> getAttach_hou_list() {
            return attach_hou_list;
        }

        /**
         * Stores the passed list itself without copying, so later changes by the caller are
         * visible here.
         */
        public void setAttach_qian_list(ArrayList<attach_qian_list> attach_qian_list) {
            this.attach_qian_list = attach_qian_list;
        }

        public ArrayList<attach_qian_list> getAttach_qian_list() {
            return attach_qian_list;
        }

        public void setPro_his_list(List<Ws_project_hs_listEntity> pro_his_list) {
            this.pro_his_list = pro_his_list;
        }

        public List<Ws_project_hs_listEntity> getPro_his_list() {
            return pro_his_list;
        }

        public void setWorkspace(PlanDetailItem workspace) {
            this.workspace = workspace;
        }

        public void setWs_project_list(List<Ws_project_listEntity> ws_project_list) {
            this.ws_project_list = ws_project_list;
        }

        public PlanDetailItem getWorkspace() {
            return workspace;
        }

        public List<Ws_project_listEntity> getWs_project_list() {
            return ws_project_list;
        }

        /**
         * The type shares its name with the url_qian_list field. Java keeps type and field names
         * apart, so both resolve, and inside PlanDetailMessage the name in a type position means
         * this class.
         */
        public class url_qian_list{
            /**
             * Path and file name are stored as given; nothing checks that the path exists or ends
             * with the name.
             */
            private String file_fullpath;
            private String file_name;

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

        /**
         * Same fields as url_qian_list but a separate type, so edits to one class do not carry
         * over to the other.
         */
        public class url_hou_list{
            private String file_fullpath;
            private String file_name;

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
        /**
         * Carries only a path, with no file name, and serves as the element type of both attach
         * lists.
         */
        public class attach_qian_list{
            private String file_fullpath;

            public void setFile_fullpath( String file_fullpath ) {
                this.file_fullpath = file_fullpath;
            }

            public String getFile_fullpath() {
                return file_fullpath;
            }
        }


        /**
         * One pro_his_list entry with te_name, ws_oper_time and ws_stage, all strings; entries
         * keep whatever order the list was filled in.
         */
        public class Ws_project_hs_listEntity {

            private String te_name;
            /**
             * Raw text, so sorting entries by it compares characters.
             */
            private String ws_oper_time;
            private String ws_stage;

            public void setTe_name(String te_name) {
                this.te_name = te_name;
            }

            public String getTe_name() {
                return te_name;
            }

            public void setWs_oper_time(String ws_oper_time) {
                this.ws_oper_time = ws_oper_time;
            }

            public String getWs_oper_time() {
                return ws_oper_time;
            }

            public void setWs_stage(String ws_stage) {
                this.ws_stage = ws_stage;
            }

            public String getWs_stage() {
                return ws_stage;
            }
        }

        /**
         * One project row with mo_id, mo_name and several values ending in _amt, all strings. Any
         * arithmetic needs parsing first, and a null or empty value passes through unchanged.
         */
        public class Ws_project_listEntity {

            private String hou_area;
            private String mo_name;
            /**
             * The field and both accessors share the eastimate spelling, as ws_eastimate_amt in
             * PlanDetailItem does.
             */
            private String eastimate_amt;
            /**
             * Held as text, so a caller that wants a number must parse it.
             */
            private String hou_nums;
            /**
             * Separate from the repair_amt of PlanDetailItem; setting one leaves the other
             * unchanged.
             */
            private String repair_amt;
            /**
             * Item21Project also has a mo_id field, and it is a String there too.
             */
            private String mo_id;
            private String oversee_amt;
            private String bid_amt;

            public void setHou_area(String hou_area) {
                this.hou_area = hou_area;
            }

            public void setMo_name(String mo_name) {
                this.mo_name = mo_name;
            }

            public void setEastimate_amt(String eastimate_amt) {
                this.eastimate_amt = eastimate_amt;
            }

            public void setHou_nums(String hou_nums) {
                this.hou_nums = hou_nums;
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

            public String getHou_nums() {
                return hou_nums;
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
        }

        /**
         * Workspace header of the plan: descriptive fields such as ws_name, repair_reason and
         * remark, a date, and several amounts, all strings.
         */
        public class PlanDetailItem{

            private String conceit_type;
            private String remark;
            /**
             * ws_eastimate_amt, ws_oversee_amt, ws_total_amt and ws_bid_amt are text here, while
             * PlanItemResponse.WorkItem holds ws_total_amt as a double.
             */
            private String ws_eastimate_amt;
            private String oversee_unit;
            private String east_name;
            private String ws_oversee_amt;
            private String repair_reason;
            /**
             * Kept as raw text with no date parsing.
             */
            private String execute_date;
            private String bid_type;
            private String bid_name;
            private String structure_type;
            private String repair_amt;
            private String ws_total_amt;
            /**
             * A String here, as in WorkItem and Item21.
             */
            private String ws_id;
            private String repair_content;
            private String ws_name;
            private String ou_addr;
            /**
             * ws_bid_amt and ws_bid_name are distinct from bid_type and bid_name; nothing here
             * keeps them in step.
             */
            private String  ws_bid_amt;
            private String  ws_bid_name;

            public String getWs_bid_name() {
                return ws_bid_name;
            }

            public void setWs_bid_name(String ws_bid_name) {
                this.ws_bid_name = ws_bid_name;
            }

            public String getWs_bid_amt() {
                return ws_bid_amt;
            }

            public void setWs_bid_amt(String ws_bid_amt) {
                this.ws_bid_amt = ws_bid_amt;
            }

            public String getOu_addr() {
                return ou_addr;
            }

            public void setOu_addr(String ou_addr) {
                this.ou_addr = ou_addr;
            }

            public void setWs_name(String ws_name) {
                this.ws_name = ws_name;
            }

            public void setRepair_content(String repair_content) {
                this.repair_content = repair_content;
            }

            public void setConceit_type(String conceit_type) {
                this.conceit_type = conceit_type;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setWs_eastimate_amt(String ws_eastimate_amt) {
                this.ws_eastimate_amt = ws_eastimate_amt;
            }

            public void setOversee_unit(String oversee_unit) {
                this.oversee_unit = oversee_unit;
            }

            public void setEast_name(String east_name) {
                this.east_name = east_name;
            }

            public void setWs_oversee_amt(String ws_oversee_amt) {
                this.ws_oversee_amt = ws_oversee_amt;
            }

            public void setRepair_reason(String repair_reason) {
                this.repair_reason = repair_reason;
            }

            public void setExecute_date(String execute_date) {
                this.execute_date = execute_date;
            }

            public void setBid_type(String bid_type) {
                this.bid_type = bid_type;
            }

            public void setBid_name(String bid_name) {
                this.bid_name = bid_name;
            }

            public void setStructure_type(String structure_type) {
                this.structure_type = structure_type;
            }

            public void setRepair_amt(String repair_amt) {
                this.repair_amt = repair_amt;
            }

            public void setWs_total_amt(String ws_total_amt) {
                this.ws_total_amt = ws_total_amt;
            }

            public void setWs_id(String ws_id) {
                this.ws_id = ws_id;
            }

            public String getWs_name() {
                return ws_name;
            }

            public String getRepair_content() {
                return repair_content;
            }

            public String getConceit_type() {
                return conceit_type;
            }

            public String getRemark() {
                return remark;
            }

            public String getWs_eastimate_amt() {
                return ws_eastimate_amt;
            }

            public String getOversee_unit() {
                return oversee_unit;
            }

            public String getEast_name() {
                return east_name;
            }

            public String getWs_oversee_amt() {
                return ws_oversee_amt;
            }

            public String getRepair_reason() {
                return repair_reason;
            }

            public String getExecute_date() {
                return execute_date;
            }

            public String getBid_type() {
                return bid_type;
            }

            public String getBid_name() {
                return bid_name;
            }

            public String getStructure_type() {
                return structure_type;
            }

            public String getRepair_amt() {
                return repair_amt;
            }

            public String getWs_total_amt() {
                return ws_total_amt;
            }

            public String getWs_id() {
                return ws_id;
            }


        }

    }
}
