/*
 * Models a response whose message carries a list of items, each holding two strings, ou_addr and
 * ws_id. The outer getOu_addr_list returns the message's list only when the inherited
 * isResultSuccess check passes, and null otherwise. Callers must therefore handle null, both for a
 * failed result and for a message whose list was never set.
 */
package com.pelvivel.fund.model.selectlist;

import com.pelvivel.fund.model.common.CommonEntity;

import java.io.Serializable;
import java.util.List;

public class GateListResponse extends CommonEntity<GateListResponse.GateItemDetail> implements Serializable {

    public List<GateItemDetail.GateItem> getOu_addr_list() {
        // Assumes getMessage is non-null whenever the result reports success.
        if (isResultSuccess()) {
            return getMessage().getOu_addr_list();
        }
        return null;
    }


    public class GateItemDetail implements Serializable {

        private List<GateItem> ou_addr_list;

        public List<GateItem> getOu_addr_list() {
            return ou_addr_list;
        }

        public void setOu_addr_list(List<GateItem> ou_addr_list) {
            this.ou_addr_list = ou_addr_list;
        }

        public class GateItem implements Serializable {

            private String ou_addr;
            private String ws_id;

            public String getOu_addr() {
                return ou_addr;
            }

            public void setOu_addr(String ou_addr) {
                this.ou_addr = ou_addr;
            }

            public String getWs_id() {
                return ws_id;
            }

            public void setWs_id(String ws_id) {
                this.ws_id = ws_id;
            }
        }
    }
}
