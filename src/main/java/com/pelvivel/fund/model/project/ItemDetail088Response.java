/*
 * Reads a wide reply payload through the CommonEntity base. The payload holds request-party ids
 * and names, free-text notes, file paths, two lists that share one element type, a project list
 * and a work record. Every outer getter follows one rule: it calls getMessage() only after
 * isResultSuccess() holds, and otherwise returns null. A null result can therefore mean either a
 * failed reply or a part the payload lacks. Message088Entity and the two record types nested in it
 * are non-static inner classes, so each instance belongs to an enclosing instance.
 */
package com.pelvivel.fund.model.project;

import com.pelvivel.fund.model.common.CommonEntity;

import java.util.List;

public class ItemDetail088Response extends CommonEntity<ItemDetail088Response.Message088Entity> {
    /**
     * The return type is reached through Message088Entity because Other_infoEntity is declared
     * inside that class; it is not a top-level type.
     */
    public Message088Entity.Other_infoEntity getOther_info() {
        if(isResultSuccess()) {
            return getMessage().getOther_info();
        }
        return null;
    }

    /**
     * Returns the payload's File_pathEntity list, in which each entry carries only a full path
     * string.
     */
    public List<File_pathEntity> getFile_path() {
        if(isResultSuccess()) {
            return getMessage().getFile_path();
        }
        return null;
    }

    /**
     * Returns null on a failed result. Otherwise it returns the payload's list reference as
     * stored, so changes made through the returned list reach the payload.
     */
    public List<Chakan_info_listEntity> getChakan_info_list() {
        if(isResultSuccess()) {
            return getMessage().getChakan_info_list();
        }
        return null;
    }

    /**
     * Uses the same gate as the other getters. The returned record holds only String fields, its
     * ids and flags included.
     */
    public Message088Entity.Reqzhuti_infoEntity getReqzhuti_info() {
        if(isResultSuccess()) {
            return getMessage().getReqzhuti_info();
        }
        return null;
    }

    /**
     * Like the other list getters, this returns the stored reference rather than a copy, or null
     * when the result is not a success.
     */
    public List<Ws_project_listEntity> getWs_project_list() {
        if(isResultSuccess()) {
            return getMessage().getWs_project_list();
        }
        return null;
    }

    /**
     * chakan_info_list and flag_info_list share the Chakan_info_listEntity element type, so code
     * written for one list also handles the other. They come from separate payload fields and are
     * never merged here.
     */
    public List<Chakan_info_listEntity> getFlag_info_list() {
        if(isResultSuccess()) {
            return getMessage().getFlag_info_list();
        }
        return null;
    }

    public Work_infoEntity getWork_info() {
        if(isResultSuccess()) {
            return getMessage().getWork_info();
        }
        return null;
    }


    /**
     * This is the payload bound as the CommonEntity type parameter. Every field is a reference and
     * reads null until its setter runs, and the getters hand out those references unchanged.
     */
    public class Message088Entity {

        private Other_infoEntity other_info;
        private List<File_pathEntity> file_path;
        private List<Chakan_info_listEntity> chakan_info_list;
        private Reqzhuti_infoEntity reqzhuti_info;
        private List<Ws_project_listEntity> ws_project_list;
        private List<Chakan_info_listEntity> flag_info_list;
        private Work_infoEntity work_info;

        public void setOther_info(Other_infoEntity other_info) {
            this.other_info = other_info;
        }

        public void setFile_path(List<File_pathEntity> file_path) {
            this.file_path = file_path;
        }

        public void setChakan_info_list(List<Chakan_info_listEntity> chakan_info_list) {
            this.chakan_info_list = chakan_info_list;
        }

        public void setReqzhuti_info(Reqzhuti_infoEntity reqzhuti_info) {
            this.reqzhuti_info = reqzhuti_info;
        }

        public void setWs_project_list(List<Ws_project_listEntity> ws_project_list) {
            this.ws_project_list = ws_project_list;
        }

        public void setFlag_info_list(List<Chakan_info_listEntity> flag_info_list) {
            this.flag_info_list = flag_info_list;
        }

        public void setWork_info(Work_infoEntity work_info) {
            this.work_info = work_info;
        }

        public Other_infoEntity getOther_info() {
            return other_info;
        }

        public List<File_pathEntity> getFile_path() {
            return file_path;
        }

        public List<Chakan_info_listEntity> getChakan_info_list() {
            return chakan_info_list;
        }

        public Reqzhuti_infoEntity getReqzhuti_info() {
            return reqzhuti_info;
        }

        public List<Ws_project_listEntity> getWs_project_list() {
            return ws_project_list;
        }

        public List<Chakan_info_listEntity> getFlag_info_list() {
            return flag_info_list;
        }

        public Work_infoEntity getWork_info() {
            return work_info;
        }

        /**
         * Record of the requesting party: three id and name pairs (noc, hoc, csp) plus two flags.
         * All of them are Strings, so the flags are compared as text, not as booleans.
         */
        public class Reqzhuti_infoEntity {

            private String noc_id;
            private String org_wy_flag;
            private String csp_name;
            private String noc_name;
            private String hoc_id;
            private String hoc_flag;
            private String csp_id;
            private String hoc_name;

            public void setNoc_id(String noc_id) {
                this.noc_id = noc_id;
            }

            public void setOrg_wy_flag(String org_wy_flag) {
                this.org_wy_flag = org_wy_flag;
            }

            public void setCsp_name(String csp_name) {
                this.csp_name = csp_name;
            }

            public void setNoc_name(String noc_name) {
                this.noc_name = noc_name;
            }

            public void setHoc_id(String hoc_id) {
                this.hoc_id = hoc_id;
            }

            public void setHoc_flag(String hoc_flag) {
                this.hoc_flag = hoc_flag;
            }

            public void setCsp_id(String csp_id) {
                this.csp_id = csp_id;
            }

            public void setHoc_name(String hoc_name) {
                this.hoc_name = hoc_name;
            }

            public String getNoc_id() {
                return noc_id;
            }

            public String getOrg_wy_flag() {
                return org_wy_flag;
            }

            public String getCsp_name() {
                return csp_name;
            }

            public String getNoc_name() {
                return noc_name;
            }

            public String getHoc_id() {
                return hoc_id;
            }

            public String getHoc_flag() {
                return hoc_flag;
            }

            public String getCsp_id() {
                return csp_id;
            }

            public String getHoc_name() {
                return hoc_name;
            }
        }

        /**
         * Holds two free-text String fields, which read null until set.
         */
        public class Other_infoEntity {

            private String other;
            private String dif_chak_other;

            public void setOther(String other) {
                this.other = other;
            }

            public void setDif_chak_other(String dif_chak_other) {
                this.dif_chak_other = dif_chak_other;
            }

            public String getOther() {
                return other;
            }

            public String getDif_chak_other() {
                return dif_chak_other;
            }
        }

    }
}
