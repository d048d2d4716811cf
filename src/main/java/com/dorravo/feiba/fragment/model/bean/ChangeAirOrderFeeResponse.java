/*
 * Returns change, upgrade and service fees as Strings plus an isChannelOrder flag; all are
 * read-only and may be null, so parse before adding.
 */
package com.dorravo.feiba.fragment.model.bean;

public class ChangeAirOrderFeeResponse {
    private String changeFee;
    private String upgradeFee;
    private String serviceFee;
    private String isChannelOrder;

    public String getChangeFee() { return changeFee; }
    public String getUpgradeFee() { return upgradeFee; }
    public String getServiceFee() { return serviceFee; }
    public String getIsChannelOrder() { return isChannelOrder; }
}
