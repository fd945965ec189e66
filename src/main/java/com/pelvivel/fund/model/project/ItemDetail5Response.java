/*
 * Models a reply whose payload is one list of Hou_listEntity rows, each a flat record of nine
 * String fields. getHou_list() returns the payload's own list only when the inherited
 * isResultSuccess() is true, and returns null otherwise. MessageEntity and Hou_listEntity are
 * non-static inner classes, so a Hou_listEntity needs a MessageEntity instance, which in turn
 * needs a response instance.
 */
package com.pelvivel.fund.model.project;

import com.pelvivel.fund.model.common.CommonEntity;

import java.io.Serializable;
import java.util.List;

public class ItemDetail5Response extends CommonEntity<ItemDetail5Response.MessageEntity> implements Serializable {
    /**
     * Null has two causes: a non-success reply, or a successful payload whose list was never set.
     * An empty list means success with no rows. On success, getMessage() is used without a null
     * check.
     */
    public List<MessageEntity.Hou_listEntity> getHou_list() {
        if (isResultSuccess()) {//服务器请求成功
            return ((MessageEntity) getMessage()).getHou_list();
        }
        return null;
    }

    public class MessageEntity {
        /**
         * hou_list
         */
        private List<Hou_listEntity> hou_list;

        public void setHou_list(List<Hou_listEntity> hou_list) {
            this.hou_list = hou_list;
        }

        public List<Hou_listEntity> getHou_list() {
            return hou_list;
        }

        /**
         * All nine fields, including the flag-like ones, are Strings. Compare them with equals,
         * for example "1".equals(getExist_flag()), which also handles null. Using == tests object
         * identity, not content.
         */
        public class Hou_listEntity {
            /**
             * hou_pay_type : 1
             * exist_flag : 1
             * info_addr : 测试
             * info_id : 16
             * info_name : 2
             * hou_type : 1
             * batch_no : 2
             * info_code : 2
             * info_area : 2
             */

            private String hou_pay_type;
            private String exist_flag;
            private String info_addr;
            private String info_id;
            private String info_name;
            private String hou_type;
            private String batch_no;
            private String info_code;
            /**
             * Numeric text in the sample. Parse it before doing arithmetic, and check for null or
             * empty first.
             */
            private String info_area;

            public void setHou_pay_type(String hou_pay_type) {
                this.hou_pay_type = hou_pay_type;
            }

            public void setExist_flag(String exist_flag) {
                this.exist_flag = exist_flag;
            }

            public void setInfo_addr(String info_addr) {
                this.info_addr = info_addr;
            }

            public void setInfo_id(String info_id) {
                this.info_id = info_id;
            }

            public void setInfo_name(String info_name) {
                this.info_name = info_name;
            }

            public void setHou_type(String hou_type) {
                this.hou_type = hou_type;
            }

            public void setBatch_no(String batch_no) {
                this.batch_no = batch_no;
            }

            public void setInfo_code(String info_code) {
                this.info_code = info_code;
            }

            public void setInfo_area(String info_area) {
                this.info_area = info_area;
            }

            public String getHou_pay_type() {
                return hou_pay_type;
            }

            public String getExist_flag() {
                return exist_flag;
            }

            public String getInfo_addr() {
                return info_addr;
            }

            public String getInfo_id() {
                return info_id;
            }

            public String getInfo_name() {
                return info_name;
            }

            public String getHou_type() {
                return hou_type;
            }

            public String getBatch_no() {
                return batch_no;
            }

            public String getInfo_code() {
                return info_code;
            }

            public String getInfo_area() {
                return info_area;
            }
        }
    }
}
