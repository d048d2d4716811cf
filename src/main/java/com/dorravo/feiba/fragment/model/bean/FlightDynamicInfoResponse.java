/*
 * Read-only status detail for one flight: identity fields (number, airline, main flight number,
 * plane type), summary figures, and matching blocks for the departure and destination ends, each
 * with a time title, real and planned time, weather, temperature and pm. Ground details (check-in
 * counter, boarding gate, arrival port, luggage) sit at the top level, and intermediate stops come
 * as a list of FlightDynamicStopDatasResponse. Every scalar value is a String, including
 * percentages, mileage and temperatures, so display code uses them as given and must parse before
 * any arithmetic.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class FlightDynamicInfoResponse {
    private String flightDate;
    private String status;
    private String flightStatus;
    private String flightNumber;
    private String airlineShortName;
    /**
     * Held beside flightNumber; nothing here relates the two.
     */
    private String mainFlightNumber;
    private String planeType;
    /**
     * onTimePercent, costTime and mileage are text; compared as Strings, "9" sorts after "85", so
     * parse them before comparing.
     */
    private String onTimePercent;
    private String costTime;
    private String beforeFlight;
    private String mileage;
    private String departureAirportName;
    /**
     * Each end has a title String beside its real and planned times; the getters return all three
     * unchanged, so the caller chooses which to show.
     */
    private String departureTimeTitle;
    /**
     * Null when never set, the default for a String field, so display code must guard against it.
     */
    private String realDepartureTime;
    private String planDepartureTime;
    private String departureWeather;
    private String departureTemperature;
    private String departurePm;
    private String destinationAirportName;
    private String destinationTimeTitle;
    private String realDestinationTime;
    private String planDestinationTime;
    private String destinationWeather;
    private String destinationTemperature;
    private String destinationPm;
    /**
     * These ground details are single top-level values, separate from the per-stop values in
     * stopDatas.
     */
    private String checkInCounter;
    private String boardingGate;
    private String arrivalPort;
    private String luggage;
    private String isFocus;
    private String departureCityCode;
    private String destinationCityCode;
    /**
     * Stops between the two ends, in the order received; null when unset, so check before
     * iterating.
     */
    private List<FlightDynamicStopDatasResponse> stopDatas;

    public String getFlightDate() { return flightDate; }
    public String getStatus() { return status; }
    public String getFlightStatus() { return flightStatus; }
    public String getFlightNumber() { return flightNumber; }
    public String getAirlineShortName() { return airlineShortName; }
    public String getMainFlightNumber() { return mainFlightNumber; }
    public String getPlaneType() { return planeType; }
    public String getOnTimePercent() { return onTimePercent; }
    public String getCostTime() { return costTime; }
    public String getBeforeFlight() { return beforeFlight; }
    public String getMileage() { return mileage; }
    public String getDepartureAirportName() { return departureAirportName; }
    public String getDepartureTimeTitle() { return departureTimeTitle; }
    public String getRealDepartureTime() { return realDepartureTime; }
    public String getPlanDepartureTime() { return planDepartureTime; }
    public String getDepartureWeather() { return departureWeather; }
    public String getDepartureTemperature() { return departureTemperature; }
    public String getDeparturePm() { return departurePm; }
    public String getDestinationAirportName() { return destinationAirportName; }
    public String getDestinationTimeTitle() { return destinationTimeTitle; }
    public String getRealDestinationTime() { return realDestinationTime; }
    public String getPlanDestinationTime() { return planDestinationTime; }
    public String getDestinationWeather() { return destinationWeather; }
    public String getDestinationTemperature() { return destinationTemperature; }
    public String getDestinationPm() { return destinationPm; }
    public String getCheckInCounter() { return checkInCounter; }
    public String getBoardingGate() { return boardingGate; }
    public String getArrivalPort() { return arrivalPort; }
    public String getLuggage() { return luggage; }
    public String getIsFocus() { return isFocus; }
    public String getDepartureCityCode() { return departureCityCode; }
    public String getDestinationCityCode() { return destinationCityCode; }
    public List<FlightDynamicStopDatasResponse> getStopDatas() { return stopDatas; }
}
