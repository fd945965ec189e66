package com.pelvivel.fund.model.common;

/**
 * Plain snapshot of the stored login fields, filled by UserInfoManager.getUser. role_list_count
 * stays a string.
 */
public class UserBean {

    public String userId;// 用户id
    public String userName;// 操作员名称
    public String deptId;// 所属营业部id
    public String deptType;// 所属营业部类型
    public String deptName;// 所属营业部名称
    public String roleId;// 所属角色id
    public String secdRoleId;// 第二角色id
    public String roleName;// 角色名称
    public String secd_role_name;// 角色名称
    public String phone;// 电话

    public String crt_date;// 注册日期
    public String user_tel;// 电话
    public String org_name;// 机构名称
    public String role_list_count;


}
