package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class InsuranceDetails {
    private String insName;
    private String insuranceDesc;
    private List<InsuranceDetailsResponse> details;
    /**
     * select is a primitive boolean, so it reads false until setSelect(true) is called.
     */
    private boolean select;

    public String getInsName() { return insName; }
    public String getInsuranceDesc() { return insuranceDesc; }
    public List<InsuranceDetailsResponse> getDetails() { return details; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
