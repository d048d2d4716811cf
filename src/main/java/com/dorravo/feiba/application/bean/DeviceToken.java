/*
 * Request body that ties a push device token to an alias and an alias type, alongside the common
 * token, ts, appId, appType and appVersion fields. alias and aliasType can be read back; the other
 * fields can only be set.
 */
package com.dorravo.feiba.application.bean;

public class DeviceToken {
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;
    private String alias;
    private String aliasType;
    /**
     * deviceToken is separate from token, with its own setter, so setting one leaves the other
     * unchanged.
     */
    private String deviceToken;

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

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAliasType() {
        return aliasType;
    }

    public void setAliasType(String aliasType) {
        this.aliasType = aliasType;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
