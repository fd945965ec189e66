/*
 * Pairs five String fields, each with a plain setter and getter, with a public numeric amt that
 * callers read and write directly.
 */
package com.pelvivel.fund.model.project;

public class Urgent_workspace_infoEntity {
    private String ws_name;
    private String eastreport_name;
    private String info_name;
    private String ws_id;
    private String sect_addr;
    /**
     * amt is public with no accessors and starts at 0, so any code can overwrite it or add to it;
     * adding 120.5 and then 30 leaves 150.5. As a double it holds binary approximations, so
     * decimal sums may not be exact.
     */
    public double amt=0;

    public void setWs_name(String ws_name) {
        this.ws_name = ws_name;
    }

    public void setEastreport_name(String eastreport_name) {
        this.eastreport_name = eastreport_name;
    }

    public void setInfo_name(String info_name) {
        this.info_name = info_name;
    }

    public void setWs_id(String ws_id) {
        this.ws_id = ws_id;
    }

    public void setSect_addr(String sect_addr) {
        this.sect_addr = sect_addr;
    }

    public String getWs_name() {
        return ws_name;
    }

    public String getEastreport_name() {
        return eastreport_name;
    }

    public String getInfo_name() {
        return info_name;
    }

    public String getWs_id() {
        return ws_id;
    }

    public String getSect_addr() {
        return sect_addr;
    }
}
