/*
 * Carries one flight change or refund request: order, flight, ticket and passenger ids, the change
 * fields with nested ApplyChangeChannelParams, the refund fields and the usual session fields.
 * Each field has either a getter and a setter or only a setter; changePassengerNo, flightDate,
 * code and the five session fields are write-only, so they can be set but not read back through
 * this class. Change and refund fields sit side by side and nothing here enforces that only one
 * group is filled.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.math.BigDecimal;

public class ChangeAirlistRequest {
    private String orderId;
    private String orderFlightId;
    private String flightId;
    private String ticketId;
    /**
     * Ticket price is a String while refundTotalMoney is a BigDecimal, so code moving amounts
     * between them must convert, for example new BigDecimal("1200.50").
     */
    private String ticketPrice;
    private String memo;
    private String channelInfoId;
    private String changeWay;
    private String changeReason;
    /**
     * Stored by reference; later changes to the passed object show up in this request.
     */
    private ApplyChangeChannelParams applyChangeChannelParams;
    private String orderPassengerId;
    private String changePassengerNo;
    private String flightDate;
    private String code;
    /**
     * No allowed values are defined here, so callers must supply the text the receiver expects.
     */
    private String type;
    private String refundWay;
    private String refundReason;
    /**
     * Exact decimal amount; null until setRefundTotalMoney is called.
     */
    private BigDecimal refundTotalMoney;
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;

    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public String getOrderFlightId() { return orderFlightId; }
    public void setOrderFlightId(String orderFlightId) { this.orderFlightId = orderFlightId; }
    public String getFlightId() { return flightId; }
    public void setFlightId(String flightId) { this.flightId = flightId; }
    public String getTicketId() { return ticketId; }
    public void setTicketId(String ticketId) { this.ticketId = ticketId; }
    public String getTicketPrice() { return ticketPrice; }
    public void setTicketPrice(String ticketPrice) { this.ticketPrice = ticketPrice; }
    public String getMemo() { return memo; }
    public void setMemo(String memo) { this.memo = memo; }
    public String getChannelInfoId() { return channelInfoId; }
    public void setChannelInfoId(String channelInfoId) { this.channelInfoId = channelInfoId; }
    public String getChangeWay() { return changeWay; }
    public void setChangeWay(String changeWay) { this.changeWay = changeWay; }
    public String getChangeReason() { return changeReason; }
    public void setChangeReason(String changeReason) { this.changeReason = changeReason; }
    public ApplyChangeChannelParams getApplyChangeChannelParams() { return applyChangeChannelParams; }
    public void setApplyChangeChannelParams(ApplyChangeChannelParams applyChangeChannelParams) { this.applyChangeChannelParams = applyChangeChannelParams; }
    public String getOrderPassengerId() { return orderPassengerId; }
    public void setOrderPassengerId(String orderPassengerId) { this.orderPassengerId = orderPassengerId; }
    /**
     * Setter without a getter, as for flightDate and code below; the value is written but cannot
     * be read back here.
     */
    public void setChangePassengerNo(String changePassengerNo) { this.changePassengerNo = changePassengerNo; }
    public void setFlightDate(String flightDate) { this.flightDate = flightDate; }
    public void setCode(String code) { this.code = code; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getRefundWay() { return refundWay; }
    public void setRefundWay(String refundWay) { this.refundWay = refundWay; }
    public String getRefundReason() { return refundReason; }
    public void setRefundReason(String refundReason) { this.refundReason = refundReason; }
    public BigDecimal getRefundTotalMoney() { return refundTotalMoney; }
    public void setRefundTotalMoney(BigDecimal refundTotalMoney) { this.refundTotalMoney = refundTotalMoney; }
    /**
     * Session fields, set-only as in the other request types.
     */
    public void setToken(String token) { this.token = token; }
    public void setTs(String ts) { this.ts = ts; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppType(String appType) { this.appType = appType; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
}
