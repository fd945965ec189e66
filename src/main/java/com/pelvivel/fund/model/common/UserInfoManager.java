/*
 * Stores and reads the logged-in user's profile as fourteen string entries plus a login flag
 * through DataManager, keyed by the constants below. saveLogin2 writes every profile entry and
 * then sets the flag true; loginOut blanks the same entries and sets it false; getUser and the
 * single getters read them back. Nothing here checks the flag before reading, so callers decide
 * whether stored values belong to a current login.
 */
package com.pelvivel.fund.model.common;

import android.content.Context;

import com.valroto.commonlib.common.DataManager;
import com.pelvivel.fund.model.login.UserInfoEntity;

import java.util.HashMap;

public class UserInfoManager {
    /**
     * These are storage keys, not values; changing one orphans data already saved under the old
     * key.
     */
    static final String user_id = "user_id";
    static final String user_name = "user_name";
    static final String dept_id = "dept_id";
    static final String dept_type = "dept_type";
    static final String dept_name = "dept_name";
    static final String role_id = "role_id";
    static final String secd_role_id = "secd_role_id";
    static final String role_name = "role_name";
    static final String secd_role_name = "secd_role_name";
    /**
     * The stored key is "_phone", with a leading underscore, unlike the constant's name; code
     * reading "phone" directly would not find it.
     */
    static final String phone = "_phone";
    static final String crt_date = "crt_date";
    static final String user_tel = "user_tel";
    static final String org_name = "org_name";
    static final String role_list_count = "role_list_count";
    /**
     * The flag lives under "logined", separate from the profile map, and is written only through
     * saveLoginStatus.
     */
    static final String isLogined = "logined";

    public static boolean isLogin(Context mContext) {
        return DataManager.getInstance().getBoolean(mContext, isLogined);
    }

    public static void saveLoginStatus(Context mContext, boolean isLogin) {
        DataManager.getInstance().saveBoolean(mContext, isLogined, isLogin);
    }

    /**
     * Entries are overwritten with empty strings rather than removed, so later reads give "" for
     * each profile field. The flag goes false before the map is saved. last_name is left alone, so
     * the last login name survives logout.
     */
    public static void loginOut(Context mContext) {
        HashMap<String, String> loginMap = new HashMap<>();
        loginMap.put(user_id, "");
        loginMap.put(user_name, "");
        loginMap.put(dept_id, "");
        loginMap.put(dept_type, "");
        loginMap.put(dept_name, "");
        loginMap.put(role_id, "");
        loginMap.put(secd_role_id, "");
        loginMap.put(phone, "");
        loginMap.put(role_name, "");
        loginMap.put(secd_role_name, "");
        loginMap.put(crt_date, "");
        loginMap.put(user_tel, "");
        loginMap.put(org_name, "");
        loginMap.put(role_list_count, "");
        saveLoginStatus(mContext, false);
        DataManager.getInstance().saveMap(mContext, loginMap);

    }

    /**
     * Kept under its own "last_name" key outside the profile set, which is why loginOut does not
     * clear it.
     */
    public static void saveLastLoginName(Context mContext, String account) {
        DataManager.getInstance().saveString(mContext, "last_name", account);
    }

    public static String getLastName(Context mContext) {
        return DataManager.getInstance().getString(mContext, "last_name");
    }

    /**
     * A null entity returns at once: nothing is written and the login flag keeps its previous
     * value.
     */
    public static void saveLogin2(Context mContext, UserInfoEntity entity) {
        if (entity == null)
            return;

        HashMap<String, String> loginMap = new HashMap<>();
        loginMap.put(user_id, entity.getUser_id());
        loginMap.put(user_name, entity.getUser_name());
        loginMap.put(dept_id, entity.getDept_id());
        loginMap.put(dept_type, entity.getDept_type());
        loginMap.put(role_id, entity.getRole_id());
        loginMap.put(secd_role_id, entity.getSecd_role_id());
        loginMap.put(role_name, entity.getRole_name());
        loginMap.put(secd_role_name, entity.getSecd_role_name());
        loginMap.put(phone, entity.getPhone());
        loginMap.put(crt_date, entity.getCrt_date());
        loginMap.put(user_tel, entity.getUser_tel());
        loginMap.put(org_name, entity.getOrg_name());
        loginMap.put(dept_name, entity.getDept_name());
        // String concatenation turns the count into text, e.g. a count of 3 is saved as "3".
        loginMap.put(role_list_count, "" + entity.getRoleListCount());
        // The profile is written before the flag is set true, so isLogin reports a login only
        // after its data has been saved.
        DataManager.getInstance().saveMaps(mContext, loginMap);
        saveLoginStatus(mContext, true);

    }

