/*
 * Holds a list of cert entries, each pairing a code with a name, through a plain getter and
 * setter.
 */
package com.pelvivel.fund.model.project;

import java.util.ArrayList;

public class CertListData {

    /**
     * Typed as ArrayList rather than List, so the setter accepts only that concrete class. It
     * stores the reference it is given.
     */
    private ArrayList<CertListItem> certList;

    public void setCertList(ArrayList<CertListItem> certList) {
        this.certList = certList;
    }

    public ArrayList<CertListItem> getCertList() {
        return certList;
    }

    public class CertListItem {
        private String ci_sp_code;
        private String ci_sp_name;

        public void setCi_sp_code(String ci_sp_code) {
            this.ci_sp_code = ci_sp_code;
        }

        public void setCi_sp_name(String ci_sp_name) {
            this.ci_sp_name = ci_sp_name;
        }

        public String getCi_sp_code() {
            return ci_sp_code;
        }

        public String getCi_sp_name() {
            return ci_sp_name;
        }
    }
}
