/*
 * Serializable record of one policy breach for a passenger, with overReason, content, facts and
 * policy ids.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;

public class Policys implements Serializable {
    private String overReason;
    private String orderPassengerId;
    private String overContent;
    private String factInfo;
    private String passengerUserId;
    private String policyName;
    private String policyId;
    private String itemId;

    /**
     * Access is uneven: orderPassengerId and policyName have only getters, while policyId and
     * itemId have only setters, so the first two are filled from outside and the last two cannot
     * be read back here.
     */
    public String getOverReason() { return overReason; }
    public void setOverReason(String overReason) { this.overReason = overReason; }
    public String getOrderPassengerId() { return orderPassengerId; }
    public String getOverContent() { return overContent; }
    public void setOverContent(String overContent) { this.overContent = overContent; }
    public String getFactInfo() { return factInfo; }
    public void setFactInfo(String factInfo) { this.factInfo = factInfo; }
    public String getPassengerUserId() { return passengerUserId; }
    public void setPassengerUserId(String passengerUserId) { this.passengerUserId = passengerUserId; }
    public String getPolicyName() { return policyName; }
    public void setPolicyId(String policyId) { this.policyId = policyId; }
    public void setItemId(String itemId) { this.itemId = itemId; }
}
