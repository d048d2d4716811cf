/*
 * Holds a date string and its weekday text; the date can be set but not read back here.
 */
package com.dorravo.feiba.fragment.model.bean;

public class AirlistDataString {
    private String startData;
    private String startDataWeek;

    public void setStartData(String startData) { this.startData = startData; }
    public String getStartDataWeek() { return startDataWeek; }
    public void setStartDataWeek(String startDataWeek) { this.startDataWeek = startDataWeek; }
}
