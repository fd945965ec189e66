/*
 * Holds a draw summary: one total_draw_amt string and a list of WorkSpaceListEntity groups. Each
 * group is named by ws_name and carries its own list of DrawItemListEntity rows. All three types
 * are static nested classes, so each can be built on its own, and every value is stored and
 * returned as text. Nothing here computes or checks totals: total_draw_amt and each row's
 * ws_total_amt are taken as given, not summed from the rows.
 */
package com.pelvivel.fund.model.home;

import java.util.List;

public class NewDrawItemBean {

    /**
     * total_draw_amt : 总计提取金额
     * workSpaceList : [{"ws_name":"工作空间1","drawItemList":[{"draw_amt":"提取金额","draw_type":"提取分类","draw_date":"2018-01-01","row_num":"1","ws_total_amt":"工作空间提取总金额","tran_amt":"申请提取金额","repair_name":"维修内容","repair_amt":"维修金额（使用金额）","batch_no":"批次号"},{"draw_amt":"提取金额","draw_type":"提取分类","draw_date":"2018-01-01","row_num":"2","ws_total_amt":"工作空间提取总金额","tran_amt":"申请提取金额","repair_name":"维修内容","repair_amt":"维修金额（使用金额）","batch_no":"批次号"}]},{"ws_name":"工作空间2","drawItemList":[{"draw_amt":"提取金额","draw_type":"提取分类","draw_date":"2018-01-01","row_num":"1","ws_total_amt":"工作空间提取总金额","tran_amt":"申请提取金额","repair_name":"维修内容","repair_amt":"维修金额（使用金额）","batch_no":"批次号"},{"draw_amt":"提取金额","draw_type":"提取分类","draw_date":"2018-01-01","row_num":"2","ws_total_amt":"工作空间提取总金额","tran_amt":"申请提取金额","repair_name":"维修内容","repair_amt":"维修金额（使用金额）","batch_no":"批次号"}]}]
     */

    private String total_draw_amt;
    /**
     * Null until setWorkSpaceList is called, so without that call getWorkSpaceList returns null
     * rather than an empty list. The setter keeps the caller's list object.
     */
    private List<WorkSpaceListEntity> workSpaceList;

    /**
     * Returned as stored, null included. No code here relates it to the draw_amt values of the
     * rows.
     */
    public String getTotal_draw_amt() {
        return total_draw_amt;
    }

    public void setTotal_draw_amt(String total_draw_amt) {
        this.total_draw_amt = total_draw_amt;
    }

    public void setWorkSpaceList(List<WorkSpaceListEntity> workSpaceList) {
        this.workSpaceList = workSpaceList;
    }

    public List<WorkSpaceListEntity> getWorkSpaceList() {
        return workSpaceList;
    }

    /**
     * Static nested class grouping draw rows under one ws_name. drawItemList starts null and may
     * also be set to an empty list, so callers walking the rows should allow for both.
     */
    public static class WorkSpaceListEntity {
        /**
         * ws_name : 工作空间1
         * drawItemList : [{"draw_amt":"提取金额","draw_type":"提取分类","draw_date":"2018-01-01","row_num":"1","ws_total_amt":"工作空间提取总金额","tran_amt":"申请提取金额","repair_name":"维修内容","repair_amt":"维修金额（使用金额）","batch_no":"批次号"},{"draw_amt":"提取金额","draw_type":"提取分类","draw_date":"2018-01-01","row_num":"2","ws_total_amt":"工作空间提取总金额","tran_amt":"申请提取金额","repair_name":"维修内容","repair_amt":"维修金额（使用金额）","batch_no":"批次号"}]
         */

        private String ws_name;
        /**
         * Each row carries its own ws_total_amt instead of the group storing it once. Rows of one
         * group can therefore hold differing values, and nothing here makes them agree.
         */
        private List<DrawItemListEntity> drawItemList;

        public void setWs_name(String ws_name) {
            this.ws_name = ws_name;
        }

        public void setDrawItemList(List<DrawItemListEntity> drawItemList) {
            this.drawItemList = drawItemList;
        }

        public String getWs_name() {
            return ws_name;
        }

        public List<DrawItemListEntity> getDrawItemList() {
            return drawItemList;
        }

        /**
         * Static nested class for one draw row. Every field, including row_num and draw_date, is a
         * plain string.
         */
        public static class DrawItemListEntity {
            /**
             * draw_amt : 提取金额
             * draw_type : 提取分类
             * draw_date : 2018-01-01
             * row_num : 1
             * ws_total_amt : 工作空间提取总金额
             * tran_amt : 申请提取金额
             * repair_name : 维修内容
             * repair_amt : 维修金额（使用金额）
             * batch_no : 批次号
             */

            private String draw_amt;
            private String draw_type;
            /**
             * draw_date is stored as received. No date format is applied or checked here.
             */
            private String draw_date;
            /**
             * row_num is text, so sorting rows by it as strings puts "10" before "2". Parse it
             * first if numeric order matters.
             */
            private String row_num;
            private String ws_total_amt;
            private String tran_amt;
            private String repair_name;
            private String repair_amt;
            /**
             * batch_no is stored as received. Nothing here groups rows by it or checks that it is
             * unique.
             */
            private String batch_no;

            public void setDraw_amt(String draw_amt) {
                this.draw_amt = draw_amt;
            }

            public void setDraw_type(String draw_type) {
                this.draw_type = draw_type;
            }

            public void setDraw_date(String draw_date) {
                this.draw_date = draw_date;
            }

            public void setRow_num(String row_num) {
                this.row_num = row_num;
            }

            public void setWs_total_amt(String ws_total_amt) {
                this.ws_total_amt = ws_total_amt;
            }

            public void setTran_amt(String tran_amt) {
                this.tran_amt = tran_amt;
            }

            public void setRepair_name(String repair_name) {
                this.repair_name = repair_name;
            }

            public void setRepair_amt(String repair_amt) {
                this.repair_amt = repair_amt;
            }

            public void setBatch_no(String batch_no) {
                this.batch_no = batch_no;
            }

            public String getDraw_amt() {
                return draw_amt;
            }

            public String getDraw_type() {
                return draw_type;
            }

            public String getDraw_date() {
                return draw_date;
            }

            public String getRow_num() {
                return row_num;
            }

            public String getWs_total_amt() {
                return ws_total_amt;
            }

            public String getTran_amt() {
                return tran_amt;
            }

            public String getRepair_name() {
                return repair_name;
            }

            public String getRepair_amt() {
                return repair_amt;
            }

            public String getBatch_no() {
                return batch_no;
            }
        }
    }
}
