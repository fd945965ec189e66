/*
 * Holds twenty text fields describing one record, set and read through plain accessor pairs with
 * no checks or derived values. Every field is a String, including the ones named as counts, areas
 * and dates, so the class never parses, trims or validates anything. A field that is never set
 * stays null. Because it implements Serializable and holds only Strings, the whole object can go
 * through Java serialization as is.
 */
package com.pelvivel.fund.model.project;

import java.io.Serializable;

public class SectInfoEntity implements Serializable{
    private String org_name;
    /**
     * devName is the only camelCase field. Under JavaBeans naming its accessors expose a property
     * called devName, while the rest keep their underscores; for example, getOrg_name gives the
     * property org_name.
     */
    private String devName;
    private String batch_no;
    private String sect_west;
    private String sect_east;
    /**
     * Stored exactly as passed, with no date format enforced, so any text or null is kept.
     */
    private String build_date;
    /**
     * rpt_own_count, rpt_area, lift_unit_count and rpt_unit_count are kept as text. Summing or
     * comparing them needs parsing by the caller, and Integer.parseInt or Double.parseDouble
     * throws on null or non-numeric text.
     */
    private String rpt_own_count;
    private String rpt_area;
    private String info_id;
    private String sect_remark;
    private String lift_unit_count;
    private String rpt_unit_count;
    private String info_addr;
    private String sect_south;
    /**
     * info_id and info_code are independent fields; nothing here ties one to the other or keeps
     * either unique.
     */
    private String info_code;
    private String dist_name;
    private String di_name_fu;
    private String info_name;
    private String sect_north;
    private String di_name_zhu;

    /**
     * Setters only assign the reference, so calling one twice keeps the last value.
     */
    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public void setInfo_addr(String info_addr) {
        this.info_addr = info_addr;
    }

    public void setInfo_id(String info_id) {
        this.info_id = info_id;
    }

    public void setBuild_date(String build_date) {
        this.build_date = build_date;
    }

    public void setSect_east(String sect_east) {
        this.sect_east = sect_east;
    }



    public void setInfo_name(String info_name) {
        this.info_name = info_name;
    }

    public void setSect_south(String sect_south) {
        this.sect_south = sect_south;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public void setDi_name_fu(String di_name_fu) {
        this.di_name_fu = di_name_fu;
    }

    public void setInfo_code(String info_code) {
        this.info_code = info_code;
    }

    public void setRpt_unit_count(String rpt_unit_count) {
        this.rpt_unit_count = rpt_unit_count;
    }

    public void setSect_remark(String sect_remark) {
        this.sect_remark = sect_remark;
    }

    public void setSect_west(String sect_west) {
        this.sect_west = sect_west;
    }

    public void setLift_unit_count(String lift_unit_count) {
        this.lift_unit_count = lift_unit_count;
    }

    public void setSect_north(String sect_north) {
        this.sect_north = sect_north;
    }

    public void setDi_name_zhu(String di_name_zhu) {
        this.di_name_zhu = di_name_zhu;
    }

    public void setRpt_own_count(String rpt_own_count) {
        this.rpt_own_count = rpt_own_count;
    }

    public void setBatch_no(String batch_no) {
        this.batch_no = batch_no;
    }

    public void setRpt_area(String rpt_area) {
        this.rpt_area = rpt_area;
    }

    public String getOrg_name() {
        return org_name;
    }

    public String getInfo_addr() {
        return info_addr;
    }

    public String getInfo_id() {
        return info_id;
    }

    public String getBuild_date() {
        return build_date;
    }

    public String getSect_east() {
        return sect_east;
    }



    public String getInfo_name() {
        return info_name;
    }

    public String getSect_south() {
        return sect_south;
    }

    public String getDevName() {
        return devName;
    }

    public String getDi_name_fu() {
        return di_name_fu;
    }

    public String getInfo_code() {
        return info_code;
    }

    public String getRpt_unit_count() {
        return rpt_unit_count;
    }

    public String getDist_name() {
        return dist_name;
    }

    /**
     * The dist_name pair sits among the getters rather than with the other setters, but it behaves
     * like every other accessor here.
     */
    public void setDist_name(String dist_name) {
        this.dist_name = dist_name;
    }

    public String getSect_remark() {
        return sect_remark;
    }

    public String getSect_west() {
        return sect_west;
    }

    public String getLift_unit_count() {
        return lift_unit_count;
    }

    public String getSect_north() {
        return sect_north;
    }

    public String getDi_name_zhu() {
        return di_name_zhu;
    }

    public String getRpt_own_count() {
        return rpt_own_count;
    }

    public String getBatch_no() {
        return batch_no;
    }

    public String getRpt_area() {
        return rpt_area;
    }
}
