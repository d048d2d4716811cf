package com.dorravo.feiba.fragment.model.bean;

public class AirDetailResponse {
    private String flightTicketWithPriceList;
    private String flightTicketNoPnrPriceList;

    public String getFlightTicketWithPriceList() {
        return flightTicketWithPriceList;
    }

    public String getFlightTicketNoPnrPriceList() {
        return flightTicketNoPnrPriceList;
    }
}
