/*
 * Plain city entry with a code, name, pinyin and short name, each readable and writable on its
 * own.
 */
package com.dorravo.feiba.fragment.model.bean;

public class HotelCityInfoBeanString {
    private String cityPinyin;
    private String shortName;
    private String cityCode;
    private String cityName;

    /**
     * This constructor must be declared explicitly, because declaring the four-argument
     * constructor removes Java's implicit no-argument one.
     */
    public HotelCityInfoBeanString() { }

    /**
     * Arguments run code, name, pinyin, short name, which differs from the field order above.
     * Swapping two of them still compiles silently, since all four are Strings.
     */
    public HotelCityInfoBeanString(String cityCode, String cityName, String cityPinyin, String shortName) {
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.cityPinyin = cityPinyin;
        this.shortName = shortName;
    }

    public String getCityPinyin() { return cityPinyin; }
    public void setCityPinyin(String cityPinyin) { this.cityPinyin = cityPinyin; }
    public String getShortName() { return shortName; }
    public void setShortName(String shortName) { this.shortName = shortName; }
    public String getCityCode() { return cityCode; }
    public void setCityCode(String cityCode) { this.cityCode = cityCode; }
    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
}
