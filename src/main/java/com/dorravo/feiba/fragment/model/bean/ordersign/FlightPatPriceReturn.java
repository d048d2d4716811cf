/*
 * One entry of OrderFlightResponse.patPriceReturns, identified by serialNumber; isPricePass and
 * realPatPrice arrive as strings, so callers compare or parse them.
 */
package com.dorravo.feiba.fragment.model.bean.ordersign;

public class FlightPatPriceReturn {
    private String serialNumber;
    private String isPricePass;
    private String realPatPrice;

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getIsPricePass() {
        return isPricePass;
    }

    public String getRealPatPrice() {
        return realPatPrice;
    }
}
