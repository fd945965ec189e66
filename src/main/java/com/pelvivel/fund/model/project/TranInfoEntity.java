/*
 * Carries eight String fields for one record through getter and setter pairs. As a Serializable
 * type made only of Strings, it can be written with Java serialization directly.
 */
package com.pelvivel.fund.model.project;

import java.io.Serializable;

public class TranInfoEntity implements Serializable {
    private String tran_count;
    private String sum_owe_amt;
    private String info_name;
    private String batch_no;
    /**
     * tran_amt and sum_owe_amt are text, so any arithmetic needs the caller to parse them and to
     * handle null or non-numeric values.
     */
    private String tran_amt;
    private String info_code;
    /**
     * totalcount is set separately from tran_count; the class never compares them or derives one
     * from the other.
     */
    private String totalcount;
    private String tran_status;

    /**
     * tran_status is returned exactly as stored, and is null until setTran_status is called.
     */
    public String getTran_status() {
        return tran_status;
    }

    public void setTran_status(String tran_status) {
        this.tran_status = tran_status;
    }

    public void setTotalcount(String totalcount) {
        this.totalcount = totalcount;
    }

    public void setTran_count(String tran_count) {
        this.tran_count = tran_count;
    }

    public void setInfo_name(String info_name) {
        this.info_name = info_name;
    }

    public void setBatch_no(String batch_no) {
        this.batch_no = batch_no;
    }

    public void setTran_amt(String tran_amt) {
        this.tran_amt = tran_amt;
    }

    public void setSum_owe_amt(String sum_owe_amt) {
        this.sum_owe_amt = sum_owe_amt;
    }

    public void setInfo_code(String info_code) {
        this.info_code = info_code;
    }

    public String getTotalcount() {
        return totalcount;
    }

    public String getTran_count() {
        return tran_count;
    }

    public String getInfo_name() {
        return info_name;
    }

    public String getBatch_no() {
        return batch_no;
    }

    public String getTran_amt() {
        return tran_amt;
    }

    public String getSum_owe_amt() {
        return sum_owe_amt;
    }

    public String getInfo_code() {
        return info_code;
    }
}
