package com.dorravo.feiba.fragment.model.bean;

public class CarOrderDidiData {
    private String channelName;
    private String localOrderStatus;
    private String requestTime;
    private String fromAddress;
    private String toAddress;
    private String driverPhone;
    private String orderId;
    private String orderType;
    private String createTime;
    private String flightNo;
    private String channelOrderStatus;
    private String fromLatitude;
    private String fromLongitude;
    private String toLatitude;
    private String toLongitude;
    private String startTime;
    private String endTime;
    private String driverName;
    private String driverRating;
    private String carNumber;
    private String carType;
    private String carColor;
    private String totalAmount;

    public String getChannelName() {
        return channelName;
    }

    public String getLocalOrderStatus() {
        return localOrderStatus;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public String getToAddress() {
        return toAddress;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public String getChannelOrderStatus() {
        return channelOrderStatus;
    }

    public String getFromLatitude() {
        return fromLatitude;
    }

    public String getFromLongitude() {
        return fromLongitude;
    }

    public String getToLatitude() {
        return toLatitude;
    }

    public String getToLongitude() {
        return toLongitude;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverRating() {
        return driverRating;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public String getCarType() {
        return carType;
    }

    public String getCarColor() {
        return carColor;
    }

    public String getTotalAmount() {
        return totalAmount;
    }
}
