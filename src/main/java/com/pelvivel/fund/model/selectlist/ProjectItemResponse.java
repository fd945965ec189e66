/*
 * Models a response whose message holds one Sect_infoEntity, a flat set of string fields with
 * getters and setters. getSecltInfo on the outer class reaches through the message to that entity
 * and guards only against a missing message. The three classes nest as non-static inner classes,
 * so every ProjectItemMessage belongs to a ProjectItemResponse instance and every Sect_infoEntity
 * belongs to a ProjectItemMessage instance.
 */
package com.pelvivel.fund.model.selectlist;

import com.pelvivel.fund.model.common.CommonEntity;

import java.io.Serializable;

public class ProjectItemResponse extends CommonEntity<ProjectItemResponse.ProjectItemMessage> implements Serializable {

    /**
     * Unlike the success-gated accessors in the list responses, this checks only that a message
     * exists, so a response with a message but an unsuccessful result still yields its sect_info.
     * It returns null in two cases: no message, or a message whose sect_info was never set. It
     * reads the private field directly, which Java permits because the field belongs to a class
     * nested in this one.
     */
    public ProjectItemMessage.Sect_infoEntity getSecltInfo() {
        if (getMessage() != null) {
            return getMessage().sect_info;
        }
        return null;
    }

    /**
     * Holds the message body and adds no behaviour beyond storing and returning its one entity.
     */
    public class ProjectItemMessage implements Serializable {

        /**
         * The single payload of the message; it stays null until setSect_info is called, and
         * getSect_info and getSecltInfo then return whatever was stored.
         */
        private
        Sect_infoEntity sect_info;

        /**
         * Replaces the payload outright; passing null makes both getSect_info and the outer
         * getSecltInfo return null.
         */
        public void setSect_info(Sect_infoEntity sect_info) {
            this.sect_info = sect_info;
        }

        public Sect_infoEntity getSect_info() {
            return sect_info;
        }

        /**
         * Serializable, but as a non-static inner class each instance holds a reference to its
         * enclosing ProjectItemMessage. Java serialization of one entity therefore also writes
         * that message and, through it, the outer response.
         */
        public class Sect_infoEntity implements Serializable {

            /**
             * Each field starts as the empty string, so a getter returns "" rather than null for
             * any value that was never set; a fresh entity returns "" from getInfo_name and
             * getRemark alike. All values are kept as strings, and nothing here parses, trims or
             * validates them.
             */
            private String org_name="";
            private String fzr_name="";
            private String zr_name="";
            private String remark="";
            private String sect_south="";
            private String arch_struct="";
            private String info_code="";
            private String wy_name="";
            private String oa_interest="";
            private String own_pay="";
            private String own_ref="";
            private String sect_north="";
            private String rpt_own_count="";
            private String hoc_name="";
            private String tot_draw="";
            private String other_inco="";
            private String tot_ra="";
            private String other_draw="";
            private String dev_name="";
            private String app_area="";
            private String info_addr="";
            private String info_id="";
            private String build_date="";
            private String sect_east="";
            private String info_name="";
            private String tot_bu="";
            private String app_count="";
            private String sect_west="";
            private String info_status="";
            private String dev_ref="";
            private String own_count="";
            private String dev_pay="";
            private String rpt_area="";
            private String info_area="";
            private String shouyi="";
            /**
             * Follows the same empty-string default as the fields above; its setter sits first
             * among the setters and its getter near the end.
             */
            private String urgent_bal = "";

            /**
             * Setters store the argument as given, and the same holds for every setter below.
             * Passing null replaces the empty-string default, after which the matching getter
             * returns null.
             */
            public void setUrgent_bal(String urgent_bal) {
                this.urgent_bal = urgent_bal;
            }

            public void setOrg_name(String org_name) {
                this.org_name = org_name;
            }

            public void setFzr_name(String fzr_name) {
                this.fzr_name = fzr_name;
            }

