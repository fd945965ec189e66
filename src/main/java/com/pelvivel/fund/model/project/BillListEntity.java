/*
 * Carries one bill row, with plain getters and setters and no logic: names, a total amount, a
 * registration date and operator, a numeric id and a transfer amount. It implements Serializable,
 * so whole instances can pass through Java serialization.
 */
package com.pelvivel.fund.model.project;

import java.io.Serializable;

public class BillListEntity implements Serializable {

    private String ws_name;
    private String mo_name;
    /**
     * Amounts are doubles, so sums and comparisons carry binary rounding error; round or format
     * them before showing or comparing.
     */
    private double bo_tot_amt;
    /**
     * The registration date is kept as a String and never parsed here, so any ordering or date
     * arithmetic is left to the caller.
     */
    private String bo_reg_date;
    private String bo_reg_oper_name;
    /**
     * bo_id is an int and reads 0 until set, while the String fields stay null.
     */
    private int bo_id;
    private double reb_tran_amt;


    public void setWs_name(String ws_name) {
        this.ws_name = ws_name;
    }

    public void setMo_name(String mo_name) {
        this.mo_name = mo_name;
    }

    public void setBo_tot_amt(double bo_tot_amt) {
        this.bo_tot_amt = bo_tot_amt;
    }

    public void setBo_reg_date(String bo_reg_date) {
        this.bo_reg_date = bo_reg_date;
    }

    public void setBo_reg_oper_name(String bo_reg_oper_name) {
        this.bo_reg_oper_name = bo_reg_oper_name;
    }

    public void setBo_id(int bo_id) {
        this.bo_id = bo_id;
    }

    public void setReb_tran_amt(double reb_tran_amt) {
        this.reb_tran_amt = reb_tran_amt;
    }

    public String getWs_name() {
        return ws_name;
    }

    public String getMo_name() {
        return mo_name;
    }

    public double getBo_tot_amt() {
        return bo_tot_amt;
    }

    public String getBo_reg_date() {
        return bo_reg_date;
    }

    public String getBo_reg_oper_name() {
        return bo_reg_oper_name;
    }

    public int getBo_id() {
        return bo_id;
    }

    public double getReb_tran_amt() {
        return reb_tran_amt;
    }
}
