/*
 * Read-only answer to a seat check: a seat class number, a seats-enough flag and a price, all as
 * text; isSeatEnough is a String, not a boolean.
 */
package com.dorravo.feiba.fragment.model.bean;

public class TicketSeatInfoCheckResponse {
    private String seatClassNumber;
    private String isSeatEnough;
    private String noPnrPrice;

    public String getSeatClassNumber() { return seatClassNumber; }
    public String getIsSeatEnough() { return isSeatEnough; }
    public String getNoPnrPrice() { return noPnrPrice; }
}
