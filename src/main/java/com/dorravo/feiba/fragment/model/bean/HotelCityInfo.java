/*
 * Setter-only record of an address, city name, short name, city code and coordinates. Latitude and
 * longitude are primitive doubles that default to 0.0 when never set, so an unset coordinate
 * cannot be told apart from a real 0.0.
 */
package com.dorravo.feiba.fragment.model.bean;

public class HotelCityInfo {
    private String address;
    private String cityName;
    private String shortName;
    private String cityCode;
    private double latitude;
    private double longitude;

    public void setAddress(String address) { this.address = address; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public void setShortName(String shortName) { this.shortName = shortName; }
    public void setCityCode(String cityCode) { this.cityCode = cityCode; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
}
