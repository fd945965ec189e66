/*
 * Wraps a paged list response whose inherited message payload is a HouseListMessage holding a
 * CommonPage and a list of Hou_infoEntity rows. The outer getHouList and getPage reach into that
 * payload and return null when no message is present, so callers must check for null. The message
 * and row classes are non-static inner classes, so each instance is tied to an enclosing instance
 * of its outer class.
 */
package com.pelvivel.fund.model.filter;

import com.pelvivel.fund.model.common.CommonEntity;
import com.pelvivel.fund.model.common.CommonPage;

import java.io.Serializable;
import java.util.List;

public class HouseListResponse extends CommonEntity<HouseListResponse.HouseListMessage> implements Serializable {

    /**
     * Checks only that a message exists, not whether the result succeeded; a present message whose
     * list was never set still yields null.
     */
    public List<HouseListMessage.Hou_infoEntity> getHouList() {
        if (getMessage() != null) {
            return getMessage().getOhou_list();
        }
        return null;
    }

    /**
     * Follows the same null rule as getHouList: with no message there is no page, and the result
     * is null.
     */
    public CommonPage getPage() {
        if (getMessage() != null) {
            return getMessage().getPage();
        }
        return null;
    }

    public class HouseListMessage implements Serializable {
        private CommonPage page;
        private List<Hou_infoEntity> ohou_list;

        public CommonPage getPage() {
            return page;
        }

        public void setPage(CommonPage page) {
            this.page = page;
        }

        public List<Hou_infoEntity> getOhou_list() {
            return ohou_list;
        }

        public void setOhou_list(List<Hou_infoEntity> ohou_list) {
            this.ohou_list = ohou_list;
        }

        public class Hou_infoEntity {
            /**
             * info_id is a String here, while ProjectNameItemEntity stores its info_id as a long,
             * so comparing the two needs a conversion.
             */
            private String info_id;
            private String info_name;
            private String info_addr;
            private String info_code;
            /**
             * bal and info_area are doubles, so an unset value reads as 0.0 rather than null,
             * unlike the String fields beside them.
             */
            private double bal;
            private double info_area;
            private int rownum_;

            public void setBal(double bal) {
                this.bal = bal;
            }

            public void setRownum_(int rownum_) {
                this.rownum_ = rownum_;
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

            public void setInfo_code(String info_code) {
                this.info_code = info_code;
            }

            public void setInfo_area(double info_area) {
                this.info_area = info_area;
            }

            public double getBal() {
                return bal;
            }

            public int getRownum_() {
                return rownum_;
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

            public String getInfo_code() {
                return info_code;
            }

            public double getInfo_area() {
                return info_area;
            }
        }

    }


}
