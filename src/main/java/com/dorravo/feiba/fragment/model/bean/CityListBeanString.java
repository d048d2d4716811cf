/*
 * Mutable record for one city: a code, a display name and a pinyin spelling, each a String with a
 * plain getter and setter and no checks.
 */
package com.dorravo.feiba.fragment.model.bean;

public class CityListBeanString {
    private String cityCode;
    private String cityName;
    /**
     * Pinyin is stored as given; nothing here derives it from cityName or changes its case.
     */
    private String cityPinyin;

    public String getCityCode() { return cityCode; }
    public void setCityCode(String cityCode) { this.cityCode = cityCode; }
    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public String getCityPinyin() { return cityPinyin; }
    public void setCityPinyin(String cityPinyin) { this.cityPinyin = cityPinyin; }
}
