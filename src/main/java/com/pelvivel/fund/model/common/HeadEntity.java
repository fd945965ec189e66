package com.pelvivel.fund.model.common;

import java.io.Serializable;

/**
 * Head of every answer: flag "1" means success; err_code/err_message tell the failure; access_id
 * is the session id the server hands out.
 */
public class HeadEntity implements Serializable {
    private String flag;
    private String err_code;
    private String err_message;
    private String access_id;

    public boolean isSuccess() {
        return "1".equals(flag);
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getErr_code() {
        return err_code;
    }

    public void setErr_code(String err_code) {
        this.err_code = err_code;
    }

    public String getErr_message() {
        return err_message;
    }

    public void setErr_message(String err_message) {
        this.err_message = err_message;
    }

    public String getAccess_id() {
        return access_id;
    }

    public void setAccess_id(String access_id) {
        this.access_id = access_id;
    }
}