            public void setZr_name(String zr_name) {
                this.zr_name = zr_name;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setSect_south(String sect_south) {
                this.sect_south = sect_south;
            }

            public void setArch_struct(String arch_struct) {
                this.arch_struct = arch_struct;
            }

            public void setInfo_code(String info_code) {
                this.info_code = info_code;
            }

            public void setWy_name(String wy_name) {
                this.wy_name = wy_name;
            }

            public void setOa_interest(String oa_interest) {
                this.oa_interest = oa_interest;
            }

            public void setOwn_pay(String own_pay) {
                this.own_pay = own_pay;
            }

            public void setOwn_ref(String own_ref) {
                this.own_ref = own_ref;
            }

            public void setSect_north(String sect_north) {
                this.sect_north = sect_north;
            }

            public void setRpt_own_count(String rpt_own_count) {
                this.rpt_own_count = rpt_own_count;
            }

            public void setHoc_name(String hoc_name) {
                this.hoc_name = hoc_name;
            }

            public void setTot_draw(String tot_draw) {
                this.tot_draw = tot_draw;
            }

            public void setOther_inco(String other_inco) {
                this.other_inco = other_inco;
            }

            public void setTot_ra(String tot_ra) {
                this.tot_ra = tot_ra;
            }

            public void setOther_draw(String other_draw) {
                this.other_draw = other_draw;
            }

            public void setDev_name(String dev_name) {
                this.dev_name = dev_name;
            }

            public void setApp_area(String app_area) {
                this.app_area = app_area;
            }

            public void setInfo_addr(String info_addr) {
                this.info_addr = info_addr;
            }

            public void setInfo_id(String info_id) {
                this.info_id = info_id;
            }

            public void setBuild_date(String build_date) {
                this.build_date = build_date;
            }

            public void setSect_east(String sect_east) {
                this.sect_east = sect_east;
            }

            public void setInfo_name(String info_name) {
                this.info_name = info_name;
            }

            public void setTot_bu(String tot_bu) {
                this.tot_bu = tot_bu;
            }

            public void setApp_count(String app_count) {
                this.app_count = app_count;
            }

            public void setSect_west(String sect_west) {
                this.sect_west = sect_west;
            }

            public void setInfo_status(String info_status) {
                this.info_status = info_status;
            }

            public void setDev_ref(String dev_ref) {
                this.dev_ref = dev_ref;
            }

            public void setOwn_count(String own_count) {
                this.own_count = own_count;
            }

            public void setDev_pay(String dev_pay) {
                this.dev_pay = dev_pay;
            }

            public void setRpt_area(String rpt_area) {
                this.rpt_area = rpt_area;
            }

            public void setInfo_area(String info_area) {
                this.info_area = info_area;
            }

            /**
             * Last of the setters; shouyi, like every field here, has exactly one setter and one
             * getter, and its getter is placed at the very end of the class.
             */
            public void setShouyi(String shouyi) {
                this.shouyi = shouyi;
            }

            /**
             * Getters return the stored reference unchanged, with no copying or defaulting. A
             * value is "" only if it was never set or was set to "", and null only if a setter was
             * given null.
             */
            public String getOrg_name() {
                return org_name;
            }

            public String getFzr_name() {
                return fzr_name;
            }

            public String getZr_name() {
                return zr_name;
            }

            public String getRemark() {
                return remark;
            }

            public String getSect_south() {
                return sect_south;
            }

            public String getArch_struct() {
                return arch_struct;
            }

            public String getInfo_code() {
                return info_code;
            }

            public String getWy_name() {
                return wy_name;
            }

            public String getOa_interest() {
                return oa_interest;
            }

            public String getOwn_pay() {
                return own_pay;
            }

            public String getOwn_ref() {
                return own_ref;
            }

            public String getSect_north() {
                return sect_north;
            }

            public String getRpt_own_count() {
                return rpt_own_count;
            }

            public String getHoc_name() {
                return hoc_name;
            }

            public String getTot_draw() {
                return tot_draw;
            }

            public String getOther_inco() {
                return other_inco;
            }

            public String getTot_ra() {
                return tot_ra;
            }

            public String getOther_draw() {
                return other_draw;
            }

            public String getDev_name() {
                return dev_name;
            }

            public String getApp_area() {
                return app_area;
            }

            public String getInfo_addr() {
                return info_addr;
            }

            public String getInfo_id() {
                return info_id;
            }

            public String getBuild_date() {
                return build_date;
            }

            public String getSect_east() {
                return sect_east;
            }

            public String getInfo_name() {
                return info_name;
            }

            public String getTot_bu() {
                return tot_bu;
            }

            public String getApp_count() {
                return app_count;
            }

            public String getSect_west() {
                return sect_west;
            }

            public String getInfo_status() {
                return info_status;
            }

            public String getDev_ref() {
                return dev_ref;
            }

            public String getOwn_count() {
                return own_count;
            }

            public String getDev_pay() {
                return dev_pay;
            }

            public String getRpt_area() {
                return rpt_area;
            }

            public String getInfo_area() {
                return info_area;
            }

            /**
             * Reads the field declared last above; a caller that never called setUrgent_bal gets
             * "".
             */
            public String getUrgent_bal() {
                return urgent_bal;
            }

            public String getShouyi() {
                return shouyi;
            }
        }
    }
}
