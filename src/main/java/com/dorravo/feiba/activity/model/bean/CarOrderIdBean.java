/*
 * Carries a single order id, readable through one getter.
 */
package com.dorravo.feiba.activity.model.bean;

public class CarOrderIdBean {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
