/*
 * Models the payload of a project detail response: Message099Entity groups one district flag
 * record, a list of project rows and one work record, each declared as its own inner class. Unlike
 * the sibling response classes, this one adds no success-checked shortcuts. Callers read the data
 * through the inherited getMessage() and must do any result check themselves. Every value in the
 * nested records is a String, including amounts, dates and flags, so parsing and interpretation
 * happen outside these classes.
 */
package com.pelvivel.fund.model.project;

import com.pelvivel.fund.model.common.CommonEntity;

import java.util.List;

/**
 * 项目详情
 */
public class ItemDetail099Detail extends CommonEntity<ItemDetail099Detail.Message099Entity> {

    /**
     * A plain holder filled by its setters with no validation, so any field left unset stays null.
     * It and its nested classes are non-static inner classes, so each nested instance needs an
     * enclosing instance of the class above it, e.g. message.new Work_infoEntity().
     */
    public class Message099Entity {
        private District_infoEntity district_info;
        /**
         * The element type is the Ws_project_listEntity declared below inside this class, not the
         * same-named class nested in ItemDetail0999Response.
         */
        private List<Ws_project_listEntity> ws_project_list;
        /**
         * Refers to the nested Work_infoEntity declared below, because inside this class that
         * declaration takes precedence over any same-named type in the package.
         */
        private Work_infoEntity work_info;

        /**
         * Setters only assign, so passing null clears the stored record and the matching getter
         * then returns null.
         */
        public void setDistrict_info(District_infoEntity district_info) {
            this.district_info = district_info;
        }

        public void setWs_project_list(List<Ws_project_listEntity> ws_project_list) {
            this.ws_project_list = ws_project_list;
        }

        public void setWork_info(Work_infoEntity work_info) {
            this.work_info = work_info;
        }

        public District_infoEntity getDistrict_info() {
            return district_info;
        }

        /**
         * Returns the stored list reference itself, so any change a caller makes through it shows
         * up in later reads.
         */
        public List<Ws_project_listEntity> getWs_project_list() {
            return ws_project_list;
        }

        public Work_infoEntity getWork_info() {
            return work_info;
        }

        /**
         * One project row. eastimate_amt, repair_amt, hou_area and hou_nums are kept as raw
         * Strings, so a value that was never set reads back as null rather than 0.
         */
        public class Ws_project_listEntity
        {
            private String hou_area;
            private String mo_name;
            private String eastimate_amt;
            private String hou_nums;
            private String repair_amt;
            private String mo_id;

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

            /**
             * Getters return the stored String unchanged, so numeric fields such as repair_amt
             * must be parsed by the caller before any arithmetic.
             */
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
        }

        /**
         * A work record with sixteen String fields. The amount fields ws_eastimate_amt,
         * ws_oversee_amt, repair_amt and ws_total_amt are stored independently, and no arithmetic
         * in this class ties ws_total_amt to the others.
         */
        public class Work_infoEntity
        {
            private String ws_name;
            private String repair_reason;
            private String ws_eastimate_amt;
            private String repair_content;
            private String ws_oversee_amt;
            private String repair_amt;
            private String ws_total_amt;
            private String oversee_unit;
            private String remark;
            /**
             * execute_date is stored as text and never parsed, so its format is whatever the
             * setter is given.
             */
            private String execute_date;
            private String structure_type;
            private String east_name;
            private String bid_name;
            private String conceit_type;
            /**
             * ws_id is a plain String identifier, with no uniqueness or null check here.
             */
            private String ws_id;
            private String bid_type;

            public void setWs_name(String ws_name) {
                this.ws_name = ws_name;
            }

            public void setRepair_reason(String repair_reason) {
                this.repair_reason = repair_reason;
            }

            public void setWs_eastimate_amt(String ws_eastimate_amt) {
                this.ws_eastimate_amt = ws_eastimate_amt;
            }

            public void setRepair_content(String repair_content) {
                this.repair_content = repair_content;
            }

            public void setWs_oversee_amt(String ws_oversee_amt) {
                this.ws_oversee_amt = ws_oversee_amt;
            }

