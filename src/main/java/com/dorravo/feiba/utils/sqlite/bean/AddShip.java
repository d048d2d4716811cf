/*
 * A shipping address record: recipient name and phone, district and detail text, and the province
 * and city, each as a display name plus an id. Every field has a plain getter and setter with no
 * checks.
 */
package com.dorravo.feiba.utils.sqlite.bean;

public class AddShip {
    /**
     * Stays 0 until setId is called, so an unset id cannot be told apart from an id of 0.
     */
    private int id;
    private String name;
    private String phone;
    private String dist;
    private String details;
    /**
     * The province is held twice, as a name and as provinceId. This class does not keep the two in
     * step, so set both.
     */
    private String positionProvince;
    private String provinceId;
    /**
     * The city is paired with cityId in the same way as the province and needs both set together.
     */
    private String positionCity;
    private String cityId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDist() {
        return dist;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getPositionProvince() {
        return positionProvince;
    }

    public void setPositionProvince(String positionProvince) {
        this.positionProvince = positionProvince;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getPositionCity() {
        return positionCity;
    }

    public void setPositionCity(String positionCity) {
        this.positionCity = positionCity;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
