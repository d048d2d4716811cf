package com.dorravo.feiba.fragment.model.bean;

public class HotelData {
    private String hotelName;
    private String address;
    private String hotelId;
    private String hotelCode;
    private String channelId;
    private String recommendType;
    private String reviewCount;
    private String reviewScore;
    private String coverImageUrl;
    private String minPrice;
    private String longitude;
    private String latitude;
    private String distanceInfo;
    private boolean sellOut;

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHotelId() {
        return hotelId;
    }

    public String getHotelCode() {
        return hotelCode;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }

    public String getRecommendType() {
        return recommendType;
    }

    public String getReviewCount() {
        return reviewCount;
    }

    public String getReviewScore() {
        return reviewScore;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getDistanceInfo() {
        return distanceInfo;
    }

    public boolean isSellOut() {
        return sellOut;
    }
}
