/*
 * Collects the text fields of one record together with a list of FlagInfo entries. All of them are
 * reached through getter and setter pairs that only assign or return the stored value. Every
 * scalar field is a String, so amounts, counts, areas, dates and phone values are kept exactly as
 * given, never parsed, and stay null until set. toString builds a single line of text from the
 * fields and the list. Unlike SectInfoEntity and TranInfoEntity, this class does not implement
 * Serializable.
 */
package com.pelvivel.fund.model.project;

import java.util.ArrayList;

public class UrgentInfoEntity {
    private String builder_principal;
    private String modify_type;
    private String circs;
    private String builder_bank_code;
    private String link_tel;
    /**
     * budget_amt, total_amt, remain_amt and repair_amt are independent strings. Nothing here keeps
     * remain_amt equal to any difference of the others, so a caller that needs that must compute
     * it after parsing.
     */
    private String budget_amt;
    private String estimate_name;
    private String total_amt;
    private String searcher_name;
    /**
     * ws_id and request_id are separate strings with no uniqueness or format check.
     */
    private String ws_id;
    private String deal_person;
    private String ws_name;
    private String info_addr;
    private String builder_acct;
    private String info_name;
    /**
     * begin_date is free text with no format check, so a caller comparing dates has to parse it
     * and cope with null.
     */
    private String begin_date;
    private String supply_type;
    private String ou_area;
    private String remain_amt;
    private String hpb_initnotion;
    private String csp_name;
    private String urg_mt_name;
    private String request_id;
    private String repair_amt;
    private String ou_count;
    private String linkman;
    private String builder_name;
    private String ws_wxl;
    private String ou_mendong;
    private String txt_remark;
    private String ws_stage;


    /**
     * Unlike the scalar fields, this is a mutable list. It is typed as ArrayList rather than List,
     * so the setter argument must be an ArrayList or a subclass.
     */
    private ArrayList<FlagInfo> flag_info_list;


    /**
     * The ws_stage, flag_info_list, txt_remark and ou_mendong accessor pairs are grouped ahead of
     * the other setters; their position has no effect on behaviour.
     */
    public void setWs_stage(String ws_stage) {
        this.ws_stage = ws_stage;
    }

    public String getWs_stage() {
        return ws_stage;
    }

    /**
     * Stores the caller's list reference without copying, so later changes the caller makes to
     * that list show up here. Null is accepted.
     */
    public void setFlag_info_list(ArrayList<FlagInfo> flag_info_list) {
        this.flag_info_list = flag_info_list;
    }

    /**
     * Returns the internal list itself, so adding or removing through the result changes this
     * object's state. The result is null if the setter was never called.
     */
    public ArrayList<FlagInfo> getFlag_info_list() {
        return flag_info_list;
    }

    public String getTxt_remark() {
        return txt_remark;
    }

    public void setTxt_remark(String txt_remark) {
        this.txt_remark = txt_remark;
    }

    public String getOu_mendong() {
        return ou_mendong;
    }

    public void setOu_mendong(String ou_mendong) {
        this.ou_mendong = ou_mendong;
    }

    public void setBuilder_principal(String builder_principal) {
        this.builder_principal = builder_principal;
    }

    public void setModify_type(String modify_type) {
        this.modify_type = modify_type;
    }

    public void setCircs(String circs) {
        this.circs = circs;
    }

    public void setBuilder_bank_code(String builder_bank_code) {
        this.builder_bank_code = builder_bank_code;
    }

    /**
     * link_tel is kept as given, with no digit or length check.
     */
    public void setLink_tel(String link_tel) {
        this.link_tel = link_tel;
    }

    public void setBudget_amt(String budget_amt) {
        this.budget_amt = budget_amt;
    }

    public void setEstimate_name(String estimate_name) {
        this.estimate_name = estimate_name;
    }

    public void setTotal_amt(String total_amt) {
        this.total_amt = total_amt;
    }

    public void setSearcher_name(String searcher_name) {
        this.searcher_name = searcher_name;
    }

    public void setWs_id(String ws_id) {
        this.ws_id = ws_id;
    }

    public void setDeal_person(String deal_person) {
        this.deal_person = deal_person;
    }

    public void setWs_name(String ws_name) {
        this.ws_name = ws_name;
    }

    public void setInfo_addr(String info_addr) {
        this.info_addr = info_addr;
    }

    public void setBuilder_acct(String builder_acct) {
        this.builder_acct = builder_acct;
    }

