/*
 * Request parameters recording one view of an event: the common token, ts, appId, appType and
 * appVersion fields, the eventId and the time spent reading. Only setters are declared.
 */
package com.dorravo.feiba.activity.model.bean;

public class EventUserParam {
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;
    private String eventId;
    /**
     * A primitive long, so it is 0 until set.
     */
    private long readSeconds;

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

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setReadSeconds(long readSeconds) {
        this.readSeconds = readSeconds;
    }
}
