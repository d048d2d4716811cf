/*
 * Read-only set of seven fare figures, all held as Strings. Any arithmetic on them, such as adding
 * buildFee and oilFee, first needs parsing, and a field that was never supplied reads as null.
 */
package com.dorravo.feiba.fragment.model.bean;

public class FlightPriceChangeData {
    private String buildFee;
    private String oilFee;
    private String quantity;
    private String price;
    private String ticketPrice;
    private String purchasePrice;
    private String discount;

    public String getBuildFee() { return buildFee; }
    public String getOilFee() { return oilFee; }
    public String getQuantity() { return quantity; }
    public String getPrice() { return price; }
    public String getTicketPrice() { return ticketPrice; }
    public String getPurchasePrice() { return purchasePrice; }
    public String getDiscount() { return discount; }
}
