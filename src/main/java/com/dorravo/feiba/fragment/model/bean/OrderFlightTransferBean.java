/*
 * Describes one flight leg of an order, with times, cities, airports, terminals, airline, flight
 * number and plane type, as read-only data. It implements Serializable so an order holding a list
 * of these can pass through Java serialization, which works here because every field is a String.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;

public class OrderFlightTransferBean implements Serializable {
    private String departureTime;
    private String mainClassName;
    private String departureCityName;
    private String destinationCityName;
    private String destinationTime;
    private String departureTerminal;
    /**
     * departure and destination sit beside the city and airport names as separate values; nothing
     * here relates them, so each is read as delivered.
     */
    private String departure;
    private String departureAirportName;
    private String airlineShortName;
    private String flightNumber;
    private String planeType;
    private String destinationTerminal;
    private String destination;
    private String destinationAirportName;

    public String getDepartureTime() { return departureTime; }
    public String getMainClassName() { return mainClassName; }
    public String getDepartureCityName() { return departureCityName; }
    public String getDestinationCityName() { return destinationCityName; }
    public String getDestinationTime() { return destinationTime; }
    public String getDepartureTerminal() { return departureTerminal; }
    public String getDeparture() { return departure; }
    public String getDepartureAirportName() { return departureAirportName; }
    public String getAirlineShortName() { return airlineShortName; }
    public String getFlightNumber() { return flightNumber; }
    public String getPlaneType() { return planeType; }
    public String getDestinationTerminal() { return destinationTerminal; }
    public String getDestination() { return destination; }
    public String getDestinationAirportName() { return destinationAirportName; }
}
