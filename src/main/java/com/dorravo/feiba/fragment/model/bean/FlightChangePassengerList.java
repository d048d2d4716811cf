/*
 * Per-passenger breakdown for a flight change: a name and four BigDecimal amounts for change fee,
 * upgrade, service and insurance, read-only. Any total must be summed by the caller, and an amount
 * never set is null.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.math.BigDecimal;

public class FlightChangePassengerList {
    private String passengerName;
    private BigDecimal changeTicketFee;
    private BigDecimal upgradeFee;
    private BigDecimal serviceMoney;
    private BigDecimal insuranceMoney;

    public String getPassengerName() { return passengerName; }
    public BigDecimal getChangeTicketFee() { return changeTicketFee; }
    public BigDecimal getUpgradeFee() { return upgradeFee; }
    public BigDecimal getServiceMoney() { return serviceMoney; }
    public BigDecimal getInsuranceMoney() { return insuranceMoney; }
}
