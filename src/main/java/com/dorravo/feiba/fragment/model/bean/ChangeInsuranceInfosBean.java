/*
 * Describes one insurance policy affected by a change: order id, insured name, product name, new
 * start and end dates and fee. name is the only field with a setter, so it is the only one that
 * can be changed after the object is filled.
 */
package com.dorravo.feiba.fragment.model.bean;

public class ChangeInsuranceInfosBean {
    private String insOrderId;
    private String name;
    private String insuranceName;
    private String newStartDate;
    private String newEndDate;
    private String insuranceFee;

    public String getInsOrderId() { return insOrderId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getInsuranceName() { return insuranceName; }
    public String getNewStartDate() { return newStartDate; }
    public String getNewEndDate() { return newEndDate; }
    public String getInsuranceFee() { return insuranceFee; }
}
