/*
 * Flat holder for one emergency repair funds receipt. It has one String per value for account and
 * bank details, amounts, counts and areas, contacts, names, identifiers and a stage. Fields are
 * set only through their own setters and start null, because no constructor or defaults exist. No
 * value is computed from another: remain_amt is stored as given, not derived from total_amt and
 * repair_amt.
 */
package com.pelvivel.fund.model.home;

public class EmergencyRepairServiceReceiptFundsData {

    /**
     * An account value kept as text, so leading zeros and separators survive exactly as set.
     * Nothing here masks or checks it.
     */
    private String builder_acct;

    private String ws_id;

    private String deal_person;

    private String estimate_name;

    private String begin_date;

    /**
     * repair_amt, total_amt and remain_amt are independent. With total "1000" and repair "300",
     * remain_amt still holds whatever was last set, not "700", unless the caller writes that
     * value.
     */
    private String repair_amt;

    private String total_amt;

    private String remain_amt;

    private String supply_type;

    private String ws_wxl;

    private String ws_stage;

    private String info_name;

    private String info_addr;

    private String ws_name;

    private String request_id;

    /**
     * Counts and areas are text. Summing ou_count across records, or comparing areas, requires
     * parsing by the caller and handling null or blank values.
     */
    private String ou_count;

    private String ou_area;

    private String ou_mendong;

    private String urg_mt_name;

    private String modify_type;

    private String csp_name;

    /**
     * linkman and link_tel are separate fields with no pairing rule, so one can be set while the
     * other stays null.
     */
    private String linkman;

    private String link_tel;

    /**
     * builder_bank_code, builder_acct and builder_name are written through separate setters. A
     * record can hold a code without an account, or the reverse.
     */
    private String builder_bank_code;

    private String builder_name;

    private String builder_principal;

    /**
     * The accessors follow a different order from the field declarations. Each pair touches only
     * its own field, so their order has no effect.
     */
    public void setWs_stage(String ws_stage) {
        this.ws_stage = ws_stage;
    }

    public String getWs_stage() {
        return ws_stage;
    }

    public String getInfo_name() {
        return info_name;
    }

    public void setInfo_name(String info_name) {
        this.info_name = info_name;
    }

    public String getInfo_addr() {
        return info_addr;
    }

    public void setInfo_addr(String info_addr) {
        this.info_addr = info_addr;
    }

    public String getWs_name() {
        return ws_name;
    }

    public void setWs_name(String ws_name) {
        this.ws_name = ws_name;
    }

    public String getWs_id() {
        return ws_id;
    }

    public void setWs_id(String ws_id) {
        this.ws_id = ws_id;
    }

    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public String getOu_count() {
        return ou_count;
    }

    public void setOu_count(String ou_count) {
        this.ou_count = ou_count;
    }

    public String getOu_area() {
        return ou_area;
    }

    public void setOu_area(String ou_area) {
        this.ou_area = ou_area;
    }

    public String getOu_mendong() {
        return ou_mendong;
    }

    public void setOu_mendong(String ou_mendong) {
        this.ou_mendong = ou_mendong;
    }

    public String getUrg_mt_name() {
        return urg_mt_name;
    }

    public void setUrg_mt_name(String urg_mt_name) {
        this.urg_mt_name = urg_mt_name;
    }

    public String getWs_wxl() {
        return ws_wxl;
    }

    public void setWs_wxl(String ws_wxl) {
        this.ws_wxl = ws_wxl;
    }

    public String getModify_type() {
        return modify_type;
    }

    public void setModify_type(String modify_type) {
        this.modify_type = modify_type;
    }

    public String getEstimate_name() {
        return estimate_name;
    }

    public void setEstimate_name(String estimate_name) {
        this.estimate_name = estimate_name;
    }

    public String getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public String getRepair_amt() {
        return repair_amt;
    }

    public void setRepair_amt(String repair_amt) {
        this.repair_amt = repair_amt;
    }

    public String getTotal_amt() {
        return total_amt;
    }

    public void setTotal_amt(String total_amt) {
        this.total_amt = total_amt;
    }

    public String getRemain_amt() {
        return remain_amt;
    }

    public void setRemain_amt(String remain_amt) {
        this.remain_amt = remain_amt;
    }

    public String getSupply_type() {
        return supply_type;
    }

    public void setSupply_type(String supply_type) {
        this.supply_type = supply_type;
    }

    public String getCsp_name() {
        return csp_name;
    }

    public void setCsp_name(String csp_name) {
        this.csp_name = csp_name;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getLink_tel() {
        return link_tel;
    }

    public void setLink_tel(String link_tel) {
        this.link_tel = link_tel;
    }

    public String getBuilder_bank_code() {
        return builder_bank_code;
    }

    public void setBuilder_bank_code(String builder_bank_code) {
        this.builder_bank_code = builder_bank_code;
    }

    public String getBuilder_acct() {
        return builder_acct;
    }

    public void setBuilder_acct(String builder_acct) {
        this.builder_acct = builder_acct;
    }

    public String getBuilder_name() {
        return builder_name;
    }

    public void setBuilder_name(String builder_name) {
        this.builder_name = builder_name;
    }

    public String getBuilder_principal() {
        return builder_principal;
    }

    public void setBuilder_principal(String builder_principal) {
        this.builder_principal = builder_principal;
    }

    public String getDeal_person() {
        return deal_person;
    }

    public void setDeal_person(String deal_person) {
        this.deal_person = deal_person;
    }
}
