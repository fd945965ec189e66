/*
 * Wraps a list of HouBaseInfo rows, each a set of text fields read and written through plain
 * accessors. No value is converted or given a default, so unset fields read as null.
 */
package com.pelvivel.fund.model.home;

import java.util.ArrayList;

public class HouBaseInfoData {
    /**
     * Null until setHouBaseInfoList is called. The stored list is the caller's own object, not a
     * copy.
     */
    private ArrayList<HouBaseInfo> houBaseInfoList;

    public void setHouBaseInfoList(ArrayList<HouBaseInfo> houBaseInfoList){
        this.houBaseInfoList=houBaseInfoList;
    }

    public ArrayList<HouBaseInfo> getHouBaseInfoList(){
        return houBaseInfoList;
    }

    /**
     * Non-static inner class, so each row needs an enclosing HouBaseInfoData to be created and
     * keeps a reference to it.
     */
    public class HouBaseInfo {
        /**
         * bal is text, and a blank or null value reaches callers unchanged. Unlike the balance
         * getters of JieCunDanEntity, getBal substitutes no "0".
         */
        private String bal;
        private String info_addr;
        private String info_area;
        private String info_code;
        private String info_name;
        /**
         * is_show is kept as a raw string. Nothing here restricts it to particular values or turns
         * it into a boolean.
         */
        private String is_show;
        private String post_code;
        private String sect_name;

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public void setBal(String bal){
            this.bal=bal;
        }

        public String getBal(){
            return bal;
        }

        public void setInfo_addr(String info_addr){
            this.info_addr=info_addr;
        }

        public String getInfo_addr(){
            return info_addr;
        }

        public void setInfo_area(String info_area){
            this.info_area=info_area;
        }

        public String getInfo_area(){
            return info_area;
        }

        public void setInfo_code(String info_code){
            this.info_code=info_code;
        }

        public String getInfo_code(){
            return info_code;
        }

        public void setInfo_name(String info_name){
            this.info_name=info_name;
        }

        public String getInfo_name(){
            return info_name;
        }

        public void setPost_code(String post_code){
            this.post_code=post_code;
        }

        public String getPost_code(){
            return post_code;
        }

        public void setSect_name(String sect_name){
            this.sect_name=sect_name;
        }

        public String getSect_name(){
            return sect_name;
        }

    }
}
