package com.pelvivel.fund.model.project;

import java.io.Serializable;

/**
 * One key/value pair, both strings: key is the code sent back, value the text shown.
 */
public class Chakan_info_listEntity implements Serializable {
    private String key;
    private String value;

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
