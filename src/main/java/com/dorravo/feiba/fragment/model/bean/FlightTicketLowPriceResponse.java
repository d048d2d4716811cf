/*
 * Read-only record of a route's lowest fare: departure and destination city names and codes, a
 * flying time and minPrice. All are Strings kept exactly as supplied, and anything never filled
 * reads as null.
 */
package com.dorravo.feiba.fragment.model.bean;

public class FlightTicketLowPriceResponse {
    private String departureCityName;
    private String destinationCityName;
    private String departureCityCode;
    private String destinationCityCode;
    private String flyingTime;
    private String minPrice;

    public String getDepartureCityName() { return departureCityName; }
    public String getDestinationCityName() { return destinationCityName; }
    public String getDepartureCityCode() { return departureCityCode; }
    public String getDestinationCityCode() { return destinationCityCode; }
    public String getFlyingTime() { return flyingTime; }
    public String getMinPrice() { return minPrice; }
}
