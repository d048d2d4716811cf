/*
 * Request parameters for finding drivers near an order point. They hold the common token, ts,
 * appId, appType and appVersion fields plus city_code, radius and the order's coordinates. Only
 * setters are declared, so nothing in this class reads the fields back.
 */
package com.dorravo.feiba.activity.model.bean;

public class CarQueryNearByDriverParams {
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;
    private String city_code;
    private String radius;
    /**
     * Primitive doubles: an unset coordinate stays 0.0, not null, so both should be set before the
     * object is used.
     */
    private double order_latitude;
    private double order_longitude;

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

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public void setOrder_latitude(double order_latitude) {
        this.order_latitude = order_latitude;
    }

    public void setOrder_longitude(double order_longitude) {
        this.order_longitude = order_longitude;
    }
}
