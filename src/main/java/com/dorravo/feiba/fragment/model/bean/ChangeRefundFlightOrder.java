/*
 * Returns a result code and its result text, both read-only Strings that may be null.
 */
package com.dorravo.feiba.fragment.model.bean;

public class ChangeRefundFlightOrder {
    private String result;
    private String resultInfo;

    public String getResult() { return result; }
    public String getResultInfo() { return resultInfo; }
}
