/*
 * Read-only result for one refunded flight segment, with the same shape as the change details but
 * a single refundMoney amount plus isPnrCancel and refundStatus in place of the fee breakdown.
 * Fields have no setters or constructor, so they are set only by direct field writes such as
 * reflective deserialization and read through the getters.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.math.BigDecimal;

public class OrderFlightRefundDetailsResponse {
    private String seatClassName;
    private String flightDate;
    private String departureTime;
    private String departureAirportName;
    private String isShare;
    private String airlineShortName;
    private String flightNumber;
    private String mainAirlineShortName;
    private String mainFlightNumber;
    private String destinationTime;
    private String destinationAirportName;
    /**
     * Exact decimal amount that stays null if the source carried no value, so callers must check
     * before doing arithmetic.
     */
    private BigDecimal refundMoney;
    private String isShowDetail;
    private String isPnrCancel;
    private String refundStatus;

    public String getSeatClassName() { return seatClassName; }
    public String getFlightDate() { return flightDate; }
    public String getDepartureTime() { return departureTime; }
    public String getDepartureAirportName() { return departureAirportName; }
    public String getIsShare() { return isShare; }
    public String getAirlineShortName() { return airlineShortName; }
    public String getFlightNumber() { return flightNumber; }
    public String getMainAirlineShortName() { return mainAirlineShortName; }
    public String getMainFlightNumber() { return mainFlightNumber; }
    public String getDestinationTime() { return destinationTime; }
    public String getDestinationAirportName() { return destinationAirportName; }
    public BigDecimal getRefundMoney() { return refundMoney; }
    public String getIsShowDetail() { return isShowDetail; }
    public String getIsPnrCancel() { return isPnrCancel; }
    public String getRefundStatus() { return refundStatus; }
}
