/*
 * Request body with contact name, company name and contact phone, plus ts, appId, appType and
 * appVersion; unlike the other request beans here it has no token field. Setters only, so
 * field-based serialization reads it.
 */
package com.dorravo.feiba.fragment.model.bean;

public class ApplyAccount {
    private String contactName;
    private String corpName;
    private String contactPhone;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;

    public void setContactName(String contactName) { this.contactName = contactName; }
    public void setCorpName(String corpName) { this.corpName = corpName; }
    public void setContactPhone(String contactPhone) { this.contactPhone = contactPhone; }
    public void setTs(String ts) { this.ts = ts; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppType(String appType) { this.appType = appType; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
}
