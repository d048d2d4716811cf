/*
 * Login request: the constructor fixes code, userPhone and passWord, and the four app fields are
 * set afterwards.
 */
package com.dorravo.feiba.fragment.model.bean;

public class PostLogin {
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;
    private String code;
    private String userPhone;
    private String passWord;

    /**
     * No getters exist, so nothing here reads these values back; they leave only through
     * serialization.
     */
    public PostLogin(String code, String userPhone, String passWord) {
        this.code = code;
        this.userPhone = userPhone;
        this.passWord = passWord;
    }

    public void setTs(String ts) { this.ts = ts; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppType(String appType) { this.appType = appType; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
}
