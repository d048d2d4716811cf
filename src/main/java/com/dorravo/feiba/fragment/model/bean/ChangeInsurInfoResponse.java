/*
 * Returns ChangeInsuranceInfosBean entries plus a new total fee and an old refund fee as Strings;
 * neither total is computed from the list here.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class ChangeInsurInfoResponse {
    private List<ChangeInsuranceInfosBean> insuranceInfos;
    private String newInsuranceTotalFee;
    private String oldInsuranceRefundFee;

    public List<ChangeInsuranceInfosBean> getInsuranceInfos() { return insuranceInfos; }
    public String getNewInsuranceTotalFee() { return newInsuranceTotalFee; }
    public String getOldInsuranceRefundFee() { return oldInsuranceRefundFee; }
}
