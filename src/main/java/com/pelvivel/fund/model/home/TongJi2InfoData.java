/*
 * Carries a statistics response as two lists: rsList with one TongJi2Info per row, and total_list
 * with TotalInfo summary entries. Every figure is a String stored as given. Nothing here sums
 * rsList into total_list, so the totals match the rows only if whoever fills the object makes them
 * match. Both nested classes are non-static inner classes, so creating one in code needs an
 * enclosing TongJi2InfoData instance.
 */
package com.pelvivel.fund.model.home;

import java.util.ArrayList;

public class TongJi2InfoData {
    private ArrayList<TongJi2Info> rsList;
    /**
     * The totals are kept as a list, so callers pick which entry to read. A null or empty list
     * means no totals were set.
     */
    private ArrayList<TotalInfo> total_list;

    public void setRsList(ArrayList<TongJi2Info> rsList) {
        this.rsList = rsList;
    }

    public ArrayList<TongJi2Info> getRsList() {
        return rsList;
    }

    public void setTotal_list(ArrayList<TotalInfo> total_list) {
        this.total_list = total_list;
    }

    public ArrayList<TotalInfo> getTotal_list() {
        return total_list;
    }

    /**
     * A row entry holding counts, area and amount as strings, with no parsing or range checks.
     */
    public class TongJi2Info {
        private String housecount;
        private String info_name;
        private String newsection;
        private String makeworkspacesection;
        private String workspacebatchcount;
        private String areasum;
        private String transferredamt;

        public void setAreasum(String areasum) {
            this.areasum = areasum;
        }

        public String getAreasum() {
            return areasum;
        }

        public void setHousecount(String housecount) {
            this.housecount = housecount;
        }

        public String getHousecount() {
            return housecount;
        }

        public void setInfo_name(String info_name) {
            this.info_name = info_name;
        }

        public String getInfo_name() {
            return info_name;
        }

        public void setMakeworkspacesection(String makeworkspacesection) {
            this.makeworkspacesection = makeworkspacesection;
        }

        public String getMakeworkspacesection() {
            return makeworkspacesection;
        }

        public void setNewsection(String newsection) {
            this.newsection = newsection;
        }

        public String getNewsection() {
            return newsection;
        }

        public void setTransferredamt(String transferredamt) {
            this.transferredamt = transferredamt;
        }

        public String getTransferredamt() {
            return transferredamt;
        }

        /**
         * Writes workspacebatchcount. This setter and the getter below are the only way to reach
         * that field, and their names are spelled without the c that the field name has.
         */
        public void setWorkspacebatchount(String workspacebatchcount) {
            this.workspacebatchcount = workspacebatchcount;
        }

        public String getWorkspacebatchount() {
            return workspacebatchcount;
        }

    }


    /**
     * A summary entry whose fields pair by name with TongJi2Info's batch count, area sum, house
     * count, make section and transferred amount. It is a separate type from the TotalInfo classes
     * nested in the other statistics holders, so instances cannot be swapped between them.
     */
    public class TotalInfo {
        private String total_BatchCount;
        private String total_areaSum;
        private String total_houseCount;
        private String total_makeSection;
        private String total_transferredAmt;

        public void setTotal_areaSum(String total_areaSum) {
            this.total_areaSum = total_areaSum;
        }

        public String getTotal_areaSum() {
            return total_areaSum;
        }

        public void setTotal_BatchCount(String total_BatchCount) {
            this.total_BatchCount = total_BatchCount;
        }

        public String getTotal_BatchCount() {
            return total_BatchCount;
        }

        public void setTotal_houseCount(String total_houseCount) {
            this.total_houseCount = total_houseCount;
        }

        public String getTotal_houseCount() {
            return total_houseCount;
        }

        public void setTotal_makeSection(String total_makeSection) {
            this.total_makeSection = total_makeSection;
        }

        public String getTotal_makeSection() {
            return total_makeSection;
        }

        public void setTotal_transferredAmt(String total_transferredAmt) {
            this.total_transferredAmt = total_transferredAmt;
        }

        public String getTotal_transferredAmt() {
            return total_transferredAmt;
        }
    }
}
