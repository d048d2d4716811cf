/*
 * One VIP-code search entry, identified by serialNumber and holding an airline code, a discount
 * and a seat class code, plus the token, ts and app identity fields. UserbookInfoRequest sends a
 * list of these, so each element carries its own copy of the identity fields beside the outer
 * request's copy. It has setters only.
 */
package com.dorravo.feiba.fragment.model.bean;

public class VipCodeRequest {
    private String serialNumber;
    private String airlineCode;
    private String discount;
    private String seatClassCode;
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;

    public void setSerialNumber(String serialNumber) { this.serialNumber = serialNumber; }
    public void setAirlineCode(String airlineCode) { this.airlineCode = airlineCode; }
    public void setDiscount(String discount) { this.discount = discount; }
    public void setSeatClassCode(String seatClassCode) { this.seatClassCode = seatClassCode; }
    public void setToken(String token) { this.token = token; }
    public void setTs(String ts) { this.ts = ts; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppType(String appType) { this.appType = appType; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
}
