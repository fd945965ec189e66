/*
 * Holds a name and an id as Strings plus three numeric amounts. As a Serializable type made of
 * Strings and doubles, it can go through Java serialization whole.
 */
package com.pelvivel.fund.model.project;

import java.io.Serializable;

public class WsProjectListEntity implements Serializable{
    private String mo_name;
    /**
     * amt is public with no accessors and starts at 0. repair_amt and new_audit_price default to
     * 0.0 until set, so an unset value reads as zero rather than null.
     */
    public double amt=0;

    private double repair_amt;  //原始修缮金额
    private double new_audit_price; //最新审定金额

    private String mo_id;

    public double getNew_audit_price() {
        return new_audit_price;
    }

    public void setNew_audit_price(double new_audit_price) {
        this.new_audit_price = new_audit_price;
    }

    public void setMo_name(String mo_name) {
        this.mo_name = mo_name;
    }

    public void setRepair_amt(double repair_amt) {
        this.repair_amt = repair_amt;
    }

    public void setMo_id(String mo_id) {
        this.mo_id = mo_id;
    }

    public String getMo_name() {
        return mo_name;
    }



    public double getRepair_amt() {
        return repair_amt;
    }

    public String getMo_id() {
        return mo_id;
    }
}
