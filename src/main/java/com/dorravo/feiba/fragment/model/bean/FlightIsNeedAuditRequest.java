/*
 * Request for a flight change that may need approval. It carries order, flight, ticket and
 * passenger ids, the channel, change way and reason, fee Strings, the affected passengers, policy
 * overrides and chosen approvers, plus token, ts, app identity and VIP fields. The two nested
 * objects, ApplyChangeChannelParams and PolicCheckPostString, and the three lists are stored by
 * reference, so edits a caller makes after setting them show up here. Business fields have getter
 * and setter pairs; the token, ts, app, VIP and policy-check fields have setters alone.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class FlightIsNeedAuditRequest {
    /**
     * Channel choice stored as the object handed in, not copied.
     */
    private ApplyChangeChannelParams applyChangeChannelParams;
    /**
     * Uses OrderDetailBeanResponse.Passengers, the passenger type of the order detail model.
     */
    private List<OrderDetailBeanResponse.Passengers> passengers;
    /**
     * Named policyOvers but typed List<Policys>, unlike the Tickets.PolicyOvers list in
     * CompanyPersonResPonse; the two list types are not interchangeable.
     */
    private List<Policys> policyOvers;
    /**
     * Despite its name, holds a list of SelectApprovalResponse objects, not a String.
     */
    private List<SelectApprovalResponse> auditingPersonString;
    /**
     * orderId, auditOrderId, orderFlightId, flightId and ticketId are independent fields, none
     * derived from another, so each must be set separately.
     */
    private String orderId;
    private String auditOrderId;
    private String orderFlightId;
    private String flightId;
    private String ticketId;
    private String channelInfoId;
    private String changeWay;
    private String changeReason;
    private String orderPassengerId;
    private String memo;
    /**
     * changeFee, upgradeFee, serviceFee and ticketPrice are text; to total "100" and "20" a caller
     * must parse first, since joining the Strings gives "10020".
     */
    private String changeFee;
    private String upgradeFee;
    private String serviceFee;
    private String ticketPrice;
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;
    /**
     * VIP code, price and self flag are all Strings set by their own setters; vipIsSelf is text,
     * not a boolean.
     */
    private String vipCode;
    private String vipPrice;
    private String vipIsSelf;
    /**
     * Nested policy check parameters, stored by reference through setUserPolicyOverCheckParams.
     */
    private PolicCheckPostString userPolicyOverCheckParams;

    public ApplyChangeChannelParams getApplyChangeChannelParams() { return applyChangeChannelParams; }
    public void setApplyChangeChannelParams(ApplyChangeChannelParams applyChangeChannelParams) { this.applyChangeChannelParams = applyChangeChannelParams; }
    public List<OrderDetailBeanResponse.Passengers> getPassengers() { return passengers; }
    public void setPassengers(List<OrderDetailBeanResponse.Passengers> passengers) { this.passengers = passengers; }
    public List<Policys> getPolicyOvers() { return policyOvers; }
    public void setPolicyOvers(List<Policys> policyOvers) { this.policyOvers = policyOvers; }
    public List<SelectApprovalResponse> getAuditingPersonString() { return auditingPersonString; }
    public void setAuditingPersonString(List<SelectApprovalResponse> auditingPersonString) { this.auditingPersonString = auditingPersonString; }
    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public String getAuditOrderId() { return auditOrderId; }
    public void setAuditOrderId(String auditOrderId) { this.auditOrderId = auditOrderId; }
    public String getOrderFlightId() { return orderFlightId; }
    public void setOrderFlightId(String orderFlightId) { this.orderFlightId = orderFlightId; }
    public String getFlightId() { return flightId; }
    public void setFlightId(String flightId) { this.flightId = flightId; }
    public String getTicketId() { return ticketId; }
    public void setTicketId(String ticketId) { this.ticketId = ticketId; }
    public String getChannelInfoId() { return channelInfoId; }
    public void setChannelInfoId(String channelInfoId) { this.channelInfoId = channelInfoId; }
    public String getChangeWay() { return changeWay; }
    public void setChangeWay(String changeWay) { this.changeWay = changeWay; }
    public String getChangeReason() { return changeReason; }
    public void setChangeReason(String changeReason) { this.changeReason = changeReason; }
    public String getOrderPassengerId() { return orderPassengerId; }
    public void setOrderPassengerId(String orderPassengerId) { this.orderPassengerId = orderPassengerId; }
    public String getMemo() { return memo; }
    public void setMemo(String memo) { this.memo = memo; }
    public String getChangeFee() { return changeFee; }
    public void setChangeFee(String changeFee) { this.changeFee = changeFee; }
    public String getUpgradeFee() { return upgradeFee; }
    public void setUpgradeFee(String upgradeFee) { this.upgradeFee = upgradeFee; }
    public String getServiceFee() { return serviceFee; }
    public void setServiceFee(String serviceFee) { this.serviceFee = serviceFee; }
    public String getTicketPrice() { return ticketPrice; }
    public void setTicketPrice(String ticketPrice) { this.ticketPrice = ticketPrice; }
    public void setToken(String token) { this.token = token; }
    public void setTs(String ts) { this.ts = ts; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppType(String appType) { this.appType = appType; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public void setVipCode(String vipCode) { this.vipCode = vipCode; }
    public void setVipPrice(String vipPrice) { this.vipPrice = vipPrice; }
    public void setVipIsSelf(String vipIsSelf) { this.vipIsSelf = vipIsSelf; }
    public void setUserPolicyOverCheckParams(PolicCheckPostString userPolicyOverCheckParams) { this.userPolicyOverCheckParams = userPolicyOverCheckParams; }
}
