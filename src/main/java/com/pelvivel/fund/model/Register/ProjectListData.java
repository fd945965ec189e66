/*
 * Holds the project list of an answer together with its item type; the list is stored and returned
 * as the same object, not copied.
 */
package com.pelvivel.fund.model.Register;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Carries the projects under project_info_list, null until the setter runs.
 */
public class ProjectListData implements Serializable {

    private ArrayList<ProjectItem> project_info_list;

    public void setProject_info_list(ArrayList<ProjectItem> project_info_list) {
        this.project_info_list = project_info_list;
    }

    public ArrayList<ProjectItem> getProject_info_list() {
        return project_info_list;
    }

    /**
     * Non-static inner class: an item made outside needs an enclosing list (list.new
     * ProjectItem()), and serializing an item also writes that list.
     */
    public class ProjectItem implements Serializable {
        private String info_id;
        private String info_name;

        public void setInfo_id(String info_id) {
            this.info_id = info_id;
        }

        public void setInfo_name(String info_name) {
            this.info_name = info_name;
        }

        public String getInfo_id() {
            return info_id;
        }

        public String getInfo_name() {
            return info_name;
        }
    }
}
