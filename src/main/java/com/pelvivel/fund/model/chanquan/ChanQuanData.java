/*
 * Response envelope whose message wraps a single house record with id, address, name, area, user
 * name and two cert strings. getHou_info on the outer class returns that record when a message
 * exists and null otherwise.
 */
package com.pelvivel.fund.model.chanquan;

import com.pelvivel.fund.model.common.CommonEntity;

public class ChanQuanData extends CommonEntity<ChanQuanData.Entity> {
    /**
     * Relies on isResultSuccess, which checks only that the message is non-null; a failing head
     * does not stop the record being returned, and a message with no hou_info still gives null.
     */
    public ChanQuanData.Entity.Hou_info getHou_info() {
        if (isResultSuccess()) {
            return getMessage().getHou_info();
        } else {
            return null;
        }
    }

    /**
     * Entity and its nested Hou_info are inner classes, so each needs an enclosing instance to be
     * created and keeps a reference to it.
     */
    public class Entity {
        private Hou_info hou_info;

        public Hou_info getHou_info() {
            return hou_info;
        }

        public void setHou_info(Hou_info hou_info) {
            this.hou_info = hou_info;
        }

        public class Hou_info {
            private String info_id;
            private String info_addr;
            private String info_name;
            private String info_area;
            /**
             * old_roper_cert and new_roper_cert are independent strings; nothing here checks that
             * they differ or that either is set.
             */
            private String old_roper_cert;
            private String new_roper_cert;
            private String user_name;

            public String getInfo_id() {
                return info_id;
            }

            public void setInfo_id(String info_id) {
                this.info_id = info_id;
            }

            public String getInfo_addr() {
                return info_addr;
            }

            public void setInfo_addr(String info_addr) {
                this.info_addr = info_addr;
            }

            public String getInfo_name() {
                return info_name;
            }

            public void setInfo_name(String info_name) {
                this.info_name = info_name;
            }

            public String getInfo_area() {
                return info_area;
            }

            public void setInfo_area(String info_area) {
                this.info_area = info_area;
            }

            public String getOld_roper_cert() {
                return old_roper_cert;
            }

            public void setOld_roper_cert(String old_roper_cert) {
                this.old_roper_cert = old_roper_cert;
            }

            public String getNew_roper_cert() {
                return new_roper_cert;
            }

            public void setNew_roper_cert(String new_roper_cert) {
                this.new_roper_cert = new_roper_cert;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }
        }
    }
}
