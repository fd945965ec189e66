/*
 * Plain serializable bean holding the user info carried by a login response: names, department and
 * organization fields, phone numbers, crt_date, and two role id/name pairs plus a role count.
 * Every value is a String except roleListCount, and no setter validates or converts its input.
 */
package com.pelvivel.fund.model.login;

import java.io.Serializable;

public class UserInfoEntity implements Serializable {
    private String org_name;
    private String user_name;
    private String dept_id;
    private String phone;
    private String user_tel;
    /**
     * Kept as the raw string given, with no date parsing or format check.
     */
    private String crt_date;
    /**
     * A String, not a DeptType; nothing in this class maps it to the enum's numeric codes.
     */
    private String dept_type;
    private String user_id;
    private String dept_name;
    /**
     * The role_id/role_name pair; setting it leaves the secd_role_* pair untouched, so callers
     * keep the two pairs consistent themselves.
     */
    private  String role_name;
    private  String role_id;
    /**
     * An int, so an unset count reads as 0 rather than null.
     */
    private int roleListCount;
    /**
     * Stored independently of the role_id/role_name pair and of roleListCount.
     */
    private  String secd_role_name;
    private  String  secd_role_id;

    public String getSecd_role_name() {
        return secd_role_name;
    }

    public void setSecd_role_name(String secd_role_name) {
        this.secd_role_name = secd_role_name;
    }

    public String getSecd_role_id() {
        return secd_role_id;
    }

    public void setSecd_role_id(String secd_role_id) {
        this.secd_role_id = secd_role_id;
    }

    public void setRoleListCount(int roleListCount) {
        this.roleListCount = roleListCount;
    }

    public int getRoleListCount() {
        return roleListCount;
    }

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

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUser_tel(String user_tel) {
        this.user_tel = user_tel;
    }

    public void setCrt_date(String crt_date) {
        this.crt_date = crt_date;
    }

    public void setDept_type(String dept_type) {
        this.dept_type = dept_type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getOrg_name() {
        return org_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getDept_id() {
        return dept_id;
    }

    public String getPhone() {
        return phone;
    }

    public String getUser_tel() {
        return user_tel;
    }

    public String getCrt_date() {
        return crt_date;
    }

    public String getDept_type() {
        return dept_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getDept_name() {
        return dept_name;
    }


}
