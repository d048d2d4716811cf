/*
 * Holds one train city with its code, name and pinyin, all readable and writable.
 */
package com.dorravo.feiba.fragment.model.bean;

public class TrainCityListBean {
    private String cityPinyin;
    private String cityName;
    private String cityCode;

    /**
     * Leaves all three fields null, to be filled through the setters.
     */
    public TrainCityListBean() {}
    /**
     * Parameters come in the order code, name, pinyin, the reverse of the field declarations. So
     * new TrainCityListBean("A", "B", "C") sets cityCode to "A" and cityPinyin to "C".
     */
    public TrainCityListBean(String cityCode, String cityName, String cityPinyin) {
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.cityPinyin = cityPinyin;
    }

    public String getCityPinyin() { return cityPinyin; }
    public void setCityPinyin(String cityPinyin) { this.cityPinyin = cityPinyin; }
    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public String getCityCode() { return cityCode; }
    public void setCityCode(String cityCode) { this.cityCode = cityCode; }
}
