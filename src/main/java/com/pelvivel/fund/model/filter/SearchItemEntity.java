package com.pelvivel.fund.model.filter;

import java.io.Serializable;

/**
 * One organisation found by name. org_id is a primitive int, so an unset value reads as 0.
 */
public class SearchItemEntity implements Serializable {
    private String org_name;
    private int org_id;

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
}
