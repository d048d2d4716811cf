package com.dorravo.feiba.fragment.model.bean;

public class FlightIsNeedAuditRequest {
    private String auditOrderId;
    private String channelInfoId;
    private String orderPassengerId;
    private ApplyChangeChannelParams applyChangeChannelParams;
    private String changeWay;
    private String changeReason;
    private String memo;
    private String passengers;
    private String policyOvers;
    private String auditingPersonString;
    private String orderId;
    private String orderFlightId;
    private String flightId;
    private String ticketId;
    private String changeFee;
    private String upgradeFee;
    private String serviceFee;
    private String ticketPrice;
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;
    private String vipCode;
    private String vipPrice;
    private String vipIsSelf;

    public void setAuditOrderId(String auditOrderId) {
        this.auditOrderId = auditOrderId;
    }

    public String getAuditOrderId() {
        return auditOrderId;
    }

    public void setChannelInfoId(String channelInfoId) {
        this.channelInfoId = channelInfoId;
    }

    public String getChannelInfoId() {
        return channelInfoId;
    }

    public void setOrderPassengerId(String orderPassengerId) {
        this.orderPassengerId = orderPassengerId;
    }

    public String getOrderPassengerId() {
        return orderPassengerId;
    }

    public void setApplyChangeChannelParams(ApplyChangeChannelParams applyChangeChannelParams) {
        this.applyChangeChannelParams = applyChangeChannelParams;
    }

    public ApplyChangeChannelParams getApplyChangeChannelParams() {
        return applyChangeChannelParams;
    }

    public void setChangeWay(String changeWay) {
        this.changeWay = changeWay;
    }

    public String getChangeWay() {
        return changeWay;
    }

    public void setChangeReason(String changeReason) {
        this.changeReason = changeReason;
    }

    public String getChangeReason() {
        return changeReason;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getMemo() {
        return memo;
    }

    public String getPassengers() {
        return passengers;
    }

    public String getPolicyOvers() {
        return policyOvers;
    }

    public String getAuditingPersonString() {
        return auditingPersonString;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderFlightId() {
        return orderFlightId;
    }

    public String getFlightId() {
        return flightId;
    }

    public void setFlightId(String flightId) {
        this.flightId = flightId;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getChangeFee() {
        return changeFee;
    }

    public void setChangeFee(String changeFee) {
        this.changeFee = changeFee;
    }

    public String getUpgradeFee() {
        return upgradeFee;
    }

    public void setUpgradeFee(String upgradeFee) {
        this.upgradeFee = upgradeFee;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public String getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(String ticketPrice) {
        this.ticketPrice = ticketPrice;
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

    public void setVipCode(String vipCode) {
        this.vipCode = vipCode;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public void setVipIsSelf(String vipIsSelf) {
        this.vipIsSelf = vipIsSelf;
    }
}
