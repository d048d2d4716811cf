/*
 * Request holder for a verification step: the ts and app identity fields, plus code, verifyCode,
 * verifyType, userPhone and userEmail. It matches VerificationBeanString field for field except
 * for the extra verifyCode. It has setters only, so callers fill it and it is read back only
 * reflectively.
 */
package com.dorravo.feiba.fragment.model.bean;

public class VerficationSuccessBean {
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;
    private String code;
    private String verifyCode;
    private String verifyType;
    private String userPhone;
    private String userEmail;

    public void setTs(String ts) { this.ts = ts; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppType(String appType) { this.appType = appType; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public void setCode(String code) { this.code = code; }
    public void setVerifyCode(String verifyCode) { this.verifyCode = verifyCode; }
    public void setVerifyType(String verifyType) { this.verifyType = verifyType; }
    public void setUserPhone(String userPhone) { this.userPhone = userPhone; }
    public void setUserEmail(String userEmail) { this.userEmail = userEmail; }
}
