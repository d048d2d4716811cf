/*
 * Holds two lists of AirDetailsPagerResponse fare entries, one with price and one without PNR
 * price; either list stays null unless filled by deserialization.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class AirDetailResponse {
    private List<AirDetailsPagerResponse> flightTicketWithPriceList;
    private List<AirDetailsPagerResponse> flightTicketNoPnrPriceList;

    public List<AirDetailsPagerResponse> getFlightTicketWithPriceList() { return flightTicketWithPriceList; }
    public List<AirDetailsPagerResponse> getFlightTicketNoPnrPriceList() { return flightTicketNoPnrPriceList; }
}
