/*
 * Mirrors a two-part response: head carries access_id and flag, and message holds versionInfoRs, a
 * list of appname/appcode pairs. All nested classes are static, so each can be built on its own.
 * Nothing here interprets flag or compares codes.
 */
package com.pelvivel.fund.model.home;

import java.util.List;

public class VersionBean {


    private MessageEntity message;
    private HeadEntity head;

    public void setMessage(MessageEntity message) {
        this.message = message;
    }

    public void setHead(HeadEntity head) {
        this.head = head;
    }

    public MessageEntity getMessage() {
        return message;
    }

    public HeadEntity getHead() {
        return head;
    }

    /**
     * Only a wrapper around the list. It is null until setVersionInfoRs is called.
     */
    public static class MessageEntity {
        private List<VersionInfoRsEntity> versionInfoRs;

        public void setVersionInfoRs(List<VersionInfoRsEntity> versionInfoRs) {
            this.versionInfoRs = versionInfoRs;
        }

        public List<VersionInfoRsEntity> getVersionInfoRs() {
            return versionInfoRs;
        }

        /**
         * One entry of versionInfoRs. There is no lookup by appname or appcode here, so finding a
         * given app means scanning the list.
         */
        public static class VersionInfoRsEntity {
            private String appname;
            private String appcode;

            public void setAppname(String appname) {
                this.appname = appname;
            }

            public void setAppcode(String appcode) {
                this.appcode = appcode;
            }

            public String getAppname() {
                return appname;
            }

            public String getAppcode() {
                return appcode;
            }
        }
    }

    /**
     * access_id and flag are stored as given, with no checks.
     */
    public static class HeadEntity {
        private String access_id;
        private String flag;

        public void setAccess_id(String access_id) {
            this.access_id = access_id;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getAccess_id() {
            return access_id;
        }

        public String getFlag() {
            return flag;
        }
    }
}
