/*
 * Read-only view of a hotel order: hotel and room facts, order ids and numbers, stay dates,
 * contact and service phones, status, payment and cost-allocation details, and a BigDecimal
 * serviceFee. It also holds nested lists of per-night Rates, policies and Customers. Every other
 * amount, including totalPrice, is a String, so totalPrice and serviceFee must be converted to a
 * common type before they are combined. Each getter returns the stored value or list reference,
 * and unfilled fields read as null.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.math.BigDecimal;
import java.util.List;

public class HotelOrderDetailsResponse {
    private String hotelName;
    private String corpId;
    private String tmcId;
    private String corpUserId;
    private String orderId;
    private String ratePlanName;
    private String totalPrice;
    /**
     * Each Rates entry pairs a stayDate with a cost string, so summing them needs parsing. For
     * example, new BigDecimal("300").add(new BigDecimal("320.5")) gives 620.5, and this class
     * never checks that such a sum matches totalPrice.
     */
    private List<Rates> rates;
    private String hotelAddress;
    private String hotelCode;
    private String channelId;
    private String cityName;
    private List<Policys> policys;
    private List<Customers> customers;
    private String cancellationPolicy;
    /**
     * customerName is a single string, separate from the names in customers, and nothing keeps the
     * two in step.
     */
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
    private String isPrivate;
    private String costType;
    private String costCenterName;
    private String departmentName;
    private String remark;
    private String payType;
    /**
     * BigDecimal keeps exact decimals, so compare it with compareTo: new BigDecimal("10.0") and
     * new BigDecimal("10") differ under equals.
     */
    private BigDecimal serviceFee;

    public String getHotelName() { return hotelName; }
    public String getCorpId() { return corpId; }
    public String getTmcId() { return tmcId; }
    public String getCorpUserId() { return corpUserId; }
    public String getOrderId() { return orderId; }
    public String getRatePlanName() { return ratePlanName; }
    public String getTotalPrice() { return totalPrice; }
    public List<Rates> getRates() { return rates; }
    public String getHotelAddress() { return hotelAddress; }
    public String getHotelCode() { return hotelCode; }
    public String getChannelId() { return channelId; }
    public String getCityName() { return cityName; }
    public List<Policys> getPolicys() { return policys; }
    public List<Customers> getCustomers() { return customers; }
    public String getCancellationPolicy() { return cancellationPolicy; }
    public String getCustomerName() { return customerName; }
    public String getOrderNumber() { return orderNumber; }
    public String getRoomName() { return roomName; }
    public String getBedType() { return bedType; }
    public String getCapacity() { return capacity; }
    public String getIsExternal() { return isExternal; }
    public String getRoomCount() { return roomCount; }
    public String getDepartureDate() { return departureDate; }
    public String getArrivalDate() { return arrivalDate; }
    public String getCreateTime() { return createTime; }
    public String getContactName() { return contactName; }
    public String getContactPhone() { return contactPhone; }
    public String getLatestArrivalTime() { return latestArrivalTime; }
    public String getServicePhone() { return servicePhone; }
    public String getHotelPhone() { return hotelPhone; }
    public String getShowStatus() { return showStatus; }
    public String getIsPrivate() { return isPrivate; }
    public String getCostType() { return costType; }
    public String getCostCenterName() { return costCenterName; }
    public String getDepartmentName() { return departmentName; }
    public String getRemark() { return remark; }
    public String getPayType() { return payType; }
    public BigDecimal getServiceFee() { return serviceFee; }

    /**
     * Per-guest cost allocation: a guest's own cost center and department sit beside separate
     * costAttribution names and an attributionFee string. No value here is derived from another.
     */
    public static class Customers {
        private String customerId;
        private String name;
        private String costCenterName;
        private String costAttributionCostCenterName;
        private String departmentName;
        private String costAttributionDepartmentName;
        private String attributionFee;

        public String getCustomerId() { return customerId; }
        public String getName() { return name; }
        public String getCostCenterName() { return costCenterName; }
        public String getCostAttributionCostCenterName() { return costAttributionCostCenterName; }
        public String getDepartmentName() { return departmentName; }
        public String getCostAttributionDepartmentName() { return costAttributionDepartmentName; }
        public String getAttributionFee() { return attributionFee; }
    }

    /**
     * One entry per stayDate with its cost, both strings read as supplied.
     */
    public static class Rates {
        private String stayDate;
        private String cost;

        public String getStayDate() { return stayDate; }
        public String getCost() { return cost; }
    }
}
