/*
 * One price component: a chargeCode and its amount, both kept as text and read-only.
 */
package com.dorravo.feiba.activity.model.bean;

public class CarEstimatePriceDetail {
    private String chargeCode;
    private String amount;

    public String getChargeCode() {
        return chargeCode;
    }

    public String getAmount() {
        return amount;
    }
}
