/*
 * Wraps a CommonEntity whose message holds workspace info, two loosely typed file lists and a list
 * of WsProjectListEntity items, and totals two amounts over that list. getSum and getRepairCost
 * both read the list through getRepair_type_list(). On a failed result that list is null and both
 * return 0. Null elements are skipped in both loops.
 */
package com.pelvivel.fund.model.project;

import com.valroto.commonlib.util.GenericUtil;
import com.pelvivel.fund.model.common.CommonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 维修类型和维修品目
 */

public class ItemDetail20Response extends CommonEntity<ItemDetail20Response.MessageEntity> implements Serializable {

    //中标总额
    public double getSum() {
        List<WsProjectListEntity> data = getRepair_type_list();
        double sum = 0;
        // The loop runs only when GenericUtil.isEmpty does not report the list as empty; for
        // example, items with new_audit_price 100.0 and 250.5 plus one null element give 350.5.
        if (!GenericUtil.isEmpty(data)) {
            for (WsProjectListEntity wsProjectListEntity : data) {
                if (wsProjectListEntity != null) {
                    sum += wsProjectListEntity.getNew_audit_price();
                }
            }
        }
        return sum;
    }

    //维修资金
    public double getRepairCost() {
        double repair_cost = 0;
        List<WsProjectListEntity> data = getRepair_type_list();
        // Only null is checked here; an empty list simply skips the loop and also yields 0.
        if (data == null) {
            return repair_cost;
        }
        for (WsProjectListEntity wsProjectListEntity : data) {
            if (wsProjectListEntity != null) {
                // For example, repair_amt values 800.0 and 200.0 add up to 1000.0; as a double
                // sum, decimal amounts can carry binary rounding error.
                repair_cost += wsProjectListEntity.getRepair_amt();
            }
        }
        return repair_cost;
    }

    public Urgent_workspace_infoEntity getUrgent_workspace_info() {
        if (isResultSuccess()) {
            return getMessage().getUrgent_workspace_info();
        }
        return null;
    }

    public List<WsProjectListEntity> getRepair_type_list() {
        if (isResultSuccess()) {
            return getMessage().getRepair_type_list();
        }
        return null;
    }

    public class MessageEntity {

        private Urgent_workspace_infoEntity urgent_workspace_info;
        /**
         * The element type is a wildcard, so items read from these lists come back as Object and
         * need a cast.
         */
        private List<?> file_path_q;
        private List<?> file_path_h;
        private List<WsProjectListEntity> repair_type_list;

        public void setFile_path_q(List<?> file_path_q) {
            this.file_path_q = file_path_q;
        }

        public void setUrgent_workspace_info(Urgent_workspace_infoEntity urgent_workspace_info) {
            this.urgent_workspace_info = urgent_workspace_info;
        }

        public void setFile_path_h(List<?> file_path_h) {
            this.file_path_h = file_path_h;
        }

        public void setRepair_type_list(List<WsProjectListEntity> optionList) {
            this.repair_type_list = optionList;
        }

        public List<?> getFile_path_q() {
            return file_path_q;
        }

        public Urgent_workspace_infoEntity getUrgent_workspace_info() {
            return urgent_workspace_info;
        }

        public List<?> getFile_path_h() {
            return file_path_h;
        }

        public List<WsProjectListEntity> getRepair_type_list() {
            return repair_type_list;
        }

    }


}
