/*
 * Reads a reply payload through the CommonEntity base; the payload holds one transaction record
 * and a list of BillListEntity rows. Both outer getters return null unless isResultSuccess()
 * holds. They can also return null when the payload lacks that part.
 */
package com.pelvivel.fund.model.project;

import com.pelvivel.fund.model.common.CommonEntity;

import java.util.List;

public class ItemDetail00Response extends CommonEntity<ItemDetail00Response.Message00Entity> {

    public TranInfoEntity getTran_info() {
        if(isResultSuccess()) {
            return getMessage().getTran_info();
        }
        return null;
    }

    public List<BillListEntity> getBill_list() {
        if(isResultSuccess()) {
            return getMessage().getBill_list();
        }
        return null;
    }

    /**
     * This is the payload type bound as the base class's type parameter. Its fields read null
     * until their setters run.
     */
    public class Message00Entity {

        private TranInfoEntity tran_info;
        private List<BillListEntity> bill_list;

        public void setTran_info(TranInfoEntity tran_info) {
            this.tran_info = tran_info;
        }

        public void setBill_list(List<BillListEntity> bill_list) {
            this.bill_list = bill_list;
        }

        public TranInfoEntity getTran_info() {
            return tran_info;
        }

        public List<BillListEntity> getBill_list() {
            return bill_list;
        }


    }
}
