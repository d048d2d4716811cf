/*
 * Query object for flight status, filled only through setters: page and rows for paging, a
 * searchType, flight number and date, departure and destination airport codes, plus the token, ts
 * and app identity fields. Every field, page and rows included, is a String, so a caller passes
 * numbers as text, for example "1" and "20". Fields a caller never sets stay null.
 */
package com.dorravo.feiba.fragment.model.bean;

public class FlightDynamicInfoRequest {
    private String page;
    private String rows;
    /**
     * Nothing here checks which other fields a given searchType needs, so the caller must set
     * every field its query relies on.
     */
    private String searchType;
    private String flightNumber;
    private String flightDate;
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;
    private String departureAirportCode;
    private String destinationAirportCode;

    public void setPage(String page) { this.page = page; }
    public void setRows(String rows) { this.rows = rows; }
    public void setSearchType(String searchType) { this.searchType = searchType; }
    public void setFlightNumber(String flightNumber) { this.flightNumber = flightNumber; }
    public void setFlightDate(String flightDate) { this.flightDate = flightDate; }
    public void setToken(String token) { this.token = token; }
    public void setTs(String ts) { this.ts = ts; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppType(String appType) { this.appType = appType; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public void setDepartureAirportCode(String departureAirportCode) { this.departureAirportCode = departureAirportCode; }
    public void setDestinationAirportCode(String destinationAirportCode) { this.destinationAirportCode = destinationAirportCode; }
}
