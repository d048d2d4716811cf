package com.dorravo.feiba.fragment.model.bean;

public class ChangeFlightFeeInfo {
    private String serviceFee;
    private String upgradeFee;
    private String changeFee;

    public String getServiceFee() {
        return serviceFee;
    }

    public String getUpgradeFee() {
        return upgradeFee;
    }

    public String getChangeFee() {
        return changeFee;
    }
}
