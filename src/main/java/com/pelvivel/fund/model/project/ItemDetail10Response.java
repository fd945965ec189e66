/*
 * Wraps a response whose payload holds one Urgent_workspace_infoEntity and a list of
 * WsProjectListEntity rows. The two getters return these only when the inherited isResultSuccess()
 * is true, and null otherwise. getEastCost totals the rows' repair amounts.
 */
package com.pelvivel.fund.model.project;

import com.pelvivel.fund.model.common.CommonEntity;

import java.io.Serializable;
import java.util.List;

public class ItemDetail10Response extends CommonEntity<ItemDetail10Response.MessageEntity> implements Serializable {

    public Urgent_workspace_infoEntity getUrgent_workspace_info() {
        if (isResultSuccess())
            return getMessage().getUrgent_workspace_info();
        return null;
    }

    public List<WsProjectListEntity> getRepair_type_list() {
        if (isResultSuccess())
            return getMessage().getRepair_type_list();
        return null;
    }

    /**
     * Adds getRepair_amt() of every non-null row from getRepair_type_list() and skips null
     * entries. For example, rows of 800.0, null and 150.5 give 950.5, and an empty list gives 0.0.
     */
    public double getEastCost() {
        double sum = 0.0;
        for (WsProjectListEntity entity : getRepair_type_list()) {
            if (entity != null) {
                sum += entity.getRepair_amt();
            }
        }
        return sum;
    }

    public class MessageEntity {
        private Urgent_workspace_infoEntity urgent_workspace_info;
        private List<WsProjectListEntity> repair_type_list;

        public void setUrgent_workspace_info(Urgent_workspace_infoEntity urgent_workspace_info) {
            this.urgent_workspace_info = urgent_workspace_info;
        }

        public void setRepair_type_list(List<WsProjectListEntity> repair_type_list) {
            this.repair_type_list = repair_type_list;
        }

        public Urgent_workspace_infoEntity getUrgent_workspace_info() {
            return urgent_workspace_info;
        }

        public List<WsProjectListEntity> getRepair_type_list() {
            return repair_type_list;
        }
    }
}
