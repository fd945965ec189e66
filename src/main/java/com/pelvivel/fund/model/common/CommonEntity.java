/*
 * Generic response envelope: a HeadEntity for the call outcome and a message payload of type T;
 * subclasses fix T and add typed shortcuts.
 */
package com.pelvivel.fund.model.common;

import java.io.Serializable;

public class CommonEntity<T> implements Serializable {
    private HeadEntity head;// 判断调用结果是否成功
    private T message;// 内容消息对象

    public T getMessage() {
        return message;
    }

    public void setMessage(T message) {
        this.message = message;
    }

    public HeadEntity getHead() {
        return head;
    }

    public void setHead(HeadEntity head) {
        this.head = head;
    }

    /**
     * Returns the head's text whenever a head exists. Otherwise it returns an empty string.
     */
    public String getErrMessage() {
        if (head != null) {
            return head.getErr_message();
        } else {
            return "";
        }
    }

    /**
     * Mirrors getErrMessage: an empty string, not null, when there is no head.
     */
    public String getErrCode() {
        if (head != null) {
            return head.getErr_code();
        } else {
            return "";
        }
    }

    public boolean isSuccess() {
        if (head != null) {
            return head.isSuccess();
        }
        return false;
    }

    /**
     * Checks only that a payload exists, independent of isSuccess; a response with a payload but a
     * failed or missing head gives true here and false there.
     */
    public boolean isResultSuccess() {
        return (message != null);
    }

}
