/*
 * Describes one person in an auditor list: name, id, phone, email, department, auditing level and
 * method, permission, a modify flag and seq. Every field is a readable and writable String.
 * Objects of this type go directly into ReimburseSubmitRequest's auditor list.
 */
package com.dorravo.feiba.fragment.model.bean;

public class SelectApprovalResponse {
    private String userName;
    /**
     * auditingLevel and seq are strings, so comparing them as text gives lexical order, where "10"
     * sorts before "9". Parse them to numbers before sorting by level or sequence.
     */
    private String auditingLevel;
    private String auditingMethod;
    private String userId;
    /**
     * isModify is a String flag, not a boolean; this class puts no limit on its values.
     */
    private String isModify;
    private String phone;
    private String departmentId;
    private String departmentName;
    private String permission;
    private String email;
    private String seq;

    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getAuditingLevel() { return auditingLevel; }
    public void setAuditingLevel(String auditingLevel) { this.auditingLevel = auditingLevel; }
    public String getAuditingMethod() { return auditingMethod; }
    public void setAuditingMethod(String auditingMethod) { this.auditingMethod = auditingMethod; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getIsModify() { return isModify; }
    public void setIsModify(String isModify) { this.isModify = isModify; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getDepartmentId() { return departmentId; }
    public void setDepartmentId(String departmentId) { this.departmentId = departmentId; }
    public String getDepartmentName() { return departmentName; }
    public void setDepartmentName(String departmentName) { this.departmentName = departmentName; }
    public String getPermission() { return permission; }
    public void setPermission(String permission) { this.permission = permission; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getSeq() { return seq; }
    public void setSeq(String seq) { this.seq = seq; }
}
