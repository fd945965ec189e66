/*
 * Holds a list of HouseListItem rows, each made of six text fields with plain accessors and no
 * defaults.
 */
package com.pelvivel.fund.model.home;

import java.util.ArrayList;

/**
 * @Description: 房屋列表的返回实体类
 */
public class HouseListData {
    /**
     * Null until setHouListRs is called. The setter keeps the caller's list rather than a copy.
     */
    private ArrayList<HouseListItem> houListRs;
    public void setHouListRs(ArrayList<HouseListItem> houListRs){
        this.houListRs=houListRs;
    }

    public ArrayList<HouseListItem> getHouListRs(){
        return houListRs;
    }

    /**
     * Non-static inner class, created only through an enclosing HouseListData and holding a
     * reference to it.
     */
    public class HouseListItem {
        private String info_addr;
        private String info_area;
        private String info_id;
        private String info_name;
        /**
         * is_flag is a raw string. No code here checks or interprets its value.
         */
        private String is_flag;
        private String sect_name;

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

        public void setInfo_id(String info_id){
            this.info_id=info_id;
        }

        public String getInfo_id(){
            return info_id;
        }

        public void setInfo_name(String info_name){
            this.info_name=info_name;
        }

        public String getInfo_name(){
            return info_name;
        }

        public void setIs_flag(String is_flag){
            this.is_flag=is_flag;
        }

        public String getIs_flag(){
            return is_flag;
        }

        public void setSect_name(String sect_name){
            this.sect_name=sect_name;
        }

        public String getSect_name(){
            return sect_name;
        }
    }
}
