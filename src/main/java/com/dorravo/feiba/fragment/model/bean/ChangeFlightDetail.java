/*
 * Describes one candidate flight for a change, with stop and share flags, timing, airports and a
 * per-passenger list, all read-only. Two pairs of airline and flight number fields are kept,
 * airlineShortName with flightNumber and mainAirlineShortName with mainFlightNumber, and the class
 * does not tie either pair to isShare.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class ChangeFlightDetail {
    private String isStop;
    /**
     * Id kept as a String and returned as is; it is a separate field from flightNumber.
     */
    private String redisFlightId;
    private String airlineShortName;
    private String flightNumber;
    private String planeType;
    private String seatClassName;
    private String departureTime;
    private String departureAirportName;
    /**
     * Separate text, not computed here from departureTime and destinationTime.
     */
    private String flyTime;
    private String isShare;
    private String mainAirlineShortName;
    private String mainFlightNumber;
    private String destinationTime;
    private String destinationAirportName;
    /**
     * May be null; the getter returns it by reference.
     */
    private List<FlightChangePassengerList> flightChangePassengerList;

    public String getIsStop() { return isStop; }
    public String getRedisFlightId() { return redisFlightId; }
    public String getAirlineShortName() { return airlineShortName; }
    public String getFlightNumber() { return flightNumber; }
    public String getPlaneType() { return planeType; }
    public String getSeatClassName() { return seatClassName; }
    public String getDepartureTime() { return departureTime; }
    public String getDepartureAirportName() { return departureAirportName; }
    public String getFlyTime() { return flyTime; }
    public String getIsShare() { return isShare; }
    public String getMainAirlineShortName() { return mainAirlineShortName; }
    public String getMainFlightNumber() { return mainFlightNumber; }
    public String getDestinationTime() { return destinationTime; }
    public String getDestinationAirportName() { return destinationAirportName; }
    public List<FlightChangePassengerList> getFlightChangePassengerList() { return flightChangePassengerList; }
}