    public void setInfo_name(String info_name) {
        this.info_name = info_name;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public void setSupply_type(String supply_type) {
        this.supply_type = supply_type;
    }

    public void setOu_area(String ou_area) {
        this.ou_area = ou_area;
    }

    public void setRemain_amt(String remain_amt) {
        this.remain_amt = remain_amt;
    }

    public void setHpb_initnotion(String hpb_initnotion) {
        this.hpb_initnotion = hpb_initnotion;
    }

    public void setCsp_name(String csp_name) {
        this.csp_name = csp_name;
    }

    public void setUrg_mt_name(String urg_mt_name) {
        this.urg_mt_name = urg_mt_name;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setRepair_amt(String repair_amt) {
        this.repair_amt = repair_amt;
    }

    public void setOu_count(String ou_count) {
        this.ou_count = ou_count;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public void setBuilder_name(String builder_name) {
        this.builder_name = builder_name;
    }

    public void setWs_wxl(String ws_wxl) {
        this.ws_wxl = ws_wxl;
    }

    public String getBuilder_principal() {
        return builder_principal;
    }

    public String getModify_type() {
        return modify_type;
    }

    public String getCircs() {
        return circs;
    }

    public String getBuilder_bank_code() {
        return builder_bank_code;
    }

    public String getLink_tel() {
        return link_tel;
    }

    public String getBudget_amt() {
        return budget_amt;
    }

    public String getEstimate_name() {
        return estimate_name;
    }

    public String getTotal_amt() {
        return total_amt;
    }

    public String getSearcher_name() {
        return searcher_name;
    }

    public String getWs_id() {
        return ws_id;
    }

    public String getDeal_person() {
        return deal_person;
    }

    public String getWs_name() {
        return ws_name;
    }

    public String getInfo_addr() {
        return info_addr;
    }

    public String getBuilder_acct() {
        return builder_acct;
    }

    public String getInfo_name() {
        return info_name;
    }

    public String getBegin_date() {
        return begin_date;
    }

    public String getSupply_type() {
        return supply_type;
    }

    public String getOu_area() {
        return ou_area;
    }

    public String getRemain_amt() {
        return remain_amt;
    }

    public String getHpb_initnotion() {
        return hpb_initnotion;
    }

    public String getCsp_name() {
        return csp_name;
    }

    public String getUrg_mt_name() {
        return urg_mt_name;
    }

    public String getRequest_id() {
        return request_id;
    }

    public String getRepair_amt() {
        return repair_amt;
    }

    public String getOu_count() {
        return ou_count;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getBuilder_name() {
        return builder_name;
    }

    public String getWs_wxl() {
        return ws_wxl;
    }

    /**
     * These two fields are declared after the getters, which does not change how their accessors
     * work, and both start as null.
     */
    private String hpb_principal;
    private String reque_flag;

    public String getHpb_principal()
    {
        return hpb_principal;
    }

    public void setHpb_principal(String hpb_principal)
    {
        this.hpb_principal = hpb_principal;
    }

    /**
     * reque_flag is returned as stored, and the class attaches no meaning to any particular value.
     */
    public String getReque_flag()
    {
        return reque_flag;
    }

    public void setReque_flag(String reque_flag)
    {
        this.reque_flag = reque_flag;
    }

    /**
     * Produces one line of the form UrgentInfoEntity{name='value', ...}. A null String field
     * prints as name='null' with quotes, because string concatenation turns null into the text
     * null.
     */
    @Override
    public String toString() {
        // flag_info_list is appended without quotes through ArrayList.toString, which prints [a,
        // b] using each element's own toString, or prints null when the list was never set. A new
        // field must be added to this chain by hand to appear in the output.
        return "UrgentInfoEntity{" +
                "builder_principal='" + builder_principal + '\'' +
                ", modify_type='" + modify_type + '\'' +
                ", circs='" + circs + '\'' +
                ", builder_bank_code='" + builder_bank_code + '\'' +
                ", link_tel='" + link_tel + '\'' +
                ", budget_amt='" + budget_amt + '\'' +
                ", estimate_name='" + estimate_name + '\'' +
                ", total_amt='" + total_amt + '\'' +
                ", searcher_name='" + searcher_name + '\'' +
                ", ws_id='" + ws_id + '\'' +
                ", deal_person='" + deal_person + '\'' +
                ", ws_name='" + ws_name + '\'' +
                ", info_addr='" + info_addr + '\'' +
                ", builder_acct='" + builder_acct + '\'' +
                ", info_name='" + info_name + '\'' +
                ", begin_date='" + begin_date + '\'' +
                ", supply_type='" + supply_type + '\'' +
                ", ou_area='" + ou_area + '\'' +
                ", remain_amt='" + remain_amt + '\'' +
                ", hpb_initnotion='" + hpb_initnotion + '\'' +
                ", csp_name='" + csp_name + '\'' +
                ", urg_mt_name='" + urg_mt_name + '\'' +
                ", request_id='" + request_id + '\'' +
                ", repair_amt='" + repair_amt + '\'' +
                ", ou_count='" + ou_count + '\'' +
                ", linkman='" + linkman + '\'' +
                ", builder_name='" + builder_name + '\'' +
                ", ws_wxl='" + ws_wxl + '\'' +
                ", ou_mendong='" + ou_mendong + '\'' +
                ", txt_remark='" + txt_remark + '\'' +
                ", ws_stage='" + ws_stage + '\'' +
                ", flag_info_list=" + flag_info_list +
                ", reque_flag='" + reque_flag + '\'' +
                '}';
    }

}
