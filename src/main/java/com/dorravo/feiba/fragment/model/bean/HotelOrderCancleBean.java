/*
 * Setter-only cancellation request naming the corp, tmcId, corpUserId and orderId, plus a
 * cancelReason and app identity fields. Its ids mirror the getters of the same names on
 * HotelOrderDetailsResponse, so those values can be copied straight across.
 */
package com.dorravo.feiba.fragment.model.bean;

public class HotelOrderCancleBean {
    private String corpId;
    private String tmcId;
    /**
     * Any string, including null or empty, is stored unchanged.
     */
    private String cancelReason;
    private String corpUserId;
    private String orderId;
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;

    public void setCorpId(String corpId) { this.corpId = corpId; }
    public void setTmcId(String tmcId) { this.tmcId = tmcId; }
    public void setCancelReason(String cancelReason) { this.cancelReason = cancelReason; }
    public void setCorpUserId(String corpUserId) { this.corpUserId = corpUserId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public void setToken(String token) { this.token = token; }
    public void setTs(String ts) { this.ts = ts; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppType(String appType) { this.appType = appType; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
}
