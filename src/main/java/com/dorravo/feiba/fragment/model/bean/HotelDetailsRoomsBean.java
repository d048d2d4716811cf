package com.dorravo.feiba.fragment.model.bean;

public class HotelDetailsRoomsBean {
    private String roomName;
    private String roomDepict;
    private String area;
    private String bedType;
    private String capcity;
    private String floor;
    private String broadDes;
    private String roomCode;
    private String broadnet;
    private String minRoomPrice;
    private String imageUrl;
    private String ratePlans;
    private String description;

    public String getRoomName() {
        return roomName;
    }

    public String getRoomDepict() {
        return roomDepict;
    }

    public String getArea() {
        return area;
    }

    public String getBedType() {
        return bedType;
    }

    public String getCapcity() {
        return capcity;
    }

    public String getFloor() {
        return floor;
    }

    public String getBroadDes() {
        return broadDes;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public String getBroadnet() {
        return broadnet;
    }

    public String getMinRoomPrice() {
        return minRoomPrice;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRatePlans() {
        return ratePlans;
    }

    public String getDescription() {
        return description;
    }

    public static class ImageUrl {
    }
}
