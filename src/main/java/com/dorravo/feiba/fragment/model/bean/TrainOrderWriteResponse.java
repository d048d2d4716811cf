/*
 * Read-only result of writing an order: order numbers, a result string, the pay price, a payParams
 * string and a separate WXAppReqParam object.
 */
package com.dorravo.feiba.fragment.model.bean;

import com.dorravo.feiba.fragment.model.bean.ordersign.WXAppReqParam;
import java.util.List;

public class TrainOrderWriteResponse {
    /**
     * A list, so one write can return several order numbers.
     */
    private List<String> orderNumber;
    private String result;
    private String payPrice;
    private String payParams;
    private WXAppReqParam param;

    public List<String> getOrderNumber() { return orderNumber; }
    public String getResult() { return result; }
    public String getPayPrice() { return payPrice; }
    public String getPayParams() { return payParams; }
    public WXAppReqParam getParam() { return param; }
}
