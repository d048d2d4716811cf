/*
 * Password change request: the constructor fixes the old and new passWord plus tmcId, corpId and
 * userId, and the token, ts and app fields are set afterwards.
 */
package com.dorravo.feiba.fragment.model.bean;

public class PutLogPassWord {
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;
    private String oldPassWord;
    private String newPassWord;
    private String tmcId;
    private String corpId;
    private String userId;

    /**
     * All five arguments are Strings, so swapping oldPassWord and newPassWord still compiles; keep
     * the order exact.
     */
    public PutLogPassWord(String oldPassWord, String newPassWord, String tmcId, String corpId, String userId) {
        this.oldPassWord = oldPassWord;
        this.newPassWord = newPassWord;
        this.tmcId = tmcId;
        this.corpId = corpId;
        this.userId = userId;
    }

    public void setToken(String token) { this.token = token; }
    public void setTs(String ts) { this.ts = ts; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppType(String appType) { this.appType = appType; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
}
