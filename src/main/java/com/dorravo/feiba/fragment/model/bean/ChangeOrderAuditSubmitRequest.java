/*
 * Submits a change order for audit by wrapping a ChangeTrainRequest as changeData together with an
 * order id and its own session fields. Both this object and the wrapped request have token, ts and
 * app fields, so each level must be filled separately.
 */
package com.dorravo.feiba.fragment.model.bean;

public class ChangeOrderAuditSubmitRequest {
    private String orderId;
    private ChangeTrainRequest changeData;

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
    public void setChangeData(ChangeTrainRequest changeData) { this.changeData = changeData; }
}
