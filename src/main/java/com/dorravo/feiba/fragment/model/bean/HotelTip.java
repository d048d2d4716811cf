package com.dorravo.feiba.fragment.model.bean;

public class HotelTip {
    private String name;
    private String hotelId;
    private String type;
    private String cityCode;
    private String cityName;
    /**
     * The field and its getter both use the name localtion, so code that reads it by name must use
     * exactly that spelling.
     */
    private String localtion;

    public String getName() { return name; }
    public String getHotelId() { return hotelId; }
    public String getType() { return type; }
    public String getCityCode() { return cityCode; }
    public String getCityName() { return cityName; }
    public String getLocaltion() { return localtion; }
}
