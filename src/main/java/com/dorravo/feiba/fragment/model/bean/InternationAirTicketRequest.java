package com.dorravo.feiba.fragment.model.bean;

public class InternationAirTicketRequest {
    private String flightType;
    private String fromCity;
    private String toCity;
    private String goDate;
    private String returnDate;
    private String seatName;
    /**
     * isOverstop and passengerCount are Strings, so the caller formats the count and no numeric
     * range is checked here.
     */
    private String isOverstop;
    private String passengerCount;
    private String contactName;
    private String contactPhone;
    /**
     * These five fields mirror those in LogoutBeanString and LogoSetPassWordString; no constructor
     * fills them, so each setter must be called separately.
     */
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;

    public void setFlightType(String flightType) { this.flightType = flightType; }
    public void setFromCity(String fromCity) { this.fromCity = fromCity; }
    public void setToCity(String toCity) { this.toCity = toCity; }
    public void setGoDate(String goDate) { this.goDate = goDate; }
    public void setReturnDate(String returnDate) { this.returnDate = returnDate; }
    public void setSeatName(String seatName) { this.seatName = seatName; }
    public void setIsOverstop(String isOverstop) { this.isOverstop = isOverstop; }
    public void setPassengerCount(String passengerCount) { this.passengerCount = passengerCount; }
    public void setContactName(String contactName) { this.contactName = contactName; }
    public void setContactPhone(String contactPhone) { this.contactPhone = contactPhone; }
    public void setToken(String token) { this.token = token; }
    public void setTs(String ts) { this.ts = ts; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppType(String appType) { this.appType = appType; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
}
