/*
 * Wraps a login result whose message carries user info, a menu list and a role list, and gives a
 * shortcut to each. The menu and role shortcuts return data only when isResultSuccess() reports
 * true and null otherwise, while the user info shortcut checks only that a message exists. getRole
 * builds on getRoleList and picks its first entry. The nested entities are non-static inner
 * classes, so creating one with new needs an enclosing instance.
 */
package com.pelvivel.fund.model.login;

import com.valroto.commonlib.util.GenericUtil;
import com.pelvivel.fund.model.common.CommonEntity;

import java.io.Serializable;
import java.util.List;

public class LoginResponse extends CommonEntity<LoginResponse.LoginMessageEntity> implements Serializable {

    /**
     * Guards on a non-null message rather than on result success, so user info can come back from
     * a response whose result is not a success.
     */
    public UserInfoEntity getUserInfo() {
        if(getMessage()!=null){
            return getMessage().user_info;
        }

        return null;
    }
    /**
     * Reads the field directly and returns null for an unsuccessful result, so callers have to
     * tell that null apart from an empty list.
     */
    public List<LoginMessageEntity.Menu_listEntity> getMenuList() {
        if(isResultSuccess()){
            return getMessage().menu_list;
        }

        return null;
    }

    public List<LoginMessageEntity.Role_ListEntity> getRoleList() {
        if(isResultSuccess()){
            return getMessage().getRole_list();
        }

        return null;
    }

    /**
     * Calls getRoleList twice; with roles [A, B] it returns A, and it returns null whenever
     * GenericUtil.isEmpty reports the list empty.
     */
    public LoginMessageEntity.Role_ListEntity getRole() {
        if(!GenericUtil.isEmpty(getRoleList())){
            return getRoleList().get(0);
        }

        return null;
    }

    public class LoginMessageEntity implements Serializable {

        private UserInfoEntity user_info;
        private List<Menu_listEntity> menu_list;
        private List<Role_ListEntity> role_list;

        public List<Role_ListEntity> getRole_list() {
            return role_list;
        }

        public void setRole_list(List<Role_ListEntity> role_list) {
            this.role_list = role_list;
        }

        public void setMenu_list(List<Menu_listEntity> menu_list) {
            this.menu_list = menu_list;
        }

        public List<Menu_listEntity> getMenu_list() {
            return menu_list;
        }

        public void setUser_info(UserInfoEntity user_info) {
            this.user_info = user_info;
        }

        public UserInfoEntity getUser_info() {
            return user_info;
        }

        public class Menu_listEntity implements Serializable {
            private String menu_id;
            private String parent_id;

            public void setMenu_id(String menu_id) {
                this.menu_id = menu_id;
            }

            public void setParent_id(String parent_id) {
                this.parent_id = parent_id;
            }

            public String getMenu_id() {
                return menu_id;
            }

            public String getParent_id() {
                return parent_id;
            }
        }

        public class Role_ListEntity implements Serializable {

            private String role_id;
            private String role_name;

            public String getRole_name() {
                return role_name;
            }

            public void setRole_name(String role_name) {
                this.role_name = role_name;
            }

            public String getRole_id() {
                return role_id;
            }

            public void setRole_id(String role_id) {
                this.role_id = role_id;
            }
        }


    }


}
