/*
 * One entry of OrderFlightResponse.governmentOrderSubmitDatas, with the estimated and actual
 * prices as strings.
 */
package com.dorravo.feiba.fragment.model.bean.ordersign;

public class GovernmentOrderSubmitDatas {
    private String estimatPrice;
    private String actualPrice;

    public String getEstimatPrice() {
        return estimatPrice;
    }

    public String getActualPrice() {
        return actualPrice;
    }
}
