/*
 * Read-only description of one room type: image entries, its rate plans, names and texts, and
 * size, bed, capacity, floor and network strings. minRoomPrice is stored as given and is not
 * computed from the rate plans' averageRate values, so the two can differ.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class HotelDetailsRoomsBean {
    private List<ImageUrl> imageUrl;
    private List<HotelDetailsRoomsRatePlansBean> ratePlans;
    private String roomName;
    private String description;
    private String minRoomPrice;
    private String roomDepict;
    private String area;
    private String bedType;
    private String capcity;
    private String floor;
    private String broadDes;
    private String roomCode;
    private String broadnet;

    public List<ImageUrl> getImageUrl() { return imageUrl; }
    public List<HotelDetailsRoomsRatePlansBean> getRatePlans() { return ratePlans; }
    public String getRoomName() { return roomName; }
    public String getDescription() { return description; }
    public String getMinRoomPrice() { return minRoomPrice; }
    public String getRoomDepict() { return roomDepict; }
    public String getArea() { return area; }
    public String getBedType() { return bedType; }
    public String getCapcity() { return capcity; }
    public String getFloor() { return floor; }
    public String getBroadDes() { return broadDes; }
    public String getRoomCode() { return roomCode; }
    public String getBroadnet() { return broadnet; }

    /**
     * Pairs a url with its sizeType string; both are read-only and null when never filled.
     */
    public static class ImageUrl {
        private String sizeType;
        private String url;

        public String getSizeType() { return sizeType; }
        public String getUrl() { return url; }
    }
}
