/*
 * Read-only result of a flight order submission. It holds a result string, the isGovernmentOrder
 * and isPriceChange flags, the estimated and actual totals, payParams, and lists of order ids,
 * order numbers, duplicate passengers, price checks and government-order entries. Every field
 * stays null when its key is missing from the parsed JSON.
 */
package com.dorravo.feiba.fragment.model.bean.ordersign;

import java.util.List;

public class OrderFlightResponse {
    private String result;
    private String isGovernmentOrder;
    private String isPriceChange;
    private String estimatTotalPrice;
    private String actualTotalPrice;
    private String payParams;
    /**
     * orderId and orderNumber are separate lists, and nothing here links an id to a number at the
     * same position.
     */
    private List<String> orderId;
    private List<String> orderNumber;
    private List<String> duplPassengers;
    private List<FlightPatPriceReturn> patPriceReturns;
    private List<GovernmentOrderSubmitDatas> governmentOrderSubmitDatas;

    public String getResult() {
        return result;
    }

    public String getIsGovernmentOrder() {
        return isGovernmentOrder;
    }

    public String getIsPriceChange() {
        return isPriceChange;
    }

    public String getEstimatTotalPrice() {
        return estimatTotalPrice;
    }

    public String getActualTotalPrice() {
        return actualTotalPrice;
    }

    public String getPayParams() {
        return payParams;
    }

    public List<String> getOrderId() {
        return orderId;
    }

    public List<String> getOrderNumber() {
        return orderNumber;
    }

    public List<String> getDuplPassengers() {
        return duplPassengers;
    }

    public List<FlightPatPriceReturn> getPatPriceReturns() {
        return patPriceReturns;
    }

    public List<GovernmentOrderSubmitDatas> getGovernmentOrderSubmitDatas() {
        return governmentOrderSubmitDatas;
    }
}
