/*
 * Pairs an order id with a list of passenger id strings. Only setters exist, so it is built and
 * handed on, never read through its own methods.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class TrainOrderRefundInfoRequest {
    private List<String> passengerIds;
    private String orderId;

    public void setPassengerIds(List<String> passengerIds) { this.passengerIds = passengerIds; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
}
