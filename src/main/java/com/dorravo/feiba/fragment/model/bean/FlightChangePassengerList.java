package com.dorravo.feiba.fragment.model.bean;

public class FlightChangePassengerList {
    private String passengerName;
    private String changeTicketFee;
    private String upgradeFee;
    private String serviceMoney;
    private String insuranceMoney;

    public String getPassengerName() {
        return passengerName;
    }

    public String getChangeTicketFee() {
        return changeTicketFee;
    }

    public String getUpgradeFee() {
        return upgradeFee;
    }

    public String getServiceMoney() {
        return serviceMoney;
    }

    public String getInsuranceMoney() {
        return insuranceMoney;
    }
}
