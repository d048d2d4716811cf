/*
 * Request parameters naming a set of events: the common token, ts, appId, appType and appVersion
 * fields plus a list of event ids.
 */
package com.dorravo.feiba.activity.model.bean;

import java.util.List;

public class EventBannerShow {
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;
    private List<String> eventIds;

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

    /**
     * Stores the caller's list object itself, so later changes to that list are visible through
     * this field.
     */
    public void setEventIds(List<String> eventIds) {
        this.eventIds = eventIds;
    }
}
