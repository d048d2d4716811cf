package com.dorravo.feiba.utils.sqlite.bean;

public class AirLineList {
    private int id;
    private String airlineCode;
    private String airlineName;
    private boolean checked;

    public AirLineList() {
    }

    public AirLineList(String airlineCode, String airlineName) {
        this.airlineCode = airlineCode;
        this.airlineName = airlineName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public String getAirlineName() {
        return airlineName;
    }

    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
