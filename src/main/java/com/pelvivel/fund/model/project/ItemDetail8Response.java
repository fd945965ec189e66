/*
 * Wraps a reply whose payload holds two SectInfoEntity records, sect_info_q and sect_info_h, of
 * the same type. Each top-level getter returns its record only when the inherited
 * isResultSuccess() is true, and null otherwise. MessageEntity is a non-static inner class, so
 * each instance needs an enclosing response.
 */
package com.pelvivel.fund.model.project;

import com.pelvivel.fund.model.common.CommonEntity;

import java.io.Serializable;

public class ItemDetail8Response extends CommonEntity<ItemDetail8Response.MessageEntity> implements Serializable {
    /**
     * The _q and _h getters read different fields. Swapping them would not be caught at compile
     * time, because both return SectInfoEntity.
     */
    public SectInfoEntity getSect_info_q() {
        if (isResultSuccess()) {//服务器请求成功
            return getMessage().getSect_info_q();
        }
        return null;
    }

    public SectInfoEntity getSect_info_h() {
        if (isResultSuccess()) {//服务器请求成功
            return getMessage().getSect_info_h();
        }
        return null;
    }

    public class MessageEntity {
        /**
         * sect_info_q
         */
        private SectInfoEntity sect_info_q;
        /**
         * sect_info_h
         */
        private SectInfoEntity sect_info_h;

        public void setSect_info_q(SectInfoEntity sect_info_q) {
            this.sect_info_q = sect_info_q;
        }

        public void setSect_info_h(SectInfoEntity sect_info_h) {
            this.sect_info_h = sect_info_h;
        }

        public SectInfoEntity getSect_info_q() {
            return sect_info_q;
        }

        public SectInfoEntity getSect_info_h() {
            return sect_info_h;
        }
    }
}
