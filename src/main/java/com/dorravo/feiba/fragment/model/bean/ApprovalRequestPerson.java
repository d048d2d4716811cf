/*
 * Builds one approver entry for a request; callers fill it through setters, and since it has no
 * getters its values cannot be read back through this class.
 */
package com.dorravo.feiba.fragment.model.bean;

public class ApprovalRequestPerson {
    private String userId;
    private String userName;
    /**
     * Level, method, right and seq are Strings; nothing here checks their range or order, so the
     * caller must supply valid values.
     */
    private String auditingLevel;
    private String userPhone;
    private String userEmail;
    private String auditingMethod;
    private String departmentId;
    private String departmentName;
    private String right;
    /**
     * Stored as text, so if entries are ordered by it, "10" sorts before "9" unless the value is
     * parsed first.
     */
    private String seq;

    public void setUserId(String userId) { this.userId = userId; }
    public void setUserName(String userName) { this.userName = userName; }
    public void setAuditingLevel(String auditingLevel) { this.auditingLevel = auditingLevel; }
    public void setUserPhone(String userPhone) { this.userPhone = userPhone; }
    public void setUserEmail(String userEmail) { this.userEmail = userEmail; }
    public void setAuditingMethod(String auditingMethod) { this.auditingMethod = auditingMethod; }
    public void setDepartmentId(String departmentId) { this.departmentId = departmentId; }
    public void setDepartmentName(String departmentName) { this.departmentName = departmentName; }
    public void setRight(String right) { this.right = right; }
    public void setSeq(String seq) { this.seq = seq; }
}
