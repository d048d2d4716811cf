/*
 * Carries one selectable approver's name, pinyin name, department, permission and contact fields,
 * all Strings exposed through getters only, so each stays null unless written from outside the
 * class.
 */
package com.dorravo.feiba.fragment.model.bean;

public class ApprovalPersonBean {
    private String userName;
    private String pinyinName;
    private String departmentName;
    private String permission;
    private String userId;
    private String phone;
    private String email;

    public String getUserName() { return userName; }
    public String getPinyinName() { return pinyinName; }
    public String getDepartmentName() { return departmentName; }
    public String getPermission() { return permission; }
    public String getUserId() { return userId; }
    public String getPhone() { return phone; }
    public String getEmail() { return email; }
}
