/*
 * Read-only result of a hotel order: resultCode and resultMessage, orderId, totalPrice,
 * lastCancelTime, a payParams string and a nested WXAppReqParam object. Every value is a string or
 * an object, and each is null when its key is absent.
 */
package com.dorravo.feiba.fragment.model.bean.ordersign;

public class HotelOrderResponse {
    private String resultCode;
    private String resultMessage;
    private String orderId;
    private String totalPrice;
    private String lastCancelTime;
    private String payParams;
    private WXAppReqParam param;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getLastCancelTime() {
        return lastCancelTime;
    }

    public String getPayParams() {
        return payParams;
    }

    public WXAppReqParam getParam() {
        return param;
    }
}
