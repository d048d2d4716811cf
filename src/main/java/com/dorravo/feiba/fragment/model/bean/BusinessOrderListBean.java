/*
 * Pairs an order id with its business type; orderId is a primitive long, so it reads as 0 rather
 * than null until set.
 */
package com.dorravo.feiba.fragment.model.bean;

public class BusinessOrderListBean {
    private long orderId;
    private String businessType;

    public void setOrderId(long orderId) { this.orderId = orderId; }
    public void setBusinessType(String businessType) { this.businessType = businessType; }
}
