/*
 * Holds sixteen String fields for one record, with the setters listed first and the getters after,
 * and no validation, defaults or computed values. Each field starts null and keeps whatever text
 * or null its setter last received.
 */
package com.pelvivel.fund.model.project;

public class Work_infoEntity {
    private String ws_name;
    private String repair_content;
    private String conceit_type;
    private String remark;
    /**
     * ws_eastimate_amt, ws_oversee_amt, ws_total_amt and repair_amt are separate strings. The
     * class never adds them up or checks that a total matches its parts, so any such rule must be
     * applied by the caller after parsing.
     */
    private String ws_eastimate_amt;
    private String oversee_unit;
    private String east_name;
    private String ws_oversee_amt;
    private String repair_reason;
    /**
     * execute_date is stored as text with no format enforced. Comparing two values with
     * String.compareTo orders them by characters, not by date, unless they share one fixed format.
     */
    private String execute_date;
    /**
     * bid_type, conceit_type and structure_type accept any text; no set of allowed values is
     * checked here.
     */
    private String bid_type;
    private String bid_name;
    private String structure_type;
    private String repair_amt;
    private String ws_total_amt;
    private String ws_id;

    /**
     * Each setter assigns the argument as is, so passing null clears the field.
     */
    public void setWs_name(String ws_name) {
        this.ws_name = ws_name;
    }

    public void setRepair_content(String repair_content) {
        this.repair_content = repair_content;
    }

    public void setConceit_type(String conceit_type) {
        this.conceit_type = conceit_type;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setWs_eastimate_amt(String ws_eastimate_amt) {
        this.ws_eastimate_amt = ws_eastimate_amt;
    }

    public void setOversee_unit(String oversee_unit) {
        this.oversee_unit = oversee_unit;
    }

    public void setEast_name(String east_name) {
        this.east_name = east_name;
    }

    public void setWs_oversee_amt(String ws_oversee_amt) {
        this.ws_oversee_amt = ws_oversee_amt;
    }

    public void setRepair_reason(String repair_reason) {
        this.repair_reason = repair_reason;
    }

    public void setExecute_date(String execute_date) {
        this.execute_date = execute_date;
    }

    public void setBid_type(String bid_type) {
        this.bid_type = bid_type;
    }

    public void setBid_name(String bid_name) {
        this.bid_name = bid_name;
    }

    public void setStructure_type(String structure_type) {
        this.structure_type = structure_type;
    }

    public void setRepair_amt(String repair_amt) {
        this.repair_amt = repair_amt;
    }

    public void setWs_total_amt(String ws_total_amt) {
        this.ws_total_amt = ws_total_amt;
    }

    public void setWs_id(String ws_id) {
        this.ws_id = ws_id;
    }

    public String getWs_name() {
        return ws_name;
    }

    public String getRepair_content() {
        return repair_content;
    }

    public String getConceit_type() {
        return conceit_type;
    }

    public String getRemark() {
        return remark;
    }

    public String getWs_eastimate_amt() {
        return ws_eastimate_amt;
    }

    public String getOversee_unit() {
        return oversee_unit;
    }

    public String getEast_name() {
        return east_name;
    }

    public String getWs_oversee_amt() {
        return ws_oversee_amt;
    }

    public String getRepair_reason() {
        return repair_reason;
    }

    public String getExecute_date() {
        return execute_date;
    }

    public String getBid_type() {
        return bid_type;
    }

    public String getBid_name() {
        return bid_name;
    }

    public String getStructure_type() {
        return structure_type;
    }

    /**
     * Parsing the returned amount with Double.parseDouble throws NullPointerException when it was
     * never set and NumberFormatException for non-numeric text.
     */
    public String getRepair_amt() {
        return repair_amt;
    }

    public String getWs_total_amt() {
        return ws_total_amt;
    }

    public String getWs_id() {
        return ws_id;
    }
}
