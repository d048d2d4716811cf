/*
 * Request body for adding an address. The common token, ts, appId, appType and appVersion fields
 * and the tmcId, corpId, corpUserId and corpUserName fields are write-only, while the address
 * fields have getters and setters. None of the setters checks or copies anything.
 */
package com.dorravo.feiba.activity.model.bean;

public class CarAddAddressConfigRequest {
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;
    private String tmcId;
    private String corpId;
    private String corpUserId;
    private String corpUserName;
    private String addressName;
    private String addressDetail;
    /**
     * Latitude and longitude are primitive doubles, so each one left unset holds 0.0 rather than
     * being absent, and that cannot be told apart from a real zero coordinate.
     */
    private double addressLatitude;
    private double addressLongitude;
    /**
     * A free string with no check or default; it stays null until set.
     */
    private String addressType;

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

    public void setTmcId(String tmcId) {
        this.tmcId = tmcId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public void setCorpUserId(String corpUserId) {
        this.corpUserId = corpUserId;
    }

    public void setCorpUserName(String corpUserName) {
        this.corpUserName = corpUserName;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public double getAddressLatitude() {
        return addressLatitude;
    }

    public void setAddressLatitude(double addressLatitude) {
        this.addressLatitude = addressLatitude;
    }

    public double getAddressLongitude() {
        return addressLongitude;
    }

    public void setAddressLongitude(double addressLongitude) {
        this.addressLongitude = addressLongitude;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }
}
