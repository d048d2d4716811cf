/*
 * Describes one car ride order: times, route endpoints with coordinates, driver and vehicle
 * details, two status fields and a total amount. It implements Serializable and every field is a
 * String or BigDecimal, both serializable, so an instance can be written with Java serialization
 * as is. Only getters exist, so every field is null unless written from outside.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class CarOrderDidiData implements Serializable {
    private String orderType;
    private String createTime;
    private String requestTime;
    private String flightNo;
    private String orderId;
    /**
     * Two statuses are kept, channelOrderStatus and localOrderStatus; nothing here keeps them in
     * step, so code reading order state must choose which one it uses.
     */
    private String channelOrderStatus;
    /**
     * Coordinates are Strings; parse them, for example with Double.parseDouble, before any
     * distance maths, and expect a NumberFormatException on empty or malformed text.
     */
    private String fromLatitude;
    private String fromLongitude;
    private String toLatitude;
    private String toLongitude;
    private String driverPhone;
    private String channelName;
    private String startTime;
    private String endTime;
    private String fromAddress;
    private String toAddress;
    private String driverName;
    private String driverRating;
    private String carNumber;
    private String carType;
    private String carColor;
    /**
     * The only numeric field, held as BigDecimal so the amount keeps exact decimals.
     */
    private BigDecimal totalAmount;
    private String localOrderStatus;

    public String getOrderType() { return orderType; }
    public String getCreateTime() { return createTime; }
    public String getRequestTime() { return requestTime; }
    public String getFlightNo() { return flightNo; }
    public String getOrderId() { return orderId; }
    public String getChannelOrderStatus() { return channelOrderStatus; }
    public String getFromLatitude() { return fromLatitude; }
    public String getFromLongitude() { return fromLongitude; }
    public String getToLatitude() { return toLatitude; }
    public String getToLongitude() { return toLongitude; }
    public String getDriverPhone() { return driverPhone; }
    public String getChannelName() { return channelName; }
    public String getStartTime() { return startTime; }
    public String getEndTime() { return endTime; }
    public String getFromAddress() { return fromAddress; }
    public String getToAddress() { return toAddress; }
    public String getDriverName() { return driverName; }
    public String getDriverRating() { return driverRating; }
    public String getCarNumber() { return carNumber; }
    public String getCarType() { return carType; }
    public String getCarColor() { return carColor; }
    public BigDecimal getTotalAmount() { return totalAmount; }
    public String getLocalOrderStatus() { return localOrderStatus; }
}
