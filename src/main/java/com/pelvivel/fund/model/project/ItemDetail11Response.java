/*
 * Wraps a response whose payload, Message13Entity, holds one East_infoEntity record and a list of
 * project rows, both declared as inner classes. The two top-level getters return those values only
 * when the inherited isResultSuccess() is true, and null otherwise. getEastCost walks the project
 * rows and totals their east_amt values. These are stored as doubles, unlike the String amounts in
 * East_infoEntity.
 */
package com.pelvivel.fund.model.project;

import com.pelvivel.fund.model.common.CommonEntity;

import java.io.Serializable;
import java.util.List;

public class ItemDetail11Response extends CommonEntity<ItemDetail11Response.Message13Entity> implements Serializable {

    public Message13Entity.East_infoEntity getEast_info() {
        if (isResultSuccess())
            return getMessage().getEast_info();
        return null;
    }

    /**
     * Returns null instead of an empty list on a failed result. getEastCost takes its rows from
     * this getter.
     */
    public List<Message13Entity.Ws_project_listEntity> getWs_project_list() {
        if (isResultSuccess())
            return getMessage().getWs_project_list();
        return null;
    }


    /**
     * Reads the private east_amt field directly, which the outer class may do because the row type
     * is nested inside it; repair_amt is not included. Null rows are skipped, so east_amt values
     * of 1200.5, null and 300.0 sum to 1500.5, and an empty list yields 0.0.
     */
    public double getEastCost() {
        double sum = 0.0;
        for (Message13Entity.Ws_project_listEntity entity : getWs_project_list()) {
            if (entity != null) {
                sum += entity.east_amt;
            }
        }
        return sum;
    }


    /**
     * A non-static inner class, so its instances, and those of the row and East_infoEntity classes
     * nested in it, each need an enclosing instance to be created.
     */
    public class Message13Entity {
        private East_infoEntity east_info;
        private List<Ws_project_listEntity> ws_project_list;

        public void setEast_info(East_infoEntity east_info) {
            this.east_info = east_info;
        }

        public void setWs_project_list(List<Ws_project_listEntity> ws_project_list) {
            this.ws_project_list = ws_project_list;
        }

        public East_infoEntity getEast_info() {
            return east_info;
        }

        public List<Ws_project_listEntity> getWs_project_list() {
            return ws_project_list;
        }

        /**
         * One project row. repair_amt and east_amt are separate doubles set independently, and one
         * that was never set reads as 0.0 because double fields default to zero.
         */
        public class Ws_project_listEntity {
            private String hou_area;
            private String mo_name;
            private double repair_amt;
            private String mo_id;
            public double amt;
            private double east_amt;

            public void setHou_area(String hou_area) {
                this.hou_area = hou_area;
            }

            public void setMo_name(String mo_name) {
                this.mo_name = mo_name;
            }

            /**
             * Setters take primitives, so a null amount cannot be stored and the field keeps its
             * last set value or 0.0.
             */
            public void setRepair_amt(double repair_amt) {
                this.repair_amt = repair_amt;
            }

            public void setMo_id(String mo_id) {
                this.mo_id = mo_id;
            }

            public void setEast_amt(double east_amt) {
                this.east_amt = east_amt;
            }


            public String getHou_area() {
                return hou_area;
            }

            public String getMo_name() {
                return mo_name;
            }

            public double getRepair_amt() {
                return repair_amt;
            }

            public String getMo_id() {
                return mo_id;
            }

            /**
             * External code reads east_amt through this getter, while getEastCost above reads the
             * field directly.
             */
            public double getEast_amt() {
                return east_amt;
            }

        }

        /**
         * The header record for the response. Its amounts eastimate_amt and orgn_amt are Strings,
         * so they must be parsed before they can be combined with the row doubles.
         */
        public class East_infoEntity {
            public double amt;
            private String ws_name;
            private String info_addr;
            private String info_name;
            private String eastimate_amt;
            private String bid_type;
            private String ws_id;
            private String execute_date;
            private String structure_type;
            private String repair_name;
            private String orgn_amt;
            private String conceit_type;
            private String eastreport_name;

            public void setWs_name(String ws_name) {
                this.ws_name = ws_name;
            }

            public void setInfo_addr(String info_addr) {
                this.info_addr = info_addr;
            }

            public void setInfo_name(String info_name) {
                this.info_name = info_name;
            }

            public void setEastimate_amt(String eastimate_amt) {
                this.eastimate_amt = eastimate_amt;
            }

            public void setBid_type(String bid_type) {
                this.bid_type = bid_type;
            }

            public void setWs_id(String ws_id) {
                this.ws_id = ws_id;
            }

            public void setExecute_date(String execute_date) {
                this.execute_date = execute_date;
            }

            public void setStructure_type(String structure_type) {
                this.structure_type = structure_type;
            }

            public void setRepair_name(String repair_name) {
                this.repair_name = repair_name;
            }

            public void setOrgn_amt(String orgn_amt) {
                this.orgn_amt = orgn_amt;
            }

            public void setConceit_type(String conceit_type) {
                this.conceit_type = conceit_type;
            }

            public void setEastreport_name(String eastreport_name) {
                this.eastreport_name = eastreport_name;
            }

            public String getWs_name() {
                return ws_name;
            }

            public String getInfo_addr() {
                return info_addr;
            }

            public String getInfo_name() {
                return info_name;
            }

            public String getEastimate_amt() {
                return eastimate_amt;
            }

            public String getBid_type() {
                return bid_type;
            }

            public String getWs_id() {
                return ws_id;
            }

            public String getExecute_date() {
                return execute_date;
            }

            public String getStructure_type() {
                return structure_type;
            }

            public String getRepair_name() {
                return repair_name;
            }

            public String getOrgn_amt() {
                return orgn_amt;
            }

            public String getConceit_type() {
                return conceit_type;
            }

            public String getEastreport_name() {
                return eastreport_name;
            }
        }

    }
}
