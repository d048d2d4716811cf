/*
 * Describes one fare of a flight: cabin class names and codes, fare, fee and discount amounts as
 * strings, VIP pricing, channel and ticket ids, a policy object, and nested change-fee and search
 * parameter objects. Most fields are read-only; price, ticketPrice, buildFee, oilFee, discount,
 * gpPrice, vipPrice, discountMoney, quantity and purchasePrice also have setters, so code can
 * rewrite them after the response is parsed.
 */
package com.dorravo.feiba.fragment.model.bean;

public class AirDetailsPagerResponse {
    private String mainClassName;
    private Policy policy;
    private String channelId;
    /**
     * All money values are strings, so "1200" and "980.5" must be parsed before comparing;
     * compared as text, "980.5" sorts above "1200" because "9" follows "1".
     */
    private String price;
    private String ticketPrice;
    private String buildFee;
    private String oilFee;
    private ChangeFlightFeeInfo changeFlightFeeInfo;
    private String flightId;
    private String ticketId;
    private String channelInfoId;
    private String seatClassCode;
    private String discount;
    private String gpPrice;
    private String vipIsSelf;
    private String vipPrice;
    private String discountMoney;
    private String mainClassCode;
    /**
     * quantity is a string too, so a count test such as greater than zero needs a numeric parse
     * first, and an empty or null value fails that parse.
     */
    private String quantity;
    private String purchasePrice;
    private String vipCode;
    private BkSearchWithRedisIdParams bkSearchWithRedisIdParams;
    /**
     * isWebSite, isDynamic and isPat are strings, not booleans, so callers compare them with the
     * exact text the server sends rather than testing truth.
     */
    private String isWebSite;
    private String isDynamic;
    private String isPat;

    public String getMainClassName() { return mainClassName; }
    public Policy getPolicy() { return policy; }
    public String getChannelId() { return channelId; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getTicketPrice() { return ticketPrice; }
    public void setTicketPrice(String ticketPrice) { this.ticketPrice = ticketPrice; }
    public String getBuildFee() { return buildFee; }
    public void setBuildFee(String buildFee) { this.buildFee = buildFee; }
    public String getOilFee() { return oilFee; }
    public void setOilFee(String oilFee) { this.oilFee = oilFee; }
    public ChangeFlightFeeInfo getChangeFlightFeeInfo() { return changeFlightFeeInfo; }
    public String getFlightId() { return flightId; }
    public String getTicketId() { return ticketId; }
    public String getChannelInfoId() { return channelInfoId; }
    public String getSeatClassCode() { return seatClassCode; }
    public String getDiscount() { return discount; }
    public void setDiscount(String discount) { this.discount = discount; }
    public String getGpPrice() { return gpPrice; }
    public void setGpPrice(String gpPrice) { this.gpPrice = gpPrice; }
    public String getVipIsSelf() { return vipIsSelf; }
    public String getVipPrice() { return vipPrice; }
    public void setVipPrice(String vipPrice) { this.vipPrice = vipPrice; }
    public String getDiscountMoney() { return discountMoney; }
    public void setDiscountMoney(String discountMoney) { this.discountMoney = discountMoney; }
    public String getMainClassCode() { return mainClassCode; }
    public String getQuantity() { return quantity; }
    public void setQuantity(String quantity) { this.quantity = quantity; }
    public String getPurchasePrice() { return purchasePrice; }
    public void setPurchasePrice(String purchasePrice) { this.purchasePrice = purchasePrice; }
    public String getVipCode() { return vipCode; }
    public BkSearchWithRedisIdParams getBkSearchWithRedisIdParams() { return bkSearchWithRedisIdParams; }
    public String getIsWebSite() { return isWebSite; }
    public String getIsDynamic() { return isDynamic; }
    public String getIsPat() { return isPat; }

    /**
     * Static nested type, so it can be created and deserialized without an outer
     * AirDetailsPagerResponse; it holds the refund, change and sign rules, each as a flag string
     * plus its policy text, and the baggage information.
     */
    public static class Policy {
        private String isRefund;
        private String refundPolicy;
        private String isChange;
        private String changePolicy;
        private String isSign;
        private String signPolicy;
        private String baggageInfo;

        public String getIsRefund() { return isRefund; }
        public String getRefundPolicy() { return refundPolicy; }
        public String getIsChange() { return isChange; }
        public String getChangePolicy() { return changePolicy; }
        public String getIsSign() { return isSign; }
        public String getSignPolicy() { return signPolicy; }
        public String getBaggageInfo() { return baggageInfo; }
    }
}
