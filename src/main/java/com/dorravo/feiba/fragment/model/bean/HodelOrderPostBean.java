package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class HodelOrderPostBean {
    private String arrivalDate;
    private String departureDate;
    private String roomCount;
    private String customerCount;
    private String totalPrice;
    private String showPrice;
    private String contactName;
    private String contactPhone;
    private List<String> eachNightPrice;
    private List<CompanyPersonResPonse> customerInfo;
    private String latestArrivalTime;
    private String sms;
    private String remark;
    private String isPrivate;
    private String invoiceMode;
    private String costType;
    private String departmentId;
    private String departmentName;
    private String costCenterId;
    private String costCenterName;
    private String hotelName;
    private String capacity;
    private HotelInfo hotelData;
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;
    private String payWay;
    private String hotelCode;
    private String channelId;
    private String roomCode;
    private String roomTypeCode;
    private String ratePlanCode;
    private String payType;
    private String bedType;
    private String roomName;
    private String cancellationPolicy;

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setRoomCount(String roomCount) {
        this.roomCount = roomCount;
    }

    public void setCustomerCount(String customerCount) {
        this.customerCount = customerCount;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setEachNightPrice(List<String> eachNightPrice) {
        this.eachNightPrice = eachNightPrice;
    }

    public void setCustomerInfo(List<CompanyPersonResPonse> customerInfo) {
        this.customerInfo = customerInfo;
    }

    public void setLatestArrivalTime(String latestArrivalTime) {
        this.latestArrivalTime = latestArrivalTime;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setIsPrivate(String isPrivate) {
        this.isPrivate = isPrivate;
    }

    public void setInvoiceMode(String invoiceMode) {
        this.invoiceMode = invoiceMode;
    }

    public void setCostType(String costType) {
        this.costType = costType;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setCostCenterId(String costCenterId) {
        this.costCenterId = costCenterId;
    }

    public void setCostCenterName(String costCenterName) {
        this.costCenterName = costCenterName;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public void setHotelData(HotelInfo hotelData) {
        this.hotelData = hotelData;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setHotelCode(String hotelCode) {
        this.hotelCode = hotelCode;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setRoomTypeCode(String roomTypeCode) {
        this.roomTypeCode = roomTypeCode;
    }

    public void setRatePlanCode(String ratePlanCode) {
        this.ratePlanCode = ratePlanCode;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setBedType(String bedType) {
        this.bedType = bedType;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setCancellationPolicy(String cancellationPolicy) {
        this.cancellationPolicy = cancellationPolicy;
    }

    public static class HotelInfo {
    }
}
