/*
 * Wraps one response body whose payload, the nested MessageEntity, carries two File_pathEntity
 * lists (file_path_q and file_path_h), two Chakan_info_listEntity lists (chakan_info_list and
 * flag_info_list), a list of project rows and one Work_infoEntity. Each top-level getter calls the
 * inherited isResultSuccess() first and only then reads the matching MessageEntity field through
 * getMessage(). Otherwise it returns null, so callers must treat null as "no usable data" rather
 * than as an empty list. MessageEntity itself is a plain holder that its setters fill and its
 * getters return unchanged.
 */
package com.pelvivel.fund.model.project;

import com.pelvivel.fund.model.common.CommonEntity;

import java.util.List;

public class ItemDetail0999Response extends CommonEntity<ItemDetail0999Response.MessageEntity> {

    /**
     * Returns null, not an empty list, whenever isResultSuccess() is false. getMessage() is only
     * reached on success, so a failed response never touches the payload.
     */
    public List<File_pathEntity> getFile_path_q() {
        if (isResultSuccess())
            return getMessage().getFile_path_q();
        return null;
    }

    public List<Chakan_info_listEntity> getChakan_info_list() {
        if (isResultSuccess())
            return getMessage().getChakan_info_list();
        return null;
    }

    /**
     * The return type names MessageEntity.Ws_project_listEntity because that row type is nested
     * inside the payload class, unlike the file and Chakan types used by the other getters.
     */
    public List<MessageEntity.Ws_project_listEntity> getWs_project_list() {
        if (isResultSuccess())
            return getMessage().getWs_project_list();
        return null;
    }

    public List<File_pathEntity> getFile_path_h() {
        if (isResultSuccess())
            return getMessage().getFile_path_h();
        return null;
    }

    /**
     * flag_info_list has the same Chakan_info_listEntity element type as chakan_info_list, but the
     * two are separate fields and this getter reads only flag_info_list.
     */
    public List<Chakan_info_listEntity> getFlag_info_list() {
        if (isResultSuccess())
            return getMessage().getFlag_info_list();
        return null;
    }

    public Work_infoEntity getWork_info() {
        if (isResultSuccess())
            return getMessage().getWork_info();
        return null;
    }


    /**
     * This is a non-static inner class, so each instance is bound to an enclosing
     * ItemDetail0999Response and can only be created from one, e.g. response.new MessageEntity().
     */
    public class MessageEntity {
        private List<File_pathEntity> file_path_q;
        private List<Chakan_info_listEntity> chakan_info_list;
        private List<Ws_project_listEntity> ws_project_list;
        private List<File_pathEntity> file_path_h;
        private List<Chakan_info_listEntity> flag_info_list;
        private Work_infoEntity work_info;

        public void setFile_path_q(List<File_pathEntity> file_path_q) {
            this.file_path_q = file_path_q;
        }

        public void setChakan_info_list(List<Chakan_info_listEntity> chakan_info_list) {
            this.chakan_info_list = chakan_info_list;
        }

        public void setWs_project_list(List<Ws_project_listEntity> ws_project_list) {
            this.ws_project_list = ws_project_list;
        }

        public void setFile_path_h(List<File_pathEntity> file_path_h) {
            this.file_path_h = file_path_h;
        }

        public void setFlag_info_list(List<Chakan_info_listEntity> flag_info_list) {
            this.flag_info_list = flag_info_list;
        }

        public void setWork_info(Work_infoEntity work_info) {
            this.work_info = work_info;
        }

        public List<File_pathEntity> getFile_path_q() {
            return file_path_q;
        }

        public List<Chakan_info_listEntity> getChakan_info_list() {
            return chakan_info_list;
        }

        public List<Ws_project_listEntity> getWs_project_list() {
            return ws_project_list;
        }

        public List<File_pathEntity> getFile_path_h() {
            return file_path_h;
        }

        public List<Chakan_info_listEntity> getFlag_info_list() {
            return flag_info_list;
        }

        public Work_infoEntity getWork_info() {
            return work_info;
        }

        /**
         * Every field is held as a String, including the amounts eastimate_amt and repair_amt and
         * the count hou_nums, so any sum or comparison needs the caller to parse it first.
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
