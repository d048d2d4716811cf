/*
 * Holds an estimated price with its original price, discount, priceKey and dynamicRuleId, plus a
 * list of CarEstimatePriceDetail entries. Every value is read-only text except the list, which
 * stays null when absent.
 */
package com.dorravo.feiba.activity.model.bean;

import java.util.List;

public class EstimatePriceWithDetail {
    private String price;
    private String originPrice;
    private String discount;
    private String priceKey;
    private String dynamicRuleId;
    private List<CarEstimatePriceDetail> detail;

    public String getPrice() {
        return price;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public String getPriceKey() {
        return priceKey;
    }

    public String getDynamicRuleId() {
        return dynamicRuleId;
    }

    public List<CarEstimatePriceDetail> getDetail() {
        return detail;
    }
}
