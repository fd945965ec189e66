/*
 * Holds one ou_addr string, one element of ImageInfoMarkMessage's ou_addr_list.
 */
package com.pelvivel.fund.common.activity.model;

public class OurAddrList {

    private String ou_addr;

    public void setOu_addr(String ou_addr) {
        this.ou_addr = ou_addr;
    }
    public String getOu_addr() {
        return ou_addr;
    }

}
