/*
 * Returns change, upgrade and service fees, a separate allFee and a uniqKey as Strings; allFee is
 * not computed from the other three here, so it can differ from their sum.
 */
package com.dorravo.feiba.fragment.model.bean;

public class ChangeFlightFeeInfo {
    private String changeFee;
    private String upgradeFee;
    private String serviceFee;
    private String allFee;
    private String uniqKey;

    public String getChangeFee() { return changeFee; }
    public String getUpgradeFee() { return upgradeFee; }
    public String getServiceFee() { return serviceFee; }
    public String getAllFee() { return allFee; }
    public String getUniqKey() { return uniqKey; }
}
