/*
 * Holds one project row as a plain bean of ten fields, with a getter and a setter for each field
 * and no logic between them.
 */
package com.pelvivel.fund.model.filter;

import java.io.Serializable;

public class ProjectNameItemEntity implements Serializable{
    private long info_id;
    private String info_name;
    private String info_addr;
    private String info_code;
    /**
     * bal is a String while urgent_bal is a double, so an unset bal reads as null and an unset
     * urgent_bal reads as 0.0.
     */
    private String bal;
    private double urgent_bal;
    private int own_count;
    private double info_area;
    private int rownum_;
    private String org_name;

     /**
      * Sets only the id and the name; the other String fields stay null and the numeric ones stay
      * 0. For example, new ProjectNameItemEntity(7, name) gives getOwn_count() == 0 and getBal()
      * == null.
      */
     public ProjectNameItemEntity(long info_id,String info_name){
        this.info_id =info_id;
       this.info_name = info_name;
    }

    public ProjectNameItemEntity() {
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public void setBal(String bal) {
        this.bal = bal;
    }

    public void setRownum_(int rownum_) {
        this.rownum_ = rownum_;
    }

    public void setInfo_addr(String info_addr) {
        this.info_addr = info_addr;
    }

    public void setInfo_id(long info_id) {
        this.info_id = info_id;
    }

    public void setUrgent_bal(double urgent_bal) {
        this.urgent_bal = urgent_bal;
    }

    public void setInfo_name(String info_name) {
        this.info_name = info_name;
    }

    public void setOwn_count(int own_count) {
        this.own_count = own_count;
    }

    public void setInfo_code(String info_code) {
        this.info_code = info_code;
    }

    public void setInfo_area(double info_area) {
        this.info_area = info_area;
    }

    public String getOrg_name() {
        return org_name;
    }

    public String getBal() {
        return bal;
    }

    public int getRownum_() {
        return rownum_;
    }

    public String getInfo_addr() {
        return info_addr;
    }

    public long getInfo_id() {
        return info_id;
    }

    public double getUrgent_bal() {
        return urgent_bal;
    }

    public String getInfo_name() {
        return info_name;
    }

    public int getOwn_count() {
        return own_count;
    }

    public String getInfo_code() {
        return info_code;
    }

    public double getInfo_area() {
        return info_area;
    }
}
