/*
 * Wraps a CommonEntity whose message holds one UrgentInfoEntity and two lists of File_pathEntity,
 * file_path_q and file_path_h, which share an element type but are kept apart. Each outer getter
 * returns its part only when isResultSuccess() is true and null otherwise.
 */
package com.pelvivel.fund.model.project;

import com.pelvivel.fund.model.common.CommonEntity;

import java.util.List;

public class ItemDetail17Response extends CommonEntity<ItemDetail17Response.Message17Entity> {

    public List<File_pathEntity> getFile_path_q() {
        if (isResultSuccess()) {
            return getMessage().getFile_path_q();
        }
        return null;
    }

    public UrgentInfoEntity getUrgent_workspace_info() {
        if (isResultSuccess()) {
            return getMessage().getUrgent_workspace_info();
        }
        return null;
    }

    public List<File_pathEntity> getFile_path_h() {
        // Both file lists pass the same gate, so on failure both come back null even if
        // Message17Entity holds them.
        if (isResultSuccess()) {
            return getMessage().getFile_path_h();
        }
        return null;
    }

    /**
     * Setters store the given references and getters return them as is.
     */
    public class Message17Entity {

        private List<File_pathEntity> file_path_q;
        private UrgentInfoEntity urgent_workspace_info;
        private List<File_pathEntity> file_path_h;

        public void setFile_path_q(List<File_pathEntity> file_path_q) {
            this.file_path_q = file_path_q;
        }

        public void setUrgent_workspace_info(UrgentInfoEntity urgent_workspace_info) {
            this.urgent_workspace_info = urgent_workspace_info;
        }

        public void setFile_path_h(List<File_pathEntity> file_path_h) {
            this.file_path_h = file_path_h;
        }

        public List<File_pathEntity> getFile_path_q() {
            return file_path_q;
        }

        public UrgentInfoEntity getUrgent_workspace_info() {
            return urgent_workspace_info;
        }

        public List<File_pathEntity> getFile_path_h() {
            return file_path_h;
        }
    }

}
