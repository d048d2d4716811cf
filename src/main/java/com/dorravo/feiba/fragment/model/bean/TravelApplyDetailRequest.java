/*
 * Write-only request with token, ts, app id, type and version, plus an approval id, a type and a
 * person id. Callers set each field and pass it on, since nothing can be read back.
 */
package com.dorravo.feiba.fragment.model.bean;

public class TravelApplyDetailRequest {
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;
    private String approvalId;
    /**
     * type is a free String, and this class places no limits on its values.
     */
    private String type;
    private String personId;

    public void setToken(String token) { this.token = token; }
    public void setTs(String ts) { this.ts = ts; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppType(String appType) { this.appType = appType; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public void setApprovalId(String approvalId) { this.approvalId = approvalId; }
    public void setType(String type) { this.type = type; }
    public void setPersonId(String personId) { this.personId = personId; }
}
