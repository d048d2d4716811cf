/*
 * Outgoing feedback payload: the constructor fixes six content fields, and the five setters then
 * add the token, ts and app identity fields. Both steps are needed before use, since fields left
 * unset stay null.
 */
package com.dorravo.feiba.fragment.model.bean;

public class FeedBackPostString {
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;
    private String corpName;
    private String content;
    private String userEmail;
    private String userName;
    private String userPhone;
    private String type;

    /**
     * All six parameters are Strings, so swapping, say, userEmail and userName still compiles but
     * stores each in the other's field.
     */
    public FeedBackPostString(String corpName, String content, String userEmail, String userName, String userPhone, String type) {
        this.corpName = corpName;
        this.content = content;
        this.userEmail = userEmail;
        this.userName = userName;
        this.userPhone = userPhone;
        this.type = type;
    }

    public void setToken(String token) { this.token = token; }
    public void setTs(String ts) { this.ts = ts; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppType(String appType) { this.appType = appType; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
}
