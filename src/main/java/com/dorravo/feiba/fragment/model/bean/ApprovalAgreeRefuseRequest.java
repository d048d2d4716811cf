/*
 * Request body naming an order, a type and a person id, plus the token, ts, appId, appType and
 * appVersion fields the models stamp before signing. Only setters exist, and its fields match
 * ApprovalListDetailRequest one for one.
 */
package com.dorravo.feiba.fragment.model.bean;

public class ApprovalAgreeRefuseRequest {
    private String orderId;
    private String type;
    private String personId;

    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;

    public void setToken(String token) { this.token = token; }
    public void setTs(String ts) { this.ts = ts; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppType(String appType) { this.appType = appType; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }

    public void setOrderId(String orderId) { this.orderId = orderId; }
    public void setType(String type) { this.type = type; }
    public void setPersonId(String personId) { this.personId = personId; }
}
