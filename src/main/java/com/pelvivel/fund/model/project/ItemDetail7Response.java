/*
 * Wraps a reply whose payload has one TranInfoEntity and a list of BillListEntity rows. Each
 * top-level getter returns its part only when the inherited isResultSuccess() is true, and null
 * otherwise. MessageEntity is a non-static inner class, so it needs an enclosing response. Its
 * shape matches ItemDetail9Response's payload, but the two are separate types.
 */
package com.pelvivel.fund.model.project;

import com.pelvivel.fund.model.common.CommonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 请款单信息
 */
public class ItemDetail7Response extends CommonEntity<ItemDetail7Response.MessageEntity> implements Serializable{
    /**
     * Null covers both a non-success reply and a successful payload with no tran_info. On success,
     * getMessage() is used without a null check.
     */
    public TranInfoEntity getTran_info() {
        if (isResultSuccess()) {//服务器请求成功
            return getMessage().getTran_info();
        }
        return null;
    }

    public List<BillListEntity> getBill_list() {
        if (isResultSuccess()) {//服务器请求成功
            return ((MessageEntity) getMessage()).getBill_list();
        }
        return null;
    }

    public class MessageEntity {
        /**
         * tran_info
         */
        private TranInfoEntity tran_info;
        /**
         * bill_list
         */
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
