/*
 * One hotel order row with its dates, status text and price, all as read-only Strings.
 */
package com.dorravo.feiba.fragment.model.bean;

public class OrderHotelResponseRowsBean {
    private String orderId;
    private String hotelName;
    private String roomName;
    private String departureDate;
    private String arrivalDate;
    private String showStatus;
    /**
     * totalPrice is text, not a number, so any sum or comparison needs parsing first and must
     * handle null or malformed input.
     */
    private String totalPrice;

    public String getOrderId() { return orderId; }
    public String getHotelName() { return hotelName; }
    public String getRoomName() { return roomName; }
    public String getDepartureDate() { return departureDate; }
    public String getArrivalDate() { return arrivalDate; }
    public String getShowStatus() { return showStatus; }
    public String getTotalPrice() { return totalPrice; }
}
