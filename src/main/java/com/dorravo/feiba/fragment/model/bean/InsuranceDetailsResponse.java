/*
 * One insurance item's name, channel policy number, unit price and status, read through getters
 * only.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.math.BigDecimal;

public class InsuranceDetailsResponse {
    private String name;
    private String channelPolicyNum;
    /**
     * BigDecimal keeps the price as an exact decimal amount.
     */
    private BigDecimal unitPrice;
    private String insStatus;

    public String getName() { return name; }
    public String getChannelPolicyNum() { return channelPolicyNum; }
    public BigDecimal getUnitPrice() { return unitPrice; }
    public String getInsStatus() { return insStatus; }
}
