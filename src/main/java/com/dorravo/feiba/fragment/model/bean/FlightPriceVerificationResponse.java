/*
 * Read-only pairing of a code string with a FlightPriceChangeData that stays null when never
 * filled.
 */
package com.dorravo.feiba.fragment.model.bean;

public class FlightPriceVerificationResponse {
    private FlightPriceChangeData flightPriceChangeData;
    private String code;

    public FlightPriceChangeData getFlightPriceChangeData() { return flightPriceChangeData; }
    public String getCode() { return code; }
}
