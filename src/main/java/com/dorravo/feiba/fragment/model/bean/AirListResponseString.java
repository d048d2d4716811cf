/*
 * One flight in a search result: date, departure and arrival cities, airports, terminals and
 * times, operating and main airline and flight numbers, share and stopover flags, plane, seat and
 * meal types, channel ids, ticket prices by class and the lowest price. Apart from minPrice, every
 * field is read-only here.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.math.BigDecimal;
import java.util.List;

public class AirListResponseString {
    private String flightDate;
    private String departureCityName;
    private String destinationCityName;
    private String departureTime;
    private String flyingTime;
    private String destinationTime;
    private String departureTerminal;
    private String departureCityCode;
    private String departureAirport;
    /**
     * isShare and isStopover are strings rather than booleans, so tests must match the exact text
     * received.
     */
    private String isShare;
    private String mainAirlineShortName;
    private String mainFlightNumber;
    private String airlineShortName;
    private String flightNumber;
    private String planeType;
    private String destinationTerminal;
    private String destinationCityCode;
    private String destinationAirport;
    private String isStopover;
    private String flightId;
    private String seatType;
    private List<String> channelIdList;
    private String airlineCode;
    private String mainAirlineCode;
    /**
     * The only numeric field and the only one with a setter; compare with compareTo, because
     * BigDecimal equals also checks scale, so 100.0 and 100.00 differ by equals but are equal by
     * compareTo.
     */
    private BigDecimal minPrice;
    private String mealType;
    /**
     * Stays a string while minPrice is a BigDecimal, so it needs converting before the two are
     * combined.
     */
    private String discountMoney;
    private List<Tickets> tickets;

    public String getFlightDate() { return flightDate; }
    public String getDepartureCityName() { return departureCityName; }
    public String getDestinationCityName() { return destinationCityName; }
    public String getDepartureTime() { return departureTime; }
    public String getFlyingTime() { return flyingTime; }
    public String getDestinationTime() { return destinationTime; }
    public String getDepartureTerminal() { return departureTerminal; }
    public String getDepartureCityCode() { return departureCityCode; }
    public String getDepartureAirport() { return departureAirport; }
    public String getIsShare() { return isShare; }
    public String getMainAirlineShortName() { return mainAirlineShortName; }
    public String getMainFlightNumber() { return mainFlightNumber; }
    public String getAirlineShortName() { return airlineShortName; }
    public String getFlightNumber() { return flightNumber; }
    public String getPlaneType() { return planeType; }
    public String getDestinationTerminal() { return destinationTerminal; }
    public String getDestinationCityCode() { return destinationCityCode; }
    public String getDestinationAirport() { return destinationAirport; }
    public String getIsStopover() { return isStopover; }
    public String getFlightId() { return flightId; }
    public String getSeatType() { return seatType; }
    public List<String> getChannelIdList() { return channelIdList; }
    public String getAirlineCode() { return airlineCode; }
    public String getMainAirlineCode() { return mainAirlineCode; }
    public BigDecimal getMinPrice() { return minPrice; }
    public void setMinPrice(BigDecimal minPrice) { this.minPrice = minPrice; }
    public String getMealType() { return mealType; }
    public String getDiscountMoney() { return discountMoney; }
    public List<Tickets> getTickets() { return tickets; }

    /**
     * Static nested so it deserializes without an outer instance; each entry pairs a class name
     * with its price as a string.
     */
    public static class Tickets {
        private String price;
        private String mainClassName;

        public String getPrice() { return price; }
        public String getMainClassName() { return mainClassName; }
    }
}
