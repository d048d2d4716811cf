/*
 * Read-only pair of Strings, payment parameters and a total; here the total stays text.
 */
package com.dorravo.feiba.fragment.model.bean;

public class EndorsedSupplementPayResponse {
    private String payParams;
    private String totalMoney;

    public String getPayParams() { return payParams; }
    public String getTotalMoney() { return totalMoney; }
}
