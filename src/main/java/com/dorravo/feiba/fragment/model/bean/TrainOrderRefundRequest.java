/*
 * Write-only request holding token, ts, app id, type and version, an order id and a list of
 * passenger id strings, filled through setters.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class TrainOrderRefundRequest {
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;
    /**
     * Despite the singular name this holds a list, so several passengers of one order go in one
     * request. The list reference is stored as passed.
     */
    private List<String> orderPassengerId;
    private String orderId;

    public void setToken(String token) { this.token = token; }
    public void setTs(String ts) { this.ts = ts; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppType(String appType) { this.appType = appType; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public void setOrderPassengerId(List<String> orderPassengerId) { this.orderPassengerId = orderPassengerId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
}
