/*
 * Read-only wrapper around one WXAppReqParam, null when the key is absent.
 */
package com.dorravo.feiba.fragment.model.bean.ordersign;

public class PayFlightCheckResponse {
    private WXAppReqParam param;

    public WXAppReqParam getParam() {
        return param;
    }
}
