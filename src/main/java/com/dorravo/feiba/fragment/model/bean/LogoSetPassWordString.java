package com.dorravo.feiba.fragment.model.bean;

public class LogoSetPassWordString {
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;
    private String code;
    private String passWord;
    private String userPhone;
    private String verifyCode;
    private String verifyType;

    /**
     * The argument order is code, passWord, userPhone, verifyCode, verifyType; all are Strings, so
     * swapped arguments still compile.
     */
    public LogoSetPassWordString(String code, String passWord, String userPhone, String verifyCode, String verifyType) {
        this.code = code;
        this.passWord = passWord;
        this.userPhone = userPhone;
        this.verifyCode = verifyCode;
        this.verifyType = verifyType;
    }

    public void setToken(String token) { this.token = token; }
    public void setTs(String ts) { this.ts = ts; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppType(String appType) { this.appType = appType; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
}