            public void setRepair_amt(String repair_amt) {
                this.repair_amt = repair_amt;
            }

            public void setWs_total_amt(String ws_total_amt) {
                this.ws_total_amt = ws_total_amt;
            }

            public void setOversee_unit(String oversee_unit) {
                this.oversee_unit = oversee_unit;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setExecute_date(String execute_date) {
                this.execute_date = execute_date;
            }

            public void setStructure_type(String structure_type) {
                this.structure_type = structure_type;
            }

            public void setEast_name(String east_name) {
                this.east_name = east_name;
            }

            public void setBid_name(String bid_name) {
                this.bid_name = bid_name;
            }

            public void setConceit_type(String conceit_type) {
                this.conceit_type = conceit_type;
            }

            public void setWs_id(String ws_id) {
                this.ws_id = ws_id;
            }

            public void setBid_type(String bid_type) {
                this.bid_type = bid_type;
            }

            public String getWs_name() {
                return ws_name;
            }

            public String getRepair_reason() {
                return repair_reason;
            }

            public String getWs_eastimate_amt() {
                return ws_eastimate_amt;
            }

            public String getRepair_content() {
                return repair_content;
            }

            public String getWs_oversee_amt() {
                return ws_oversee_amt;
            }

            public String getRepair_amt() {
                return repair_amt;
            }

            public String getWs_total_amt() {
                return ws_total_amt;
            }

            public String getOversee_unit() {
                return oversee_unit;
            }

            public String getRemark() {
                return remark;
            }

            public String getExecute_date() {
                return execute_date;
            }

            public String getStructure_type() {
                return structure_type;
            }

            public String getEast_name() {
                return east_name;
            }

            public String getBid_name() {
                return bid_name;
            }

            public String getConceit_type() {
                return conceit_type;
            }

            public String getWs_id() {
                return ws_id;
            }

            public String getBid_type() {
                return bid_type;
            }
        }

        /**
         * Seven status values, all Strings. One field is spelled dif_over_flag while the rest use
         * the dfi_ or report_ prefix, and its getter and setter follow that exact spelling, so
         * callers must use getDif_over_flag.
         */
        public class District_infoEntity
        {
            private String dfi_other_flag;
            private String dfi_bulletin_flag;
            /**
             * dfi_preliminary_views sits among the flags but is held the same way, as free text
             * with no set of allowed values enforced.
             */
            private String dfi_preliminary_views;
            private String report_flag;
            private String dfi_complete_flag;
            private String dif_over_flag;
            private String dfi_finalapp_flag;

            /**
             * Each setter stores its argument as given, and no check limits a flag to particular
             * values.
             */
            public void setDfi_other_flag(String dfi_other_flag) {
                this.dfi_other_flag = dfi_other_flag;
            }

            public void setDfi_bulletin_flag(String dfi_bulletin_flag) {
                this.dfi_bulletin_flag = dfi_bulletin_flag;
            }
            public void setDfi_preliminary_views(String dfi_preliminary_views) {
                this.dfi_preliminary_views = dfi_preliminary_views;
            }

            public void setReport_flag(String report_flag) {
                this.report_flag = report_flag;
            }

            public void setDfi_complete_flag(String dfi_complete_flag) {
                this.dfi_complete_flag = dfi_complete_flag;
            }

            public void setDif_over_flag(String dif_over_flag) {
                this.dif_over_flag = dif_over_flag;
            }

            public void setDfi_finalapp_flag(String dfi_finalapp_flag) {
                this.dfi_finalapp_flag = dfi_finalapp_flag;
            }

            public String getDfi_other_flag() {
                return dfi_other_flag;
            }

            public String getDfi_bulletin_flag() {
                return dfi_bulletin_flag;
            }

            public String getDfi_preliminary_views() {
                return dfi_preliminary_views;
            }

            public String getReport_flag() {
                return report_flag;
            }

            public String getDfi_complete_flag() {
                return dfi_complete_flag;
            }

            public String getDif_over_flag() {
                return dif_over_flag;
            }

            public String getDfi_finalapp_flag() {
                return dfi_finalapp_flag;
            }
        }
    }
}
