/*
 * Response model for picture label data: a CommonEntity whose payload type is the nested
 * ImageInfoMarkMessage. That message holds three lists, repairlist of RepairList, ou_addr_list of
 * OurAddrList and position_name_list of PositionNameList, each read and set through a matching
 * getter and setter.
 */
package com.pelvivel.fund.common.activity.model;

import com.pelvivel.fund.model.common.CommonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 图片信息标注
 */
public class ImageInfoMarkResopnse extends CommonEntity<ImageInfoMarkResopnse.ImageInfoMarkMessage> implements Serializable {
    /**
     * This is a non-static inner class, so each instance is bound to an enclosing
     * ImageInfoMarkResopnse.
     */
    public class ImageInfoMarkMessage {

        private List<RepairList> repairlist;

        public void setRepairlist(List<RepairList> repairlist) {
            this.repairlist = repairlist;
        }
        public List <RepairList> getRepairlist() {
            return repairlist;
        }


        private List<OurAddrList> ou_addr_list;
        private List<PositionNameList> position_name_list;

        public void setOu_addr_list(List<OurAddrList> ou_addr_list) {
            this.ou_addr_list = ou_addr_list;
        }

        public List<OurAddrList> getOu_addr_list() {
            return ou_addr_list;
        }


        public void setPosition_name_list(List<PositionNameList> position_name_list) {
            this.position_name_list = position_name_list;
        }
        public List<PositionNameList> getPosition_name_list() {
            return position_name_list;
        }
    }

}
