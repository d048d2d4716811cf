/*
 * Mutable holder of three String fields, dataall, datasweek and datasday, each with a plain getter
 * and setter.
 */
package com.dorravo.feiba.fragment.model.bean;

public class DataLists {
    /**
     * The values are text, so any sum or comparison across the three needs parsing by the caller.
     */
    private String dataall;
    private String datasweek;
    private String datasday;

    public String getDataall() { return dataall; }
    public void setDataall(String dataall) { this.dataall = dataall; }
    public String getDatasweek() { return datasweek; }
    public void setDatasweek(String datasweek) { this.datasweek = datasweek; }
    public String getDatasday() { return datasday; }
    public void setDatasday(String datasday) { this.datasday = datasday; }
}
