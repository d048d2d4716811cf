/*
 * Read-only result of a refund query: paid and deducted fees, the flight date, cities and time,
 * insurance refund entries and a total. There are no setters, so values arrive only by filling the
 * private fields directly, and callers just read them.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class RefundAirResponse {
    private String paidTicketFee;
    private String paidTaxFee;
    private String paidServiceFee;
    private String deductTicketFee;
    private String deductServiceFee;
    private String flightDate;
    private String depCityName;
    private String arrCityName;
    private String depTime;
    private List<InsuranceRefundInfo> insuranceRefundInfo;
    /**
     * refundTotalMoney is stored as its own text and is not derived from the paid and deducted
     * fees above. This class never checks that they agree.
     */
    private String refundTotalMoney;

    public String getPaidTicketFee() { return paidTicketFee; }
    public String getPaidTaxFee() { return paidTaxFee; }
    public String getPaidServiceFee() { return paidServiceFee; }
    public String getDeductTicketFee() { return deductTicketFee; }
    public String getDeductServiceFee() { return deductServiceFee; }
    public String getFlightDate() { return flightDate; }
    public String getDepCityName() { return depCityName; }
    public String getArrCityName() { return arrCityName; }
    public String getDepTime() { return depTime; }
    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it show up here. It is
     * null if the field was never filled.
     */
    public List<InsuranceRefundInfo> getInsuranceRefundInfo() { return insuranceRefundInfo; }
    public String getRefundTotalMoney() { return refundTotalMoney; }
}
