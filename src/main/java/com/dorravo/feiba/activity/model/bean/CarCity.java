/*
 * Mutable city record holding a code, a name, and the comfortable and newEngergy values, each with
 * a getter and setter and no validation.
 */
package com.dorravo.feiba.activity.model.bean;

public class CarCity {
    private String cityCode;
    private String cityName;
    /**
     * comfortable and newEngergy are strings, not booleans, so whatever text the source holds
     * passes through unchanged.
     */
    private String comfortable;
    private String newEngergy;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getComfortable() {
        return comfortable;
    }

    public void setComfortable(String comfortable) {
        this.comfortable = comfortable;
    }

    public String getNewEngergy() {
        return newEngergy;
    }

    public void setNewEngergy(String newEngergy) {
        this.newEngergy = newEngergy;
    }
}
