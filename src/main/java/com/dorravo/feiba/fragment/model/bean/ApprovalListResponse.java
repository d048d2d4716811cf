package com.dorravo.feiba.fragment.model.bean;

public class ApprovalListResponse {
    private String orderId;
    private String type;
    private String personId;
    private String auditingPersonName;
    private String ticketTimeLimitShow;
    private String ticketTimeLimit;
    private String businessType;
    private String flight;
    private String hotel;
    private String train;
    private String car;
    private String travelName;
    private String memo;
    private String corpTravelApprovalData;
    private String createTime;
    private String orderStatus;
    private String isViolation;
    private String auditingStatus;
    private String needPayAgain;
    private String totalAmount;
    private String auditMin;

    public String getOrderId() {
        return orderId;
    }

    public String getType() {
        return type;
    }

    public String getPersonId() {
        return personId;
    }

    public String getAuditingPersonName() {
        return auditingPersonName;
    }

    public String getTicketTimeLimitShow() {
        return ticketTimeLimitShow;
    }

    public String getTicketTimeLimit() {
        return ticketTimeLimit;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getFlight() {
        return flight;
    }

    public String getHotel() {
        return hotel;
    }

    public String getTrain() {
        return train;
    }

    public String getCar() {
        return car;
    }

    public String getTravelName() {
        return travelName;
    }

    public String getMemo() {
        return memo;
    }

    public String getCorpTravelApprovalData() {
        return corpTravelApprovalData;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getIsViolation() {
        return isViolation;
    }

    public String getAuditingStatus() {
        return auditingStatus;
    }

    public String getNeedPayAgain() {
        return needPayAgain;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getAuditMin() {
        return auditMin;
    }

    public static class Car {
    }

    public static class Flight {
    }

    public static class Hotel {
    }

    public static class Train {
    }
}
