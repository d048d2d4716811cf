package com.dorravo.feiba.fragment.model.bean;

public class CorpTravelApprovalData {
    private String travelPurpose;
    private String travelDeparture;
    private String travelDestination;
    private String travelStartTime;
    private String travelEndTime;
    private String travelDays;
    private String travelVehicles;
    private String travelAccommodations;
    private String travelPartners;
    private String approvalId;
    private String costCenterId;
    private String costCenterName;
    private String departmentId;
    private String departmentName;
    private String costType;
    private String isNeedCar;
    private String travelRemark;
    private String auditingApprovalPersonDates;
    private String userName;

    public String getTravelPurpose() {
        return travelPurpose;
    }

    public String getTravelDeparture() {
        return travelDeparture;
    }

    public String getTravelDestination() {
        return travelDestination;
    }

    public String getTravelStartTime() {
        return travelStartTime;
    }

    public String getTravelEndTime() {
        return travelEndTime;
    }

    public String getTravelDays() {
        return travelDays;
    }

    public String getTravelVehicles() {
        return travelVehicles;
    }

    public String getTravelAccommodations() {
        return travelAccommodations;
    }

    public String getTravelPartners() {
        return travelPartners;
    }

    public String getApprovalId() {
        return approvalId;
    }

    public String getCostCenterId() {
        return costCenterId;
    }

    public String getCostCenterName() {
        return costCenterName;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getCostType() {
        return costType;
    }

    public String getIsNeedCar() {
        return isNeedCar;
    }

    public String getTravelRemark() {
        return travelRemark;
    }

    public String getAuditingApprovalPersonDates() {
        return auditingApprovalPersonDates;
    }

    public String getUserName() {
        return userName;
    }

    public static class AuditingApprovalPersonDate {
    }

    public static class TravelAccommodations {
    }

    public static class TravelPartners {
    }

    public static class TravelVehicles {
    }
}
