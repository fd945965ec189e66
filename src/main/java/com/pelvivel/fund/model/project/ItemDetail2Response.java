/*
 * Wraps a CommonEntity whose message holds one UrgentInfoEntity and an ArrayList of FlagInfo,
 * exposing each only when isResultSuccess() is true. getRepairCost builds on
 * getUrgent_workspace_info() to give that record's repair_amt as text.
 */
package com.pelvivel.fund.model.project;

import com.pelvivel.fund.model.common.CommonEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemDetail2Response extends CommonEntity<ItemDetail2Response.UrgentMessage> implements Serializable {

    public UrgentInfoEntity getUrgent_workspace_info() {
        if (isResultSuccess()) {
            return getMessage().getUrgent_workspace_info();
        }
        return null;
    }

    public ArrayList<FlagInfo> getFlagInfoList() {
        if (isResultSuccess()) {
            return getMessage().getFlag_info_list();
        }
        return null;
    }

    public String getRepairCost() {
        // Calls the gated getter twice, so on failure or a missing record this returns the empty
        // string instead of null; a present record with no repair_amt still returns null.
        if (getUrgent_workspace_info() != null) {
            return getUrgent_workspace_info().getRepair_amt();
        }
        return "";
    }

    public class UrgentMessage {

        private ArrayList<FlagInfo> flag_info_list;
        private UrgentInfoEntity urgent_workspace_info;

        public void setFlag_info_list(ArrayList<FlagInfo> flag_info_list) {
            this.flag_info_list = flag_info_list;
        }

        public ArrayList<FlagInfo> getFlag_info_list() {
            return flag_info_list;
        }

        public void setUrgent_workspace_info(UrgentInfoEntity urgent_workspace_info) {
            this.urgent_workspace_info = urgent_workspace_info;
        }

        public UrgentInfoEntity getUrgent_workspace_info() {
            return urgent_workspace_info;
        }

    }
}
