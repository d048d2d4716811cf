/*
 * Bundles nine lookups into one read-only response: loginData, telDatas, flightVipCodeData,
 * costCenters, departments, orderSmsDefaultPerson, auditingPersonDatas, corpPolicyReasonDatas and
 * insurances. CostCenter, DepartmentBean and Resons come from the utils.sqlite.bean package, while
 * the other element types sit beside this class. There are no setters, so every field stays null
 * when its key is missing from the parsed JSON, and each list needs a null check before it is
 * iterated.
 */
package com.dorravo.feiba.fragment.model.bean;

import com.dorravo.feiba.utils.sqlite.bean.CostCenter;
import com.dorravo.feiba.utils.sqlite.bean.DepartmentBean;
import com.dorravo.feiba.utils.sqlite.bean.Resons;
import java.util.List;

public class UserbookInfoResponse {
    private LoginUserString loginData;
    private List<TmcTelResponse> telDatas;
    private List<VipCodeResponse> flightVipCodeData;
    private List<CostCenter> costCenters;
    private List<DepartmentBean> departments;
    private String orderSmsDefaultPerson;
    private List<SelectApprovalResponse> auditingPersonDatas;
    private List<Resons> corpPolicyReasonDatas;
    private List<InsurLists> insurances;

    public LoginUserString getLoginData() { return loginData; }
    public List<TmcTelResponse> getTelDatas() { return telDatas; }
    public List<VipCodeResponse> getFlightVipCodeData() { return flightVipCodeData; }
    public List<CostCenter> getCostCenters() { return costCenters; }
    public List<DepartmentBean> getDepartments() { return departments; }
    public String getOrderSmsDefaultPerson() { return orderSmsDefaultPerson; }
    public List<SelectApprovalResponse> getAuditingPersonDatas() { return auditingPersonDatas; }
    public List<Resons> getCorpPolicyReasonDatas() { return corpPolicyReasonDatas; }
    public List<InsurLists> getInsurances() { return insurances; }
}
