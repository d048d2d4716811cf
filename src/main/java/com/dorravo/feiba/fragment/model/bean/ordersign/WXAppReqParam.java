/*
 * Read-only set of six strings from a response: partnerId, prepayId, package, nonceStr, timeStamp
 * and sign. package is a reserved word in Java, so the field is named _package and its getter is
 * get_package.
 */
package com.dorravo.feiba.fragment.model.bean.ordersign;

public class WXAppReqParam {
    private String partnerId;
    private String prepayId;
    private String _package;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String get_package() {
        return _package;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
