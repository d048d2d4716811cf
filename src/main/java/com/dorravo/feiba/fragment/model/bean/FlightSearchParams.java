/*
 * Parameter set for a flight lookup, written only through setters: flight, seat class, channel,
 * route endpoints, a privacy flag and app identity fields. None of these can be read back through
 * this class.
 */
package com.dorravo.feiba.fragment.model.bean;

public class FlightSearchParams {
    private String flightId;
    private String seatClassType;
    private String channelId;
    /**
     * from and to are plain Strings with no validation, so any value, including null, is stored as
     * given.
     */
    private String from;
    private String isPrivate;
    private String to;
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;

    public void setFlightId(String flightId) { this.flightId = flightId; }
    public void setSeatClassType(String seatClassType) { this.seatClassType = seatClassType; }
    public void setChannelId(String channelId) { this.channelId = channelId; }
    public void setFrom(String from) { this.from = from; }
    public void setIsPrivate(String isPrivate) { this.isPrivate = isPrivate; }
    public void setTo(String to) { this.to = to; }
    public void setToken(String token) { this.token = token; }
    public void setTs(String ts) { this.ts = ts; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppType(String appType) { this.appType = appType; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
}
