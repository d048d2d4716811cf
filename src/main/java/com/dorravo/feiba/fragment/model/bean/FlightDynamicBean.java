/*
 * One row in a flight status list: flight number and date, cities and airports at each end,
 * planned times and status text. Only status and isFocus have setters, so a list can change those
 * two on an existing row while the other fields stay as received. Every field is a String.
 */
package com.dorravo.feiba.fragment.model.bean;

public class FlightDynamicBean {
    private String destinationCityName;
    private String flightNumber;
    private String planDestinationTime;
    private String destinationAirportName;
    private String departureCityName;
    private String planDepartureTime;
    private String flightDate;
    private String dynamicId;
    /**
     * flightStatus and status are separate Strings; setStatus changes only status, so the two can
     * differ.
     */
    private String flightStatus;
    private String status;
    private String airlineShortName;
    /**
     * A flag kept as text and returned unchanged.
     */
    private String isShare;
    private String departureAirportName;
    /**
     * Text, not a boolean; setIsFocus replaces it and callers compare it as a String.
     */
    private String isFocus;

    public String getDestinationCityName() { return destinationCityName; }
    public String getFlightNumber() { return flightNumber; }
    public String getPlanDestinationTime() { return planDestinationTime; }
    public String getDestinationAirportName() { return destinationAirportName; }
    public String getDepartureCityName() { return departureCityName; }
    public String getPlanDepartureTime() { return planDepartureTime; }
    public String getFlightDate() { return flightDate; }
    public String getDynamicId() { return dynamicId; }
    public String getFlightStatus() { return flightStatus; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getAirlineShortName() { return airlineShortName; }
    public String getIsShare() { return isShare; }
    public String getDepartureAirportName() { return departureAirportName; }
    public String getIsFocus() { return isFocus; }
    public void setIsFocus(String isFocus) { this.isFocus = isFocus; }
}
