/*
 * Setter-only request identifying a hotel and a stay: arrival and departure dates, hotel id and
 * code, channel, merge flag, version and person count, plus app identity fields. With no getters,
 * values are reachable only by reflection. Nothing checks that departureDate follows arrivalDate
 * or that personNumber is numeric.
 */
package com.dorravo.feiba.fragment.model.bean;

public class HotelDetailsRequest {
    private String arrivalDate;
    private String departureDate;
    private String hotelId;
    private String hotelCode;
    private String channelId;
    /**
     * mergeFlag also appears in HotelListRequestBean, and both copies are free-form Strings.
     */
    private String mergeFlag;
    private String version;
    private String personNumber;
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;

    public void setArrivalDate(String arrivalDate) { this.arrivalDate = arrivalDate; }
    public void setDepartureDate(String departureDate) { this.departureDate = departureDate; }
    public void setHotelId(String hotelId) { this.hotelId = hotelId; }
    public void setHotelCode(String hotelCode) { this.hotelCode = hotelCode; }
    public void setChannelId(String channelId) { this.channelId = channelId; }
    public void setMergeFlag(String mergeFlag) { this.mergeFlag = mergeFlag; }
    public void setVersion(String version) { this.version = version; }
    public void setPersonNumber(String personNumber) { this.personNumber = personNumber; }
    public void setToken(String token) { this.token = token; }
    public void setTs(String ts) { this.ts = ts; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppType(String appType) { this.appType = appType; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
}
