/*
 * Summary of one hotel listing, mostly read-only; only hotelName, address and recommendType have
 * setters. Coordinates, price, review count and score are Strings, unlike the double coordinates
 * in HotelCityInfo, so they must be parsed before any distance or numeric comparison.
 */
package com.dorravo.feiba.fragment.model.bean;

public class HotelData {
    private String hotelName;
    private String hotelId;
    private String hotelCode;
    private String channelId;
    private String address;
    private String longitude;
    private String latitude;
    private String minPrice;
    private String reviewCount;
    private String distanceInfo;
    private String reviewScore;
    private String coverImageUrl;
    /**
     * Primitive boolean that defaults to false when never filled, so a missing value reads as not
     * sold out; its getter is isSellOut.
     */
    private boolean sellOut;
    private String recommendType;

    public String getHotelName() { return hotelName; }
    public void setHotelName(String hotelName) { this.hotelName = hotelName; }
    public String getHotelId() { return hotelId; }
    public String getHotelCode() { return hotelCode; }
    public String getChannelId() { return channelId; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getLongitude() { return longitude; }
    public String getLatitude() { return latitude; }
    public String getMinPrice() { return minPrice; }
    public String getReviewCount() { return reviewCount; }
    public String getDistanceInfo() { return distanceInfo; }
    public String getReviewScore() { return reviewScore; }
    public String getCoverImageUrl() { return coverImageUrl; }
    public boolean isSellOut() { return sellOut; }
    public String getRecommendType() { return recommendType; }
    public void setRecommendType(String recommendType) { this.recommendType = recommendType; }
}
