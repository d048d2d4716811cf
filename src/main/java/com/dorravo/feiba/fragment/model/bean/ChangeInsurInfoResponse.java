package com.dorravo.feiba.fragment.model.bean;

public class ChangeInsurInfoResponse {
    private String insuranceInfos;
    private String newInsuranceTotalFee;
    private String oldInsuranceRefundFee;

    public String getInsuranceInfos() {
        return insuranceInfos;
    }

    public String getNewInsuranceTotalFee() {
        return newInsuranceTotalFee;
    }

    public String getOldInsuranceRefundFee() {
        return oldInsuranceRefundFee;
    }
}
