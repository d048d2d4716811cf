/*
 * Parameter set written through setters, with price as the only value that can be read back. The
 * other fields are private with no getters, so they leave this class only through reflection.
 */
package com.dorravo.feiba.fragment.model.bean;

public class FlightNoPnrPriceVerificationParams {
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;
    private String price;
    private String flightId;
    private String ticketId;
    private String corpId;
    private String discount;
    /**
     * ticketPrice and price are Strings here, while FlightPriceVerificationRequest keeps
     * ticketPrice as a BigDecimal. Moving a value across needs a conversion, for example new
     * BigDecimal("680") for a ticketPrice of "680".
     */
    private String ticketPrice;
    /**
     * A text flag, not a boolean, and it stays null if never set.
     */
    private String isGovernmentOrder;

    public void setToken(String token) { this.token = token; }
    public void setTs(String ts) { this.ts = ts; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppType(String appType) { this.appType = appType; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public void setFlightId(String flightId) { this.flightId = flightId; }
    public void setTicketId(String ticketId) { this.ticketId = ticketId; }
    public void setCorpId(String corpId) { this.corpId = corpId; }
    public void setDiscount(String discount) { this.discount = discount; }
    public void setTicketPrice(String ticketPrice) { this.ticketPrice = ticketPrice; }
    public void setIsGovernmentOrder(String isGovernmentOrder) { this.isGovernmentOrder = isGovernmentOrder; }
}
