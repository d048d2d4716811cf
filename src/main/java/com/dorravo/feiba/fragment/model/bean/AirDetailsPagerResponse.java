package com.dorravo.feiba.fragment.model.bean;

public class AirDetailsPagerResponse {
    private String mainClassName;
    private String policy;
    private String channelId;
    private String price;
    private String vipIsSelf;
    private String vipCode;
    private String vipPrice;
    private String isPat;
    private String gpPrice;
    private String discountMoney;
    private String isDynamic;
    private String isWebSite;
    private String seatClassCode;
    private String discount;
    private String quantity;
    private String channelInfoId;
    private String flightId;
    private String ticketId;
    private String ticketPrice;
    private String purchasePrice;
    private String mainClassCode;
    private String oilFee;
    private String buildFee;
    private String changeFlightFeeInfo;
    private String bkSearchWithRedisIdParams;

    public String getMainClassName() {
        return mainClassName;
    }

    public String getPolicy() {
        return policy;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getVipIsSelf() {
        return vipIsSelf;
    }

    public String getVipCode() {
        return vipCode;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getIsPat() {
        return isPat;
    }

    public String getGpPrice() {
        return gpPrice;
    }

    public void setGpPrice(String gpPrice) {
        this.gpPrice = gpPrice;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(String discountMoney) {
        this.discountMoney = discountMoney;
    }

    public String getIsDynamic() {
        return isDynamic;
    }

    public String getIsWebSite() {
        return isWebSite;
    }

    public String getSeatClassCode() {
        return seatClassCode;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getChannelInfoId() {
        return channelInfoId;
    }

    public String getFlightId() {
        return flightId;
    }

    public String getTicketId() {
        return ticketId;
    }

    public String getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(String ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public String getMainClassCode() {
        return mainClassCode;
    }

    public String getOilFee() {
        return oilFee;
    }

    public void setOilFee(String oilFee) {
        this.oilFee = oilFee;
    }

    public String getBuildFee() {
        return buildFee;
    }

    public void setBuildFee(String buildFee) {
        this.buildFee = buildFee;
    }

    public String getChangeFlightFeeInfo() {
        return changeFlightFeeInfo;
    }

    public String getBkSearchWithRedisIdParams() {
        return bkSearchWithRedisIdParams;
    }

    public static class Policy {
    }
}
