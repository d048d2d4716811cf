package com.dorravo.feiba.fragment.model.bean;

public class ChangeAirOrderFeeResponse {
    private String serviceFee;
    private String upgradeFee;
    private String changeFee;
    private String isChannelOrder;

    public String getServiceFee() {
        return serviceFee;
    }

    public String getUpgradeFee() {
        return upgradeFee;
    }

    public String getChangeFee() {
        return changeFee;
    }

    public String getIsChannelOrder() {
        return isChannelOrder;
    }
}
