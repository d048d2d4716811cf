/*
 * Settable insurance type and channel id, nested as the tripInsuranceListParams field of
 * UserbookInfoRequest.
 */
package com.dorravo.feiba.fragment.model.bean;

public class TripInsuranceListParams {
    private String insuranceType;
    private String channelId;

    public void setInsuranceType(String insuranceType) { this.insuranceType = insuranceType; }
    public void setChannelId(String channelId) { this.channelId = channelId; }
}
