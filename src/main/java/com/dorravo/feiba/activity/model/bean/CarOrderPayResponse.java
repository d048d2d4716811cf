/*
 * Holds an order's pay parameters and a result message, both as read-only text.
 */
package com.dorravo.feiba.activity.model.bean;

public class CarOrderPayResponse {
    private String payParams;
    private String resultMessage;

    public String getPayParams() {
        return payParams;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}
