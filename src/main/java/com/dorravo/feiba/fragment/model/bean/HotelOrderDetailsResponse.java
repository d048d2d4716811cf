package com.dorravo.feiba.fragment.model.bean;

public class HotelOrderDetailsResponse {
    private String hotelName;
    private String cityName;
    private String hotelCode;
    private String channelId;
    private String hotelAddress;
    private String corpId;
    private String tmcId;
    private String corpUserId;
    private String orderId;
    private String ratePlanName;
    private String totalPrice;
    private String rates;
    private String cancellationPolicy;
    private String customerName;
    private String orderNumber;
    private String roomName;
    private String bedType;
    private String capacity;
    private String isExternal;
    private String roomCount;
    private String departureDate;
    private String arrivalDate;
    private String createTime;
    private String contactName;
    private String contactPhone;
    private String latestArrivalTime;
    private String servicePhone;
    private String hotelPhone;
    private String showStatus;
    private String policys;
    private String isPrivate;
    private String costType;
    private String costCenterName;
    private String departmentName;
    private String remark;
    private String payType;
    private String customers;
    private String serviceFee;

    public String getHotelName() {
        return hotelName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getHotelCode() {
        return hotelCode;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getHotelAddress() {
        return hotelAddress;
    }

    public String getCorpId() {
        return corpId;
    }

    public String getTmcId() {
        return tmcId;
    }

    public String getCorpUserId() {
        return corpUserId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getRatePlanName() {
        return ratePlanName;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getRates() {
        return rates;
    }

    public String getCancellationPolicy() {
        return cancellationPolicy;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getBedType() {
        return bedType;
    }

    public String getCapacity() {
        return capacity;
    }

    public String getIsExternal() {
        return isExternal;
    }

    public String getRoomCount() {
        return roomCount;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getLatestArrivalTime() {
        return latestArrivalTime;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public String getHotelPhone() {
        return hotelPhone;
    }

    public String getShowStatus() {
        return showStatus;
    }

    public String getPolicys() {
        return policys;
    }

    public String getIsPrivate() {
        return isPrivate;
    }

    public String getCostType() {
        return costType;
    }

    public String getCostCenterName() {
        return costCenterName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getRemark() {
        return remark;
    }

    public String getPayType() {
        return payType;
    }

    public String getCustomers() {
        return customers;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public static class Customers {
    }

    public static class Rates {
    }
}
