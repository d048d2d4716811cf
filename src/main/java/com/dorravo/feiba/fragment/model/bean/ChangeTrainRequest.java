package com.dorravo.feiba.fragment.model.bean;

public class ChangeTrainRequest {
    private String token;
    private String ts;
    private String appType;
    private String appVersion;
    private String appId;
    private String payType;

    public void setToken(String token) {
        this.token = token;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
