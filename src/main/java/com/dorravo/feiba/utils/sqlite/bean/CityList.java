package com.dorravo.feiba.utils.sqlite.bean;

public class CityList {
    private int id;
    private String name;
    private String citycode;

    public CityList() {
    }

    public CityList(String name, String citycode) {
        this.name = name;
        this.citycode = citycode;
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

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }
}
