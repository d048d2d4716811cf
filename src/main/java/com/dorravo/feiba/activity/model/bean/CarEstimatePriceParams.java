/*
 * Write-only parameters for a price estimate. The common token, ts and app fields use camelCase
 * names and the trip fields snake_case. Under Gson's default naming, field names become JSON keys
 * unchanged, so renaming any field here changes the key that is sent.
 */
package com.dorravo.feiba.activity.model.bean;

public class CarEstimatePriceParams {
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;
    private String city_code;
    /**
     * The coordinates are primitive doubles, so an estimate built without an endpoint still
     * carries 0.0 values rather than omitting them.
     */
    private double from_latitude;
    private double from_longitude;
    private double to_latitude;
    private double to_longitude;
    private String passanger_phone;
    private String car_type;
    /**
     * departure_time and order_type are plain strings with no format or value check here.
     */
    private String departure_time;
    private String order_type;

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

    public void setFrom_latitude(double from_latitude) {
        this.from_latitude = from_latitude;
    }

    public void setFrom_longitude(double from_longitude) {
        this.from_longitude = from_longitude;
    }

    public void setTo_latitude(double to_latitude) {
        this.to_latitude = to_latitude;
    }

    public void setTo_longitude(double to_longitude) {
        this.to_longitude = to_longitude;
    }

    public void setPassanger_phone(String passanger_phone) {
        this.passanger_phone = passanger_phone;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public void setDeparture_time(String departure_time) {
        this.departure_time = departure_time;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }
}
