/*
 * Write-only request built through setters: user and corp ids, flight and business types,
 * departure and destination names, departure and return times, city code, days, and the token, ts
 * and app fields. Nothing can be read back, and every value is a String.
 */
package com.dorravo.feiba.fragment.model.bean;

public class TravelByUseRequest {
    private String userId;
    private String corpId;
    /**
     * flightType and businessType are free Strings, and no values are checked here.
     */
    private String flightType;
    private String businessType;
    private String departureName;
    private String departureTime;
    private String destinationName;
    /**
     * returnTime can stay null; like every field here, nothing requires it to be set.
     */
    private String returnTime;
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;
    private String cityCode;
    /**
     * days is text, e.g. "3", and must be parsed before arithmetic.
     */
    private String days;

    public void setUserId(String userId) { this.userId = userId; }
    public void setCorpId(String corpId) { this.corpId = corpId; }
    public void setFlightType(String flightType) { this.flightType = flightType; }
    public void setBusinessType(String businessType) { this.businessType = businessType; }
    public void setDepartureName(String departureName) { this.departureName = departureName; }
    public void setDepartureTime(String departureTime) { this.departureTime = departureTime; }
    public void setDestinationName(String destinationName) { this.destinationName = destinationName; }
    public void setReturnTime(String returnTime) { this.returnTime = returnTime; }
    public void setToken(String token) { this.token = token; }
    public void setTs(String ts) { this.ts = ts; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppType(String appType) { this.appType = appType; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public void setCityCode(String cityCode) { this.cityCode = cityCode; }
    public void setDays(String days) { this.days = days; }
}
