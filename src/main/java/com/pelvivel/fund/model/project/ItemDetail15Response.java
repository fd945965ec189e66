/*
 * Wraps a CommonEntity whose message holds a list of project rows and one Work_infoEntity,
 * releasing either only when isResultSuccess() is true and returning null otherwise. MessageEntity
 * simply keeps the references passed to its setters. The row class stores eastimate_amt,
 * repair_amt and hou_nums as Strings.
 */
package com.pelvivel.fund.model.project;

import com.pelvivel.fund.model.common.CommonEntity;

import java.io.Serializable;
import java.util.List;

public class ItemDetail15Response extends CommonEntity<ItemDetail15Response.MessageEntity> implements Serializable {

    public List<MessageEntity.Ws_project_listEntity> getWs_project_list() {
        if (isResultSuccess()) {
            return getMessage().getWs_project_list();
        }
        return null;
    }

    public Work_infoEntity getWork_info() {
        // Work_infoEntity is used unqualified and is not nested here, and no import names it, so
        // it resolves to a type in this same package.
        if (isResultSuccess()) {
            return getMessage().getWork_info();
        }
        return null;
    }

    public class MessageEntity {

        private List<Ws_project_listEntity> ws_project_list;
        private Work_infoEntity work_info;

        /**
         * Setters replace the held reference outright; passing null clears it, and the outer
         * getter will then return null even on a successful result.
         */
        public void setWs_project_list(List<Ws_project_listEntity> ws_project_list) {
            this.ws_project_list = ws_project_list;
        }

        public void setWork_info(Work_infoEntity work_info) {
            this.work_info = work_info;
        }

        public List<Ws_project_listEntity> getWs_project_list() {
            return ws_project_list;
        }

        public Work_infoEntity getWork_info() {
            return work_info;
        }

        /**
         * Row type for ws_project_list; hou_nums is kept as a String too, so a count like "24"
         * must be parsed before any arithmetic.
         */
        public class Ws_project_listEntity {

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

    }
}
