/*
 * Flat, read-only row for one flight order in a list, carrying creation time, route cities,
 * departure time, status, payment, airline codes and flight numbers for both the operating and
 * main carrier. Every field is a String with no setter, so values are written only by direct field
 * access such as reflective deserialization, and unset fields read as null.
 */
package com.dorravo.feiba.fragment.model.bean;

public class OrderListResponseBean {
    private String createTime;
    private String departureCityName;
    private String destinationCityName;
    private String departureTime;
    private String isShare;
    private String isGovernmentOrder;
    private String orderStatus;
    /**
     * orderPay is text; parse it before using it as an amount.
     */
    private String orderPay;
    private String airlineShortName;
    private String flightNumber;
    private String mainAirlineShortName;
    private String mainFlightNumber;
    private String orderId;
    private String flightDate;

    public String getCreateTime() { return createTime; }
    public String getDepartureCityName() { return departureCityName; }
    public String getDestinationCityName() { return destinationCityName; }
    public String getDepartureTime() { return departureTime; }
    public String getIsShare() { return isShare; }
    public String getIsGovernmentOrder() { return isGovernmentOrder; }
    public String getOrderStatus() { return orderStatus; }
    public String getOrderPay() { return orderPay; }
    public String getAirlineShortName() { return airlineShortName; }
    public String getFlightNumber() { return flightNumber; }
    public String getMainAirlineShortName() { return mainAirlineShortName; }
    public String getMainFlightNumber() { return mainFlightNumber; }
    public String getOrderId() { return orderId; }
    public String getFlightDate() { return flightDate; }
}
