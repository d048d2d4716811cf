/*
 * Result of a policy check for one passenger: passengerUserId, serialNumber and a list of OverData
 * entries, each with overContent, factInfo, policyId and itemId. The same four names have setters
 * on Policys.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class PolicCheckResponse {
    private String passengerUserId;
    private List<OverData> overData;
    private String serialNumber;

    public String getPassengerUserId() { return passengerUserId; }
    public List<OverData> getOverData() { return overData; }
    public String getSerialNumber() { return serialNumber; }

    public static class OverData {
        private String overContent;
        private String factInfo;
        private String policyId;
        private String itemId;

        public String getOverContent() { return overContent; }
        public String getFactInfo() { return factInfo; }
        public String getPolicyId() { return policyId; }
        public String getItemId() { return itemId; }
    }
}
