package com.dorravo.feiba.fragment.model.bean;

public class FlightDynamicListResponse {
    private String rows;

    public String getRows() {
        return rows;
    }
}
