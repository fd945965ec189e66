/*
 * Holds one entry as two strings, mt_id and mt_name, each with a getter and setter.
 * ImageInfoMarkMessage keeps these entries in its repairlist.
 */
package com.pelvivel.fund.common.activity.model;

public class RepairList {
        private String mt_id;
        private String mt_name;

        public void setMt_id(String mt_id) {
                this.mt_id = mt_id;
        }
        public String getMt_id() {
                return mt_id;
        }

        public void setMt_name(String mt_name) {
                this.mt_name = mt_name;
        }
        public String getMt_name() {
                return mt_name;
        }

}
