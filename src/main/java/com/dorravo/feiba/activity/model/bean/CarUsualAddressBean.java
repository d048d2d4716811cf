/*
 * Serves both as a request and as a saved address. As a request it takes setters for the common
 * fields plus type and cityName; as an address it gives getters for the address, its detail and
 * its coordinates. No field has both a setter and a getter, so values set here can't be read back
 * through methods.
 */
package com.dorravo.feiba.activity.model.bean;

public class CarUsualAddressBean {
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;
    private String type;
    private String cityName;
    private String address;
    private String addressDetail;
    private double addressLatitude;
    private double addressLongitude;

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

    public void setType(String type) {
        this.type = type;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * CarUsualAddressAdapter shows this as a row's title, with getAddressDetail as the line under
     * it.
     */
    public String getAddress() {
        return address;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public double getAddressLatitude() {
        return addressLatitude;
    }

    public double getAddressLongitude() {
        return addressLongitude;
    }
}
