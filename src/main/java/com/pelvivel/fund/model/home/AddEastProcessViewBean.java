/*
 * Models a response whose message carries an EasreportInfo header, a list of AddDetail entries and
 * a list of FilePath attachments. The outer accessors reach straight into the message:
 * getEasreport_info returns the header, and getFilePath reduces the attachment objects to their
 * full path strings. The nested classes are static, so they can be created without an outer
 * instance. Both accessors expect the message to be set, and getFilePath also expects the
 * message's file list to be set.
 */
package com.pelvivel.fund.model.home;

import com.pelvivel.fund.model.common.CommonEntity;

import java.util.ArrayList;
import java.util.List;

public class AddEastProcessViewBean extends CommonEntity<AddEastProcessViewBean.Message> {

    public EasreportInfo getEasreport_info() {
        return getMessage().getEasreport_info();
    }

    /**
     * Builds a new list on each call, copying file_fullpath from each FilePath in order and
     * dropping the file names. Two attachments give a two-element list of their full paths, and an
     * empty file list gives an empty list.
     */
    public List<String> getFilePath() {
        List<String> list = new ArrayList<>();
        // The size is read once before the loop, so the file list must not change while the paths
        // are copied.
        int size = getMessage().getFile_path().size();
        for (int i = 0; i < size; i++) {
            list.add(getMessage().getFile_path().get(i).getFile_fullpath());
        }
        return list;
    }


    public static class Message {
        private EasreportInfo easreport_info;
        /**
         * Reachable only through Message; the outer class exposes no shortcut for these entries.
         */
        private List<AddDetail> price_situation_survey;
        private List<FilePath> file_path;

        public EasreportInfo getEasreport_info() {
            return easreport_info;
        }

        public void setEasreport_info(EasreportInfo easreport_info) {
            this.easreport_info = easreport_info;
        }

        public List<AddDetail> getPrice_situation_survey() {
            return price_situation_survey;
        }

        public void setPrice_situation_survey(List<AddDetail> price_situation_survey) {
            this.price_situation_survey = price_situation_survey;
        }

        public List<FilePath> getFile_path() {
            return file_path;
        }

        public void setFile_path(List<FilePath> file_path) {
            this.file_path = file_path;
        }
    }

    /**
     * Holds the header fields of one report, all as Strings, so unset values read as null.
     */
    public static class EasreportInfo {

        private String ws_id;
        private String ws_name;
        private String east_report_name;
        private String info_addr;
        private String info_name;

        public String getWs_id() {
            return ws_id;
        }

        public void setWs_id(String ws_id) {
            this.ws_id = ws_id;
        }

        public String getEast_report_name() {
            return east_report_name;
        }

        public void setEast_report_name(String east_report_name) {
            this.east_report_name = east_report_name;
        }

        public String getWs_name() {
            return ws_name;
        }

        public void setWs_name(String ws_name) {
            this.ws_name = ws_name;
        }

        public String getInfo_addr() {
            return info_addr;
        }

        public void setInfo_addr(String info_addr) {
            this.info_addr = info_addr;
        }

        public String getInfo_name() {
            return info_name;
        }

        public void setInfo_name(String info_name) {
            this.info_name = info_name;
        }
    }

    /**
     * One entry of the price_situation_survey list; survey_date is kept as a String, and nothing
     * here parses it or checks its format.
     */
    public static class AddDetail {
        private String scene_survey;
        private String east_work_situation;
        private String survey_date;
        private String project_cost_check;
        private String engineering_quantity_check;

        public String getScene_survey() {
            return scene_survey;
        }

        public void setScene_survey(String scene_survey) {
            this.scene_survey = scene_survey;
        }

        public String getEast_work_situation() {
            return east_work_situation;
        }

        public void setEast_work_situation(String east_work_situation) {
            this.east_work_situation = east_work_situation;
        }

        public String getSurvey_date() {
            return survey_date;
        }

        public void setSurvey_date(String survey_date) {
            this.survey_date = survey_date;
        }

        public String getProject_cost_check() {
            return project_cost_check;
        }

        public void setProject_cost_check(String project_cost_check) {
            this.project_cost_check = project_cost_check;
        }

        public String getEngineering_quantity_check() {
            return engineering_quantity_check;
        }

        public void setEngineering_quantity_check(String engineering_quantity_check) {
            this.engineering_quantity_check = engineering_quantity_check;
        }
    }

    /**
     * Pairs a full path with a file name; getFilePath uses only the full path.
     */
    public static class FilePath {
        private String file_fullpath;
        private String file_name;

        public String getFile_fullpath() {
            return file_fullpath;
        }

        public void setFile_fullpath(String file_fullpath) {
            this.file_fullpath = file_fullpath;
        }

        public String getFile_name() {
            return file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }
    }
}
