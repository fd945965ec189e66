/*
 * Serializable bean for one pushed message: msg_id, push date and time, push_user_id and push_msg,
 * all strings. MessageReponse returns lists of these.
 */
package com.pelvivel.fund.model.message;

import java.io.Serializable;

public class MessageItemData implements Serializable {
    /**
     * A plain string; nothing here checks it for uniqueness.
     */
    private String msg_id;
    /**
     * Date and time are held in two separate strings, so combining or parsing them is up to the
     * caller.
     */
    private String push_date;
    private String push_time;
    private String push_user_id;
    private String push_msg;

    public String getPush_msg() {
        return push_msg;
    }

    public void setPush_msg(String push_msg) {
        this.push_msg = push_msg;
    }

    public String getPush_date() {
        return push_date;
    }

    public void setPush_date(String push_date) {
        this.push_date = push_date;
    }

    public String getPush_user_id() {
        return push_user_id;
    }

    public void setPush_user_id(String push_user_id) {
        this.push_user_id = push_user_id;
    }

    public String getPush_time() {
        return push_time;
    }

    public void setPush_time(String push_time) {
        this.push_time = push_time;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }
}
