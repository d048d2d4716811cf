package com.dorravo.feiba.fragment.model.bean;

public class ChooseToPlaceBean {
    private String address;

    public String getAddress() {
        return address;
    }
}
