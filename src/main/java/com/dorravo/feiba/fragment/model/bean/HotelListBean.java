package com.dorravo.feiba.fragment.model.bean;

public class HotelListBean {
    private String countPage;
    private String hotelData;

    public String getCountPage() {
        return countPage;
    }

    public String getHotelData() {
        return hotelData;
    }
}
