package com.dorravo.feiba.fragment.model.bean;

public class ImportOrderListResponse {
    private String orderId;
    private String businessType;
    private String departure;
    private String destination;
    private String airlineShortName;
    private String flightNumber;
    private String departureTime;
    /**
     * isIllegal, isChange and isRefund are Strings rather than booleans, so tests on them are
     * string comparisons and a missing value reads null.
     */
    private String isIllegal;
    private String carChannel;
    private String trainNumber;
    private String hotelName;
    private String roomName;
    private String fromDate;
    private String toDate;
    /**
     * totalMoney is a String, unlike the BigDecimal amounts in other beans here, so it must be
     * parsed before any arithmetic.
     */
    private String totalMoney;
    private String isChange;
    private String isRefund;

    public String getOrderId() { return orderId; }
    public String getBusinessType() { return businessType; }
    public String getDeparture() { return departure; }
    public String getDestination() { return destination; }
    public String getAirlineShortName() { return airlineShortName; }
    public String getFlightNumber() { return flightNumber; }
    public String getDepartureTime() { return departureTime; }
    public String getIsIllegal() { return isIllegal; }
    public String getCarChannel() { return carChannel; }
    public String getTrainNumber() { return trainNumber; }
    public String getHotelName() { return hotelName; }
    public String getRoomName() { return roomName; }
    public String getFromDate() { return fromDate; }
    public String getToDate() { return toDate; }
    public String getTotalMoney() { return totalMoney; }
    public String getIsChange() { return isChange; }
    public String getIsRefund() { return isRefund; }
}
