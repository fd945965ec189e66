/*
 * Wraps a search reply whose payload carries one user record and a list of roles, and reads that
 * payload through the CommonEntity base. The two outer getters check isResultSuccess() before
 * calling getMessage(), so a failed result yields null and the payload is never read. A successful
 * result can still yield null when the payload lacks that part. SearchEntity and its nested record
 * types are non-static inner classes, so each instance belongs to an enclosing instance of the
 * class that declares it.
 */
package com.pelvivel.fund.model.platform;

import com.pelvivel.fund.model.common.CommonEntity;

import java.util.List;

public class SearchResponse extends CommonEntity<SearchResponse.SearchEntity> {


    /**
     * Returns null both when the result is not a success and when the payload holds no role list.
     * Callers must null-check before iterating, because the two cases look the same from here.
     */
    public List<SearchEntity.Role_listEntity> getRole_list() {
        if(isResultSuccess()) {
            return getMessage().getRole_list();
        }
        return null;
    }

    /**
     * Uses the same gate as getRole_list: null on a failed result, otherwise whatever user record
     * the payload holds, which may itself be null.
     */
    public SearchEntity.User_infoEntity getUser_info() {
        if(isResultSuccess()) {
            return getMessage().getUser_info();
        }
        return null;
    }

    /**
     * This is the payload type bound as the CommonEntity type parameter, so getMessage() on the
     * outer class returns an instance of it. Both of its fields are references and read null until
     * their setters run.
     */
    public class SearchEntity {

        private User_infoEntity user_info;
        private List<Role_listEntity> role_list;

        public void setUser_info(User_infoEntity user_info) {
            this.user_info = user_info;
        }

        public void setRole_list(List<Role_listEntity> role_list) {
            this.role_list = role_list;
        }

        public User_infoEntity getUser_info() {
            return user_info;
        }

        public List<Role_listEntity> getRole_list() {
            return role_list;
        }

        /**
         * Flat record of one user's account fields, with plain getters and setters and no logic.
         * Every field is a String except dept_id and nullColumnNames.
         */
        public class User_infoEntity {

            private String unlock_passwd;
            private String user_id;
            private String user_name;
            /**
             * dept_id is an int, so it reads 0 until set, unlike the String fields, which stay
             * null; a zero here cannot be told apart from an unset value.
             */
            private int dept_id;
            private String user_tel;
            private String crt_user;
            private String crt_date;
            private String dept_type;
            private String str_remark;
            private String user_state;
            private String passwordhash;
            private String session_id;
            private String passwd;
            /**
             * Declared as a wildcard list, so elements come back typed as Object and callers must
             * cast them to use them.
             */
            private List<?> nullColumnNames;

            public void setUnlock_passwd(String unlock_passwd) {
                this.unlock_passwd = unlock_passwd;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public void setDept_id(int dept_id) {
                this.dept_id = dept_id;
            }

            public void setUser_tel(String user_tel) {
                this.user_tel = user_tel;
            }

            public void setCrt_user(String crt_user) {
                this.crt_user = crt_user;
            }

            public void setCrt_date(String crt_date) {
                this.crt_date = crt_date;
            }

            public void setDept_type(String dept_type) {
                this.dept_type = dept_type;
            }

            public void setStr_remark(String str_remark) {
                this.str_remark = str_remark;
            }

            public void setUser_state(String user_state) {
                this.user_state = user_state;
            }

            public void setPasswordhash(String passwordhash) {
                this.passwordhash = passwordhash;
            }

            public void setSession_id(String session_id) {
                this.session_id = session_id;
            }

            public void setPasswd(String passwd) {
                this.passwd = passwd;
            }

            public void setNullColumnNames(List<?> nullColumnNames) {
                this.nullColumnNames = nullColumnNames;
            }

            public String getUnlock_passwd() {
                return unlock_passwd;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public int getDept_id() {
                return dept_id;
            }

            public String getUser_tel() {
                return user_tel;
            }

            public String getCrt_user() {
                return crt_user;
            }

            public String getCrt_date() {
                return crt_date;
            }

            public String getDept_type() {
                return dept_type;
            }

            public String getStr_remark() {
                return str_remark;
            }

            public String getUser_state() {
                return user_state;
            }

            public String getPasswordhash() {
                return passwordhash;
            }

            public String getSession_id() {
                return session_id;
            }

            public String getPasswd() {
                return passwd;
            }

            public List<?> getNullColumnNames() {
                return nullColumnNames;
            }
        }

        /**
         * Pairs a role's id with its name; both are Strings and read null until set.
         */
        public class Role_listEntity {

            private String role_id;
            private String role_name;

            public void setRole_id(String role_id) {
                this.role_id = role_id;
            }

            public void setRole_name(String role_name) {
                this.role_name = role_name;
            }

            public String getRole_id() {
                return role_id;
            }

            public String getRole_name() {
                return role_name;
            }
        }
    }

}
