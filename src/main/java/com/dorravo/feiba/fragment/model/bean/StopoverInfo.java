/*
 * Describes a stop on a route: the city name and the start and end times of the stop, all
 * read-only text.
 */
package com.dorravo.feiba.fragment.model.bean;

public class StopoverInfo {
    private String stopCityName;
    private String stopStartTime;
    private String stopEndTime;

    public String getStopCityName() { return stopCityName; }
    public String getStopStartTime() { return stopStartTime; }
    public String getStopEndTime() { return stopEndTime; }
}
