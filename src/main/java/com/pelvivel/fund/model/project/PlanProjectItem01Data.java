/*
 * Exposes hou_list from a result envelope, with MessageEntity as the typed message payload that
 * CommonEntity carries.
 */
package com.pelvivel.fund.model.project;

import com.pelvivel.fund.model.common.CommonEntity;

import java.util.List;

public class PlanProjectItem01Data extends CommonEntity<PlanProjectItem01Data.MessageEntity>{

    /**
     * Returns null rather than an empty list when isResultSuccess() is false, so callers must
     * check for null before iterating.
     */
    public List<HouListEntity> getHou_list(){
        if (isResultSuccess()){
            return getMessage().getHou_list();
        }
        return null;
    }


    public class MessageEntity{

        private List<HouListEntity> hou_list;

        public void setHou_list(List<HouListEntity> hou_list) {
            this.hou_list = hou_list;
        }

        public List<HouListEntity> getHou_list() {
            return hou_list;
        }
    }

}
