/*
 * Holds one organisation entry: an org name, an int org id and a house id string. The no-argument
 * constructor leaves every field at its default, and the three-argument constructor fills all
 * three at once.
 */
package com.pelvivel.fund.model.filter;

import java.io.Serializable;

public class Hpb_info_listEntity implements Serializable {
    private String org_name;
    private int org_id;
    private String house_id;

    public Hpb_info_listEntity() {
    }

    public Hpb_info_listEntity(String org_name, int org_id, String house_id) {
        this.org_name = org_name;
        this.org_id = org_id;
        this.house_id = house_id;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

    public String getHouse_id() {
        return house_id;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public void setOrg_id(int org_id) {
        this.org_id = org_id;
    }

    public String getOrg_name() {
        return org_name;
    }

    public int getOrg_id() {
        return org_id;
    }

    /**
     * Lists all three fields; the String ones are wrapped in single quotes, so an unset org_name
     * prints as org_name='null'.
     */
    @Override
    public String toString() {
        return "Hpb_info_listEntity{" +
                "org_name='" + org_name + '\'' +
                ", org_id=" + org_id +
                ", house_id='" + house_id + '\'' +
                '}';
    }
}
