package com.dorravo.feiba.fragment.model.bean;

public class DataLists {
    private String dataall;
    private String datasweek;
    private String datasday;

    public void setDataall(String dataall) {
        this.dataall = dataall;
    }

    public String getDataall() {
        return dataall;
    }

    public void setDatasweek(String datasweek) {
        this.datasweek = datasweek;
    }

    public String getDatasweek() {
        return datasweek;
    }

    public void setDatasday(String datasday) {
        this.datasday = datasday;
    }

    public String getDatasday() {
        return datasday;
    }
}
