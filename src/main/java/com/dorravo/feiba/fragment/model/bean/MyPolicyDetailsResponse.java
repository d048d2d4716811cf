/*
 * One policy detail item. Business type and item content have setters, so they can be changed
 * after the object is built. The policy name can only be read.
 */
package com.dorravo.feiba.fragment.model.bean;

public class MyPolicyDetailsResponse {
    private String businessType;
    private String itemContent;
    private String policyName;

    public String getBusinessType() { return businessType; }
    public void setBusinessType(String businessType) { this.businessType = businessType; }
    public String getItemContent() { return itemContent; }
    public void setItemContent(String itemContent) { this.itemContent = itemContent; }
    public String getPolicyName() { return policyName; }
}
