/*
 * Mutable holder for a hotel stay search: city name and code, check-in and check-out dates, an
 * interval and a room count, each with a plain getter and setter. All are Strings with no parsing,
 * so intervalTime is not derived from the two dates and can disagree with them unless the caller
 * sets it to match.
 */
package com.dorravo.feiba.fragment.model.bean;

public class HotelAccommodationBean {
    private String cityName;
    private String hotelGoDate;
    private String hotelBackDate;
    private String intervalTime;
    private String roomCount;
    private String cityCode;

    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public String getHotelGoDate() { return hotelGoDate; }
    public void setHotelGoDate(String hotelGoDate) { this.hotelGoDate = hotelGoDate; }
    public String getHotelBackDate() { return hotelBackDate; }
    public void setHotelBackDate(String hotelBackDate) { this.hotelBackDate = hotelBackDate; }
    public String getIntervalTime() { return intervalTime; }
    public void setIntervalTime(String intervalTime) { this.intervalTime = intervalTime; }
    public String getRoomCount() { return roomCount; }
    public void setRoomCount(String roomCount) { this.roomCount = roomCount; }
    public String getCityCode() { return cityCode; }
    public void setCityCode(String cityCode) { this.cityCode = cityCode; }
}
