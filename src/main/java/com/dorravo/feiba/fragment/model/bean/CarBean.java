package com.dorravo.feiba.fragment.model.bean;

public class CarBean {
    private String rows;

    public String getRows() {
        return rows;
    }
}