    /**
     * Builds a fresh UserBean on every call, one DataManager read per field; the bean is a
     * snapshot and does not follow later saves.
     */
    public static UserBean getUser(Context mContext) {
        UserBean userBean = new UserBean();
        userBean.deptId = DataManager.getInstance().getString(mContext, dept_id);
        userBean.deptType = DataManager.getInstance().getString(mContext, dept_type);
        userBean.deptName = DataManager.getInstance().getString(mContext, dept_name);
        userBean.userId = DataManager.getInstance().getString(mContext, user_id);
        userBean.userName = DataManager.getInstance().getString(mContext, user_name);
        userBean.roleId = DataManager.getInstance().getString(mContext, role_id);
        userBean.secdRoleId = DataManager.getInstance().getString(mContext, secd_role_id);
        userBean.roleName = DataManager.getInstance().getString(mContext, role_name);
        userBean.secd_role_name = DataManager.getInstance().getString(mContext, secd_role_name);
        userBean.phone = DataManager.getInstance().getString(mContext, phone);
        userBean.crt_date = DataManager.getInstance().getString(mContext, crt_date);
        userBean.user_tel = DataManager.getInstance().getString(mContext, user_tel);
        userBean.org_name = DataManager.getInstance().getString(mContext, org_name);
        userBean.role_list_count = DataManager.getInstance().getString(mContext, role_list_count);
        return userBean;

    }


    /**
     * Supplies user_id for CommonParameter's user-id and paging maps; after loginOut the stored
     * value is an empty string.
     */
    public static String getUserId(Context mContext) {
        return DataManager.getInstance().getString(mContext, user_id);
    }

    public static String getUserName(Context mContext) {
        return DataManager.getInstance().getString(mContext, user_name);
    }

    public static String getDeptId(Context mContext) {
        return DataManager.getInstance().getString(mContext, dept_id);
    }

    public static String getDeptType(Context mContext) {
        return DataManager.getInstance().getString(mContext, dept_type);
    }

    public static String getDeptName(Context mContext) {
        return DataManager.getInstance().getString(mContext, dept_name);
    }

    /**
     * Returns the count as the text written by saveLogin2; parse it before numeric use.
     */
    public static String getRoleListCount(Context mContext) {
        return DataManager.getInstance().getString(mContext, role_list_count);
    }

    public static String getRoleId(Context mContext) {
        return DataManager.getInstance().getString(mContext, role_id);
    }

    public static String getSecdRoleId(Context mContext) {
        return DataManager.getInstance().getString(mContext, secd_role_id);
    }

    public static String getRoleName(Context mContext) {
        return DataManager.getInstance().getString(mContext, role_name);
    }

    public static String getSecdRoleName(Context mContext) {
        return DataManager.getInstance().getString(mContext, secd_role_name);
    }

    /**
     * Reads the "_phone" key.
     */
    public static String getPhone(Context mContext) {
        return DataManager.getInstance().getString(mContext, phone);
    }

    public static String getCrtDate(Context mContext) {
        return DataManager.getInstance().getString(mContext, crt_date);
    }

    /**
     * user_tel is stored separately from the "_phone" entry; saveLogin2 fills the two from
     * different entity getters.
     */
    public static String getUserTel(Context mContext) {
        return DataManager.getInstance().getString(mContext, user_tel);
    }

    public static String getOrgName(Context mContext) {
        return DataManager.getInstance().getString(mContext, org_name);
    }


}
