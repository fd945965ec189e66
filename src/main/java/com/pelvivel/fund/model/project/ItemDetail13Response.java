/*
 * Wraps a response whose payload holds one Urgent_workspace_infoEntity, declared as an inner class
 * of MessageEntity, and a list of WsProjectListEntity rows. The getters return either value only
 * when the inherited isResultSuccess() is true, and null otherwise. getSum totals the rows' repair
 * amounts and returns 0.0 early when the list is empty.
 */
package com.pelvivel.fund.model.project;

import com.valroto.commonlib.util.GenericUtil;
import com.pelvivel.fund.model.common.CommonEntity;

import java.io.Serializable;
import java.util.List;

public class ItemDetail13Response extends CommonEntity<ItemDetail13Response.MessageEntity> implements Serializable {

    /**
     * Returns the nested MessageEntity.Urgent_workspace_infoEntity, which inside this class takes
     * precedence over any same-named type in the package.
     */
    public MessageEntity.Urgent_workspace_infoEntity getUrgent_workspace_info() {
        if (isResultSuccess())
            return getMessage().getUrgent_workspace_info();
        return null;
    }

    public List<WsProjectListEntity> getWs_project_list() {
        if (isResultSuccess())
            return getMessage().getWs_project_list();
        return null;
    }

    /**
     * Checks GenericUtil.isEmpty(list) before the loop and returns 0.0 when it reports the list
     * empty. Otherwise it adds getRepair_amt() of each non-null row, e.g. 500.0, null and 250.25
     * give 750.25.
     */
    public double getSum() {
        double sum = 0.0;
        List<WsProjectListEntity> list = getWs_project_list();
        if (GenericUtil.isEmpty(list)) {
            return sum;
        } else {
            for (WsProjectListEntity entity : list) {
                if (entity != null) {
                    sum += entity.getRepair_amt();
                }
            }
            return sum;
        }
    }

    /**
     * A non-static inner class, so its instances, and those of its nested record, need an
     * enclosing instance to be created.
     */
    public class MessageEntity {
        private Urgent_workspace_infoEntity urgent_workspace_info;
        private List<WsProjectListEntity> ws_project_list;

        public void setUrgent_workspace_info(Urgent_workspace_infoEntity urgent_workspace_info) {
            this.urgent_workspace_info = urgent_workspace_info;
        }

        public void setWs_project_list(List<WsProjectListEntity> ws_project_list) {
            this.ws_project_list = ws_project_list;
        }

        public Urgent_workspace_infoEntity getUrgent_workspace_info() {
            return urgent_workspace_info;
        }

        public List<WsProjectListEntity> getWs_project_list() {
            return ws_project_list;
        }

        /**
         * total_amt is held as a String and is never compared with getSum(), so the two totals are
         * independent.
         */
        public class Urgent_workspace_infoEntity {
            private String total_amt;
            public double amt = 0.0;
            private String ws_id;
            private String info_name;
            private String sect_addr;
            private String ws_name;
            private String eastreport_name;

            public void setWs_name(String ws_name) {
                this.ws_name = ws_name;
            }

            public void setEastreport_name(String eastreport_name) {
                this.eastreport_name = eastreport_name;
            }

            public void setInfo_name(String info_name) {
                this.info_name = info_name;
            }

            /**
             * Stores the text unchanged, leaving any number format check to the caller.
             */
            public void setTotal_amt(String total_amt) {
                this.total_amt = total_amt;
            }

            public void setWs_id(String ws_id) {
                this.ws_id = ws_id;
            }

            public void setSect_addr(String sect_addr) {
                this.sect_addr = sect_addr;
            }

            public String getWs_name() {
                return ws_name;
            }

            public String getEastreport_name() {
                return eastreport_name;
            }

            public String getInfo_name() {
                return info_name;
            }

            public String getTotal_amt() {
                return total_amt;
            }

            public String getWs_id() {
                return ws_id;
            }

            public String getSect_addr() {
                return sect_addr;
            }
        }
    }


    public class HeadEntity {
        private String flag;

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getFlag() {
            return flag;
        }
    }
}
