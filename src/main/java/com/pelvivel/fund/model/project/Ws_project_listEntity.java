/*
 * Keeps six String fields with plain accessor pairs. Unlike WsProjectListEntity, which holds
 * repair_amt as a double, this class keeps repair_amt, eastimate_amt, hou_area and hou_nums as
 * text.
 */
package com.pelvivel.fund.model.project;

public class Ws_project_listEntity {
    private String hou_area;
    private String mo_name;
    /**
     * Because these values are strings, an unset one reads as null, not 0, and arithmetic needs
     * parsing. For example, "12.5" parses to 12.5, while null makes Double.parseDouble throw.
     */
    private String eastimate_amt;
    private String hou_nums;
    private String repair_amt;
    private String mo_id;

    public void setHou_area(String hou_area) {
        this.hou_area = hou_area;
    }

    public void setMo_name(String mo_name) {
        this.mo_name = mo_name;
    }

    public void setEastimate_amt(String eastimate_amt) {
        this.eastimate_amt = eastimate_amt;
    }

    public void setHou_nums(String hou_nums) {
        this.hou_nums = hou_nums;
    }

    public void setRepair_amt(String repair_amt) {
        this.repair_amt = repair_amt;
    }

    public void setMo_id(String mo_id) {
        this.mo_id = mo_id;
    }

    public String getHou_area() {
        return hou_area;
    }

    public String getMo_name() {
        return mo_name;
    }

    public String getEastimate_amt() {
        return eastimate_amt;
    }

    public String getHou_nums() {
        return hou_nums;
    }

    public String getRepair_amt() {
        return repair_amt;
    }

    public String getMo_id() {
        return mo_id;
    }
}
