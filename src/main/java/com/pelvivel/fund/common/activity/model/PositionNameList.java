/*
 * Holds one position_name string; elements of this type fill ImageInfoMarkMessage's
 * position_name_list.
 */
package com.pelvivel.fund.common.activity.model;

public class PositionNameList {

    private String position_name;

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }
    public String getPosition_name() {
        return position_name;
    }

}
