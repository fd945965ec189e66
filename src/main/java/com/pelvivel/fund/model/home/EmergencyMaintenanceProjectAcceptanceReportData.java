/*
 * Flat holder for one acceptance report. It has one String per value: names and amounts, several
 * flags, paired opinion and principal fields, dates, identifiers and a stage. Each getter returns
 * exactly what its setter last stored, and an unset field is null, since no constructor or default
 * values exist. Nothing in the class derives one field from another or checks any value.
 */
package com.pelvivel.fund.model.home;

public class EmergencyMaintenanceProjectAcceptanceReportData {

    /**
     * total_amt is text, like every field here, so the caller must parse it and allow for null
     * before doing any arithmetic.
     */
    private String ws_wxl;
    private String deal_person;
    private String total_amt;
    private String ws_name;
    private String inspect_date;

    /**
     * Each of the four flags is an unconstrained String. Callers should compare them
     * constant-first, since an unset flag is null.
     */
    private String check_flag;

    private String final_flag;

    private String east_flag;

    private String draw_flag;

    /**
     * Stored independently of the flags above; setting a conclusion does not change any flag, and
     * setting a flag does not change the conclusion.
     */
    private String sum_conclusion;

    /**
     * builder, csp and hoc each have a notion field and a principal field, written through
     * separate setters. Filling one of a pair leaves the other null.
     */
    private String builder_notion;

    private String builder_principal;

    private String csp_notion;

    private String csp_principal;

    private String hoc_notion;

    private String hoc_principal;

    /**
     * Unlike builder, csp and hoc, this prefix has only a notion field and no matching principal
     * field.
     */
    private String phb_initnotion;

    public String getPhb_initnotion() {
        return phb_initnotion;
    }

    public void setPhb_initnotion(String phb_initnotion) {
        this.phb_initnotion = phb_initnotion;
    }

    public String getDeal_person() {
        return deal_person;
    }

    public void setDeal_person(String deal_person) {
        this.deal_person = deal_person;
    }

    public String getWs_name() {
        return ws_name;
    }

    public void setWs_name(String ws_name) {
        this.ws_name = ws_name;
    }

    public String getTotal_amt() {
        return total_amt;
    }

    public void setTotal_amt(String total_amt) {
        this.total_amt = total_amt;
    }

    public String getWs_wxl() {
        return ws_wxl;
    }

    public void setWs_wxl(String ws_wxl) {
        this.ws_wxl = ws_wxl;
    }

    /**
     * The second block of fields has its accessors declared in the same order as the fields, while
     * the first block's accessors are interleaved. Declaration order has no effect on behaviour.
     */
    private String mt_name;

    private String info_name;

    private String project_location;

    /**
     * start_date, end_date and inspect_date are plain text. No format is enforced and no order
     * between them is checked, so an end before its start is stored as given.
     */
    private String start_date;

    private String end_date;

    /**
     * Identifiers are kept as strings, so leading zeros survive. "007" and "7" are different
     * values here.
     */
    private String request_id;

    private String ws_id;

    private String ws_stage;

    public void setWs_stage(String ws_stage) {
        this.ws_stage = ws_stage;
    }

    public String getWs_stage() {
        return ws_stage;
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

    public String getMt_name() {
        return mt_name;
    }

    public void setMt_name(String mt_name) {
        this.mt_name = mt_name;
    }

    public String getInfo_name() {
        return info_name;
    }

    public void setInfo_name(String info_name) {
        this.info_name = info_name;
    }

    public String getProject_location() {
        return project_location;
    }

    public void setProject_location(String project_location) {
        this.project_location = project_location;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getBuilder_notion() {
        return builder_notion;
    }

    public void setBuilder_notion(String builder_notion) {
        this.builder_notion = builder_notion;
    }

    public String getBuilder_principal() {
        return builder_principal;
    }

    public void setBuilder_principal(String builder_principal) {
        this.builder_principal = builder_principal;
    }

    public String getCsp_notion() {
        return csp_notion;
    }

    public void setCsp_notion(String csp_notion) {
        this.csp_notion = csp_notion;
    }

    public String getCsp_principal() {
        return csp_principal;
    }

    public void setCsp_principal(String csp_principal) {
        this.csp_principal = csp_principal;
    }

    public String getHoc_notion() {
        return hoc_notion;
    }

    public void setHoc_notion(String hoc_notion) {
        this.hoc_notion = hoc_notion;
    }

    public String getHoc_principal() {
        return hoc_principal;
    }

    public void setHoc_principal(String hoc_principal) {
        this.hoc_principal = hoc_principal;
    }

    public String getSum_conclusion() {
        return sum_conclusion;
    }

    public void setSum_conclusion(String sum_conclusion) {
        this.sum_conclusion = sum_conclusion;
    }

    public String getDraw_flag() {
        return draw_flag;
    }

    public void setDraw_flag(String draw_flag) {
        this.draw_flag = draw_flag;
    }

    public String getEast_flag() {
        return east_flag;
    }

    public void setEast_flag(String east_flag) {
        this.east_flag = east_flag;
    }

    public String getFinal_flag() {
        return final_flag;
    }

    public void setFinal_flag(String final_flag) {
        this.final_flag = final_flag;
    }

    public String getCheck_flag() {
        return check_flag;
    }

    public void setCheck_flag(String check_flag) {
        this.check_flag = check_flag;
    }

    public String getInspect_date() {
        return inspect_date;
    }

    public void setInspect_date(String inspect_date) {
        this.inspect_date = inspect_date;
    }

}
