/*
 * Holds three values read from the map when it is built. A key missing from the map leaves its
 * field null, and rawResult itself must not be null.
 */
package com.dorravo.feiba.utils;

import java.util.Map;

/**
 * Alipay's pay result map: resultStatus ("9000" is paid), result and memo.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
