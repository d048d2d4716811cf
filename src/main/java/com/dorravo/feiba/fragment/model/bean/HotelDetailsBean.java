/*
 * Read-only detail view of a hotel: location, contact, descriptive texts, dates, a list of image
 * URL strings and a list of HotelDetailsRoomsBean rooms. Each getter returns the stored reference,
 * so editing the returned rooms or imageUrl list changes this object's list. Any field never
 * filled reads as null.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class HotelDetailsBean {
    private String longitude;
    private String latitude;
    private String address;
    private String cityCode;
    private List<String> imageUrl;
    private String hotelName;
    private String phone;
    private String description;
    private String establishmentDate;
    private String renovationDate;
    /**
     * A count kept as text, which must be parsed before it can be compared with rooms.size().
     */
    private String roomTotalAmount;
    private String departureNotice;
    private List<HotelDetailsRoomsBean> rooms;
    private String bookingInfo;
    private String facilities;

    public String getLongitude() { return longitude; }
    public String getLatitude() { return latitude; }
    public String getAddress() { return address; }
    public String getCityCode() { return cityCode; }
    public List<String> getImageUrl() { return imageUrl; }
    public String getHotelName() { return hotelName; }
    public String getPhone() { return phone; }
    public String getDescription() { return description; }
    public String getEstablishmentDate() { return establishmentDate; }
    public String getRenovationDate() { return renovationDate; }
    public String getRoomTotalAmount() { return roomTotalAmount; }
    public String getDepartureNotice() { return departureNotice; }
    public List<HotelDetailsRoomsBean> getRooms() { return rooms; }
    public String getBookingInfo() { return bookingInfo; }
    public String getFacilities() { return facilities; }
}
