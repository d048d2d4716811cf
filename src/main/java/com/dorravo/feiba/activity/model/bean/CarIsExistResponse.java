/*
 * Describes one car order with its status, route, driver and vehicle: ids and type codes, two
 * separate status fields, start and end names with coordinates, and driver and car details. It
 * implements Serializable, so Java serialization can write an instance whole; every field is a
 * String or a double, and both serialize. Only getters are declared, so no field is set from
 * within this class.
 */
package com.dorravo.feiba.activity.model.bean;

import java.io.Serializable;

public class CarIsExistResponse implements Serializable {
    private String orderId;
    private String orderType;
    private String orderPayType;
    /**
     * localOrderStatus and channelOrderStatus are two independent fields, and nothing in this
     * class keeps them in step.
     */
    private String localOrderStatus;
    private String channelOrderStatus;
    private String corpUserId;
    private String createTime;
    private String departureTime;
    private String flightNo;
    private String startName;
    private String endName;
    /**
     * Coordinates are primitive doubles, so one that is never set reads as 0.0 rather than null,
     * and these getters can't tell it apart from a real zero.
     */
    private double startLatitude;
    private double startLongitude;
    private double endLatitude;
    private double endLongitude;
    private String driverAvatar;
    private String driverName;
    private String driverLevel;
    /**
     * Even counts are Strings, so a caller doing arithmetic must parse them first.
     */
    private String driverOrderCount;
    private String driverPhone;
    private String carCard;
    private String carColor;
    private String carType;
    private String illegalType;
    private String illegalInfo;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOrderPayType() {
        return orderPayType;
    }

    public String getLocalOrderStatus() {
        return localOrderStatus;
    }

    public String getChannelOrderStatus() {
        return channelOrderStatus;
    }

    public String getCorpUserId() {
        return corpUserId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public String getStartName() {
        return startName;
    }

    public String getEndName() {
        return endName;
    }

    public double getStartLatitude() {
        return startLatitude;
    }

    public double getStartLongitude() {
        return startLongitude;
    }

    public double getEndLatitude() {
        return endLatitude;
    }

    public double getEndLongitude() {
        return endLongitude;
    }

    public String getDriverAvatar() {
        return driverAvatar;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverLevel() {
        return driverLevel;
    }

    public String getDriverOrderCount() {
        return driverOrderCount;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public String getCarCard() {
        return carCard;
    }

    public String getCarColor() {
        return carColor;
    }

    public String getCarType() {
        return carType;
    }

    public String getIllegalType() {
        return illegalType;
    }

    public String getIllegalInfo() {
        return illegalInfo;
    }
}
