/*
 * Write-only request to cancel an order by orderId, carrying the common token, ts and app fields
 * plus cancelCode and cancelReason. With no getters, the values can be read back only through
 * reflection-based serialization.
 */
package com.dorravo.feiba.activity.model.bean;

public class CarCancleRequest {
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;
    private String orderId;
    /**
     * cancelCode and cancelReason are set independently, and this class requires neither one.
     */
    private String cancelCode;
    private String cancelReason;

    public void setToken(String token) {
        this.token = token;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCancelCode(String cancelCode) {
        this.cancelCode = cancelCode;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }
}
