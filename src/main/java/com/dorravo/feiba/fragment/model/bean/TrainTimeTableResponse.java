/*
 * Read-only timetable row: station name, number, arrival, start time and interval, all text. As
 * text, "10" sorts before "9".
 */
package com.dorravo.feiba.fragment.model.bean;

public class TrainTimeTableResponse {
    private String arrtime;
    private String interval;
    private String starttime;
    private String stationno;
    private String name;

    public String getArrtime() { return arrtime; }
    public String getInterval() { return interval; }
    public String getStarttime() { return starttime; }
    public String getStationno() { return stationno; }
    public String getName() { return name; }
}
