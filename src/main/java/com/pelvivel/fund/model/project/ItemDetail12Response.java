/*
 * Wraps a response whose Message06Entity payload carries two Chakan_info_listEntity lists, a list
 * of Ws_project_listEntity rows and one Work_infoEntity. Each top-level getter returns the
 * matching payload field only when the inherited isResultSuccess() is true, and null otherwise,
 * leaving the payload untouched on failure. These element types are not nested here, so they
 * resolve to same-named types in this package.
 */
package com.pelvivel.fund.model.project;

import com.pelvivel.fund.model.common.CommonEntity;

import java.io.Serializable;
import java.util.List;

public class ItemDetail12Response extends CommonEntity<ItemDetail12Response.Message06Entity> implements Serializable {

    public List<Chakan_info_listEntity> getChakan_info_list() {
        if (isResultSuccess())
            return getMessage().getChakan_info_list();
        return null;
    }

    /**
     * The return type is the package-level row type, not one of the row classes nested in the
     * sibling response classes.
     */
    public List<Ws_project_listEntity> getWs_project_list() {
        if (isResultSuccess())
            return getMessage().getWs_project_list();
        return null;
    }

    /**
     * Reads flag_info_list, a separate field from chakan_info_list even though both have the same
     * element type.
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
     * A plain holder. Unset fields stay null, and the getters hand back the stored references
     * without copying.
     */
    public class Message06Entity {
        private List<Chakan_info_listEntity> chakan_info_list;
        private List<Ws_project_listEntity> ws_project_list;
        private List<Chakan_info_listEntity> flag_info_list;
        private Work_infoEntity work_info;

        public void setChakan_info_list(List<Chakan_info_listEntity> chakan_info_list) {
            this.chakan_info_list = chakan_info_list;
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

        public List<Chakan_info_listEntity> getChakan_info_list() {
            return chakan_info_list;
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
    }
    public class HeadEntity {
        private String flag;

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getFlag() {
            return flag;
        }
    }
}
