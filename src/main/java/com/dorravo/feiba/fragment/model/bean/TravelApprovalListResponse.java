/*
 * Read-only approval entry with id, purpose, departure, destination, start and end time, and name.
 * It is Serializable and every field is a String, so the whole object can go through Java
 * serialization.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;

public class TravelApprovalListResponse implements Serializable {
    private String approvalId;
    private String travelPurpose;
    private String travelDeparture;
    private String travelDestination;
    private String travelStartTime;
    private String travelEndTime;
    private String travelName;

    public String getApprovalId() { return approvalId; }
    public String getTravelPurpose() { return travelPurpose; }
    public String getTravelDeparture() { return travelDeparture; }
    public String getTravelDestination() { return travelDestination; }
    public String getTravelStartTime() { return travelStartTime; }
    public String getTravelEndTime() { return travelEndTime; }
    public String getTravelName() { return travelName; }
}
