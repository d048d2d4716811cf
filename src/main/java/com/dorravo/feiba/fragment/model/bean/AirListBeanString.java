/*
 * The five common request fields, fixed in the constructor; the models build one per call and
 * serialize it only to compute the MD5 sign of a GET.
 */
package com.dorravo.feiba.fragment.model.bean;

public class AirListBeanString {
    private String appId;
    private String appType;
    private String appVersion;
    private String token;
    private String ts;

    public AirListBeanString(String appId, String appType, String appVersion, String token, String ts) {
        this.appId = appId;
        this.appType = appType;
        this.appVersion = appVersion;
        this.token = token;
        this.ts = ts;
    }
}
