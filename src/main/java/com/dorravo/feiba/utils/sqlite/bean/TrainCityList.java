package com.dorravo.feiba.utils.sqlite.bean;

public class TrainCityList {
    private int id;
    private String name;
    private String citycode;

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
