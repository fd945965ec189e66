package com.pelvivel.fund.model.platform;

/**
 * Holds the row type of the user search list.
 */
public class SearchResponseNew {

    /**
     * One user with one role. All fields are null until set.
     */
    public class Role_listEntity {
        private String user_id;
        private String user_name;
        private String role_name;

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setRole_name(String role_name) {
            this.role_name = role_name;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getRole_name() {
            return role_name;
        }
    }
}
