/*
 * Holds the session fields, set through setters, and a tag that has only a getter, so tag stays
 * null unless written from outside the class.
 */
package com.dorravo.feiba.fragment.model.bean;

public class BkSearchWithRedisIdParams {
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;
    private String tag;

    public void setToken(String token) { this.token = token; }
    public void setTs(String ts) { this.ts = ts; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppType(String appType) { this.appType = appType; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    /**
     * The only readable field; none of the setters above affect it.
     */
    public String getTag() { return tag; }
}
