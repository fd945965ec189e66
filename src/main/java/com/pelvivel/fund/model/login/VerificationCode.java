/*
 * Holds a two-part reply: a head with an access id and a flag, and a message with a url, each as a
 * non-static inner class. The outer object creates neither part, so both read null until their
 * setters run.
 */
package com.pelvivel.fund.model.login;

public class VerificationCode {

    private Head head;
    private Message message;

    public void setHead(Head head) {
        this.head = head;
    }

    public Head getHead() {
        return head;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

    /**
     * flag is kept as a String and is not interpreted here.
     */
    public class Head {

        private String access_id;
        private String flag;

        public void setAccess_id(String access_id) {
            this.access_id = access_id;
        }

        public String getAccess_id() {
            return access_id;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getFlag() {
            return flag;
        }
    }

    public class Message {

        private String url;

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
