/*
 * Collects a hotel booking submission through setters: stay dates, room and rate plan codes,
 * counts, prices, contact, guests, payment and cost-allocation details, app identity fields, and a
 * nested HotelInfo snapshot. Only hotelName and showPrice can be read back; the rest are reachable
 * only through reflection. Nothing here checks that related values agree, such as roomCount
 * against the size of customerInfo, or the number of eachNightPrice entries against the nights
 * between arrivalDate and departureDate.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class HodelOrderPostBean {
    private String hotelCode;
    private String hotelName;
    private String channelId;
    private String roomCode;
    private String roomTypeCode;
    private String ratePlanCode;
    private String arrivalDate;
    private String departureDate;
    /**
     * Counts are Strings, so "2" and "02" are different values to this class, and no numeric check
     * is made.
     */
    private String roomCount;
    private String customerCount;
    /**
     * totalPrice and showPrice are independent Strings: setting one never updates the other, and
     * only showPrice has a getter.
     */
    private String totalPrice;
    private String showPrice;
    private String contactName;
    private String contactPhone;
    private List<String> eachNightPrice;
    /**
     * Guest entries reuse CompanyPersonResPonse, and the list is held by reference.
     */
    private List<CompanyPersonResPonse> customerInfo;
    private String latestArrivalTime;
    private String sms;
    private String remark;
    private String isPrivate;
    private String payType;
    private String invoiceMode;
    private String costType;
    private String departmentId;
    private String departmentName;
    private String costCenterId;
    private String costCenterName;
    private String approvalId;
    private String payWay;
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;
    /**
     * bedType, roomName and cancellationPolicy also exist on HotelInfo. The outer and nested
     * copies are separate fields, so setting one leaves the other as it was.
     */
    private String bedType;
    private String roomName;
    private String capacity;
    private String cancellationPolicy;
    private HotelInfo hotelData;

    public void setHotelCode(String hotelCode) { this.hotelCode = hotelCode; }
    public String getHotelName() { return hotelName; }
    public void setHotelName(String hotelName) { this.hotelName = hotelName; }
    public void setChannelId(String channelId) { this.channelId = channelId; }
    public void setRoomCode(String roomCode) { this.roomCode = roomCode; }
    public void setRoomTypeCode(String roomTypeCode) { this.roomTypeCode = roomTypeCode; }
    public void setRatePlanCode(String ratePlanCode) { this.ratePlanCode = ratePlanCode; }
    public void setArrivalDate(String arrivalDate) { this.arrivalDate = arrivalDate; }
    public void setDepartureDate(String departureDate) { this.departureDate = departureDate; }
    public void setRoomCount(String roomCount) { this.roomCount = roomCount; }
    public void setCustomerCount(String customerCount) { this.customerCount = customerCount; }
    public void setTotalPrice(String totalPrice) { this.totalPrice = totalPrice; }
    public String getShowPrice() { return showPrice; }
    public void setShowPrice(String showPrice) { this.showPrice = showPrice; }
    public void setContactName(String contactName) { this.contactName = contactName; }
    public void setContactPhone(String contactPhone) { this.contactPhone = contactPhone; }
    /**
     * The setter keeps the caller's list reference, so later edits to that list show here. Null or
     * an empty list is accepted unchanged.
     */
    public void setEachNightPrice(List<String> eachNightPrice) { this.eachNightPrice = eachNightPrice; }
    public void setCustomerInfo(List<CompanyPersonResPonse> customerInfo) { this.customerInfo = customerInfo; }
    public void setLatestArrivalTime(String latestArrivalTime) { this.latestArrivalTime = latestArrivalTime; }
    public void setSms(String sms) { this.sms = sms; }
    public void setRemark(String remark) { this.remark = remark; }
    public void setIsPrivate(String isPrivate) { this.isPrivate = isPrivate; }
    public void setPayType(String payType) { this.payType = payType; }
    public void setInvoiceMode(String invoiceMode) { this.invoiceMode = invoiceMode; }
    public void setCostType(String costType) { this.costType = costType; }
    public void setDepartmentId(String departmentId) { this.departmentId = departmentId; }
    public void setDepartmentName(String departmentName) { this.departmentName = departmentName; }
    public void setCostCenterId(String costCenterId) { this.costCenterId = costCenterId; }
    public void setCostCenterName(String costCenterName) { this.costCenterName = costCenterName; }
    public void setApprovalId(String approvalId) { this.approvalId = approvalId; }
    public void setPayWay(String payWay) { this.payWay = payWay; }
    public void setToken(String token) { this.token = token; }
    public void setTs(String ts) { this.ts = ts; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppType(String appType) { this.appType = appType; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public void setBedType(String bedType) { this.bedType = bedType; }
    public void setRoomName(String roomName) { this.roomName = roomName; }
    public void setCapacity(String capacity) { this.capacity = capacity; }
    public void setCancellationPolicy(String cancellationPolicy) { this.cancellationPolicy = cancellationPolicy; }
    /**
     * Stores the HotelInfo instance itself, so edits made to it after this call remain visible
     * through this bean.
     */
    public void setHotelData(HotelInfo hotelData) { this.hotelData = hotelData; }

    /**
     * Nested snapshot of hotel and room details, set field by field with no getters. Its hotelName
     * is a separate field from the outer hotelName.
     */
    public static class HotelInfo {
        private String address;
        private String hotelName;
        private String phone;
        private String bedType;
        private String breakfast;
        private String broadnet;
        private String cancellationPolicy;
        /**
         * Uses the same NightlyRatesRespone element type as a rate plan's getNightlyRates, so that
         * list can be passed in directly and is then held by reference.
         */
        private List<NightlyRatesRespone> nightlyRates;
        private String roomDepict;
        private String roomName;

        public void setAddress(String address) { this.address = address; }
        public void setHotelName(String hotelName) { this.hotelName = hotelName; }
        public void setPhone(String phone) { this.phone = phone; }
        public void setBedType(String bedType) { this.bedType = bedType; }
        public void setBreakfast(String breakfast) { this.breakfast = breakfast; }
        public void setBroadnet(String broadnet) { this.broadnet = broadnet; }
        public void setCancellationPolicy(String cancellationPolicy) { this.cancellationPolicy = cancellationPolicy; }
        public void setNightlyRates(List<NightlyRatesRespone> nightlyRates) { this.nightlyRates = nightlyRates; }
        public void setRoomDepict(String roomDepict) { this.roomDepict = roomDepict; }
        public void setRoomName(String roomName) { this.roomName = roomName; }
    }
}
