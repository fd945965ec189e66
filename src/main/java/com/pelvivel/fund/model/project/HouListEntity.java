/*
 * Carries one house row as String fields with plain getters and setters: an id, a batch number,
 * and name, area and address, each in an _h and a _q variant. It implements Serializable and holds
 * no logic.
 */
package com.pelvivel.fund.model.project;

import java.io.Serializable;

public class HouListEntity implements Serializable {



    /**
     * The _h and _q fields come in matching triples of name, area and address. Setting one variant
     * leaves the other unchanged, so the two triples can differ or be partly null.
     */
    private String info_name_h;
    /**
     * Area values are Strings, not numbers, so callers must parse them before any arithmetic and
     * handle null or non-numeric text.
     */
    private String info_area_h;
    private String info_addr_q;
    private String info_id;
    private String info_area_q;
    private String info_addr_h;
    private String info_name_q;
    private String batch_no;

    public void setInfo_name_h(String info_name_h) {
        this.info_name_h = info_name_h;
    }

    public void setInfo_area_h(String info_area_h) {
        this.info_area_h = info_area_h;
    }

    public void setInfo_addr_q(String info_addr_q) {
        this.info_addr_q = info_addr_q;
    }

    public void setInfo_id(String info_id) {
        this.info_id = info_id;
    }

    public void setInfo_area_q(String info_area_q) {
        this.info_area_q = info_area_q;
    }

    public void setInfo_addr_h(String info_addr_h) {
        this.info_addr_h = info_addr_h;
    }

    public void setInfo_name_q(String info_name_q) {
        this.info_name_q = info_name_q;
    }

    public void setBatch_no(String batch_no) {
        this.batch_no = batch_no;
    }

    public String getInfo_name_h() {
        return info_name_h;
    }

    public String getInfo_area_h() {
        return info_area_h;
    }

    public String getInfo_addr_q() {
        return info_addr_q;
    }

    public String getInfo_id() {
        return info_id;
    }

    public String getInfo_area_q() {
        return info_area_q;
    }

    public String getInfo_addr_h() {
        return info_addr_h;
    }

    public String getInfo_name_q() {
        return info_name_q;
    }

    public String getBatch_no() {
        return batch_no;
    }
}
