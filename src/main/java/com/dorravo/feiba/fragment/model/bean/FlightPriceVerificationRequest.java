/*
 * Request object assembled entirely through setters and reachable only by reflection, because it
 * has no getters. It mixes String amounts (price, discount) with BigDecimal amounts (ticketPrice,
 * purchasePrice). It can also carry a nested FlightNoPnrPriceVerificationParams, which is stored
 * by reference.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.math.BigDecimal;

public class FlightPriceVerificationRequest {
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;
    private String channelInfoId;
    private String flightId;
    private String price;
    private String ticketId;
    private String channelId;
    private String clientType;
    /**
     * BigDecimal keeps exact digits and scale: new BigDecimal("680.00") has scale 2 and is not
     * equal() to new BigDecimal("680"), although compareTo returns 0 for the pair.
     */
    private BigDecimal ticketPrice;
    private BigDecimal purchasePrice;
    private String discount;
    /**
     * The setter stores the given object itself, so later changes to it are seen through this
     * request, and null is accepted without a check.
     */
    private FlightNoPnrPriceVerificationParams flightNoPnrPriceVerificationParams;

    public void setToken(String token) { this.token = token; }
    public void setTs(String ts) { this.ts = ts; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppType(String appType) { this.appType = appType; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public void setChannelInfoId(String channelInfoId) { this.channelInfoId = channelInfoId; }
    public void setFlightId(String flightId) { this.flightId = flightId; }
    public void setPrice(String price) { this.price = price; }
    public void setTicketId(String ticketId) { this.ticketId = ticketId; }
    public void setChannelId(String channelId) { this.channelId = channelId; }
    public void setClientType(String clientType) { this.clientType = clientType; }
    public void setTicketPrice(BigDecimal ticketPrice) { this.ticketPrice = ticketPrice; }
    public void setPurchasePrice(BigDecimal purchasePrice) { this.purchasePrice = purchasePrice; }
    public void setDiscount(String discount) { this.discount = discount; }
    public void setFlightNoPnrPriceVerificationParams(FlightNoPnrPriceVerificationParams flightNoPnrPriceVerificationParams) { this.flightNoPnrPriceVerificationParams = flightNoPnrPriceVerificationParams; }
}
