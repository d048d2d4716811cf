package com.dorravo.feiba.fragment.model.bean;

public class FlightPriceVerificationResponse {
    private String flightPriceChangeData;
    private String code;

    public String getFlightPriceChangeData() {
        return flightPriceChangeData;
    }

    public String getCode() {
        return code;
    }
}
