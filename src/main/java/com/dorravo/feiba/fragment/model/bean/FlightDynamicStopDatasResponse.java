/*
 * Read-only status for one intermediate stop: the airport name, an arrival block (title, real
 * time), a departure block (planned time, title, real time), weather, temperature and pm, and
 * ground details. It mirrors the per-end fields of FlightDynamicInfoResponse in a single set,
 * since one stop has both an arrival and a departure. Every value is a String.
 */
package com.dorravo.feiba.fragment.model.bean;

public class FlightDynamicStopDatasResponse {
    private String stopAirportName;
    private String destinationTimeTitle;
    private String realDestinationTime;
    private String planDepartureTime;
    private String departureTimeTitle;
    private String realDepartureTime;
    /**
     * Weather, temperature and pm are text; parse temperature before any comparison.
     */
    private String weather;
    private String temperature;
    private String pm;
    private String checkInCounter;
    private String boardingGate;
    private String arrivalPort;
    private String luggage;

    public String getStopAirportName() { return stopAirportName; }
    public String getDestinationTimeTitle() { return destinationTimeTitle; }
    public String getRealDestinationTime() { return realDestinationTime; }
    public String getPlanDepartureTime() { return planDepartureTime; }
    public String getDepartureTimeTitle() { return departureTimeTitle; }
    public String getRealDepartureTime() { return realDepartureTime; }
    public String getWeather() { return weather; }
    public String getTemperature() { return temperature; }
    public String getPm() { return pm; }
    public String getCheckInCounter() { return checkInCounter; }
    public String getBoardingGate() { return boardingGate; }
    public String getArrivalPort() { return arrivalPort; }
    public String getLuggage() { return luggage; }
}
