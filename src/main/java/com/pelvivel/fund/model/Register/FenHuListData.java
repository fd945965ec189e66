/*
 * Serializable container for a list of FenHuItem entries, each holding an address, an id and an
 * is_cert value as strings. The list is stored and returned by reference, so changes a caller
 * makes to the ArrayList after setting it show up in later reads.
 */
package com.pelvivel.fund.model.Register;

import java.io.Serializable;
import java.util.ArrayList;

public class FenHuListData implements Serializable {

    private ArrayList<FenHuItem> hou_info_list;

    public void setHou_info_list(ArrayList<FenHuItem> hou_info_list) {
        this.hou_info_list = hou_info_list;
    }

    public ArrayList<FenHuItem> getHou_info_list() {
        return hou_info_list;
    }

    /**
     * Inner, not static: every item keeps a link to an enclosing FenHuListData and can only be
     * created through one.
     */
    public class FenHuItem implements Serializable {
        private String info_addr;
        private String info_id;
        private String is_cert;//是否补全信息

        public String getIs_cert() {
            return is_cert;
        }

        public void setIs_cert(String is_cert) {
            this.is_cert = is_cert;
        }

        public void setInfo_addr(String info_addr) {
            this.info_addr = info_addr;
        }

        public void setInfo_id(String info_id) {
            this.info_id = info_id;
        }

        public String getInfo_addr() {

            return info_addr;
        }

        public String getInfo_id() {
            return info_id;
        }
    }


}
