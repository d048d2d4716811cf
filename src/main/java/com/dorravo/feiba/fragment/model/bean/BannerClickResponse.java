/*
 * Despite the Response name it is filled through setters: an event id plus token, ts, appId,
 * appType and appVersion, of which only eventId can be read back through a getter.
 */
package com.dorravo.feiba.fragment.model.bean;

public class BannerClickResponse {
    private String eventId;
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;

    public String getEventId() { return eventId; }
    public void setEventId(String eventId) { this.eventId = eventId; }
    public void setToken(String token) { this.token = token; }
    public void setTs(String ts) { this.ts = ts; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppType(String appType) { this.appType = appType; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
}
