/*
 * Has the same shape as the 00 variant: a payload with a TranInfoEntity and a list of
 * BillListEntity rows, read through CommonEntity. getTran_info and getBill_list call getMessage()
 * only after isResultSuccess() succeeds, and otherwise return null.
 */
package com.pelvivel.fund.model.project;

import com.pelvivel.fund.model.common.CommonEntity;

import java.util.List;

public class ItemDetail011Response extends CommonEntity<ItemDetail011Response.Message011Entity> {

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
     * This is a non-static inner payload class, so creating one directly needs an enclosing
     * ItemDetail011Response instance.
     */
    public class Message011Entity {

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
