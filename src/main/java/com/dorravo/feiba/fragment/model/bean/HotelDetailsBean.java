package com.dorravo.feiba.fragment.model.bean;

public class HotelDetailsBean {
    private String hotelName;
    private String cityCode;
    private String address;
    private String phone;
    private String longitude;
    private String latitude;
    private String rooms;
    private String bookingInfo;
    private String departureNotice;
    private String description;
    private String facilities;
    private String imageUrl;
    private String establishmentDate;
    private String renovationDate;
    private String roomTotalAmount;

    public String getHotelName() {
        return hotelName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getRooms() {
        return rooms;
    }

    public String getBookingInfo() {
        return bookingInfo;
    }

    public String getDepartureNotice() {
        return departureNotice;
    }

    public String getDescription() {
        return description;
    }

    public String getFacilities() {
        return facilities;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getEstablishmentDate() {
        return establishmentDate;
    }

    public String getRenovationDate() {
        return renovationDate;
    }

    public String getRoomTotalAmount() {
        return roomTotalAmount;
    }
}
