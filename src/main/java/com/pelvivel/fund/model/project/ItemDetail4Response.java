/*
 * Wraps a reply whose payload is a single list of HouListEntity items. getHou_list() returns that
 * list only when the inherited isResultSuccess() is true, and null otherwise. MessageEntity is a
 * non-static inner class, so each instance needs an enclosing response.
 */
package com.pelvivel.fund.model.project;

import com.pelvivel.fund.model.common.CommonEntity;

import java.io.Serializable;
import java.util.List;

public class ItemDetail4Response extends CommonEntity<ItemDetail4Response.MessageEntity> implements Serializable {
    public List<HouListEntity> getHou_list() {
        if (isResultSuccess()) {//服务器请求成功
            return ((MessageEntity) getMessage()).getHou_list();
        }
        return null;
    }

    public class MessageEntity {
        /**
         * hou_list
         */
        private List<HouListEntity> hou_list;

        public void setHou_list(List<HouListEntity> hou_list) {
            this.hou_list = hou_list;
        }

        public List<HouListEntity> getHou_list() {
            return hou_list;
        }


    }
}
