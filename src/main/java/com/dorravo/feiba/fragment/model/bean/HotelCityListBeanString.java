package com.dorravo.feiba.fragment.model.bean;

public class HotelCityListBeanString {
    private String districtData;

    public String getDistrictData() {
        return districtData;
    }
}
