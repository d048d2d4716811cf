/*
 * Request holder for an audit-user query: a corporation id, a department id and a list of user
 * ids, the auditing level and method, plus the token, ts, appId, appType and appVersion fields
 * that most request beans here carry. Every field has a setter and none has a getter, so callers
 * fill it and its values are only read back by reflection, as a JSON serializer does.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class UserAuditListRequest {
    private String corpId;
    private String departmentId;
    private List<String> userIds;
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;
    private String auditingLevel;
    private String auditingMethod;

    public void setCorpId(String corpId) { this.corpId = corpId; }
    public void setDepartmentId(String departmentId) { this.departmentId = departmentId; }
    public void setUserIds(List<String> userIds) { this.userIds = userIds; }
    public void setToken(String token) { this.token = token; }
    public void setTs(String ts) { this.ts = ts; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppType(String appType) { this.appType = appType; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public void setAuditingLevel(String auditingLevel) { this.auditingLevel = auditingLevel; }
    public void setAuditingMethod(String auditingMethod) { this.auditingMethod = auditingMethod; }
}
