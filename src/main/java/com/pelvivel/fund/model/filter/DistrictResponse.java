/*
 * Holds a response whose message payload carries a list of Hpb_info_listEntity records, and hands
 * that list back only when the inherited isResultSuccess() check passes, returning null otherwise.
 */
package com.pelvivel.fund.model.filter;

import com.pelvivel.fund.model.common.CommonEntity;

import java.io.Serializable;
import java.util.List;

public class DistrictResponse  extends CommonEntity<DistrictResponse.MessageEntity> implements Serializable {
    public List<Hpb_info_listEntity> getHpb_info_list() {

        if (isResultSuccess()) {
            return getMessage().getHpb_info_list();
        }
        return null;
    }

    public class MessageEntity{
        /**
         * Stays null until the setter below runs.
         */
        private List<Hpb_info_listEntity> hpb_info_list;

        public void setHpb_info_list(List<Hpb_info_listEntity> hpb_info_list) {
            this.hpb_info_list = hpb_info_list;
        }

        public List<Hpb_info_listEntity> getHpb_info_list() {
            return hpb_info_list;
        }

    }


}
