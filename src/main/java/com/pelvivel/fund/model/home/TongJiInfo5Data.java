/*
 * Wraps a single list, obj_check_list, of per-type condition counts. ObjCheckListEntity is a
 * static nested class, so it can be created without a TongJiInfo5Data instance.
 */
package com.pelvivel.fund.model.home;

import java.util.List;

public class TongJiInfo5Data {
    private List<ObjCheckListEntity> obj_check_list;

    public void setObj_check_list(List<ObjCheckListEntity> obj_check_list) {
        this.obj_check_list = obj_check_list;
    }

    public List<ObjCheckListEntity> getObj_check_list() {
        return obj_check_list;
    }

    public static class ObjCheckListEntity {
        /**
         * type_name labels the row. The three counts are strings as received, and nothing here
         * checks that they add up to any total.
         */
        private String type_name;
        private String intact_count;
        private String base_intact_count;
        private String bad_count;

        public void setIntact_count(String intact_count) {
            this.intact_count = intact_count;
        }

        public void setBase_intact_count(String base_intact_count) {
            this.base_intact_count = base_intact_count;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setBad_count(String bad_count) {
            this.bad_count = bad_count;
        }

        public String getIntact_count() {
            return intact_count;
        }

        public String getBase_intact_count() {
            return base_intact_count;
        }

        public String getType_name() {
            return type_name;
        }

        public String getBad_count() {
            return bad_count;
        }
    }
}
