/*
 * Read-only result holding a department list and an audit user list. The outer class has no
 * setters, so both lists stay null unless filled reflectively, as Gson's fromJson does.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class UserAuditListResponse {
    private List<DepatartMentBean> departmentList;
    private List<ApprovalPersonBean> auditUserList;

    public List<DepatartMentBean> getDepartmentList() { return departmentList; }
    public List<ApprovalPersonBean> getAuditUserList() { return auditUserList; }

    /**
     * Pairs a department name with its id and, unlike the outer class, can also be filled by hand
     * through setters.
     */
    public static class DepatartMentBean {
        private String departmentName;
        private String departmentId;

        public String getDepartmentName() { return departmentName; }
        public void setDepartmentName(String departmentName) { this.departmentName = departmentName; }
        public String getDepartmentId() { return departmentId; }
        public void setDepartmentId(String departmentId) { this.departmentId = departmentId; }
    }
}
