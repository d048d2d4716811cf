/*
 * Model of one travel approval request: the applicant, department and cost center, trip dates and
 * route, and four lists for companions, transport legs, lodging stays and the chain of approvers.
 * The outer class and its four nested classes each implement Serializable, so the whole graph can
 * go through Java serialization as one object, provided the list implementations are serializable
 * too. The outer class has getters only, so its values arrive from outside the class, and a list
 * never filled reads as null. Each nested class holds one entry of its list.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;
import java.util.List;

public class CorpTravelApprovalData implements Serializable {
    /**
     * Companions on the trip; null if never filled, so callers must check before iterating.
     */
    private List<TravelPartners> travelPartners;
    private String userName;
    private String departmentName;
    private String costCenterName;
    private String approvalId;
    /**
     * Start and end times are Strings in whatever form the source gave; they are not parsed or
     * compared here.
     */
    private String travelStartTime;
    private String travelEndTime;
    private String costCenterId;
    private String departmentId;
    private String costType;
    /**
     * travelDays is its own String, not computed from the start and end times, so the three can
     * disagree.
     */
    private String travelDays;
    /**
     * A flag kept as text, compared by callers as a String.
     */
    private String isNeedCar;
    private String travelPurpose;
    private String travelDeparture;
    private String travelDestination;
    /**
     * Transport legs in list order, each a TravelVehicles entry.
     */
    private List<TravelVehicles> travelVehicles;
    private List<TravelAccommodations> travelAccommodations;
    private String travelRemark;
    /**
     * Approver steps in list order; each also carries its own auditingLevel and seq, so list
     * position and those values are independent.
     */
    private List<AuditingApprovalPersonDate> auditingApprovalPersonDates;
    /**
     * Status kept as text; nothing here derives it from the approver steps.
     */
    private String approvalStatus;

    public List<TravelPartners> getTravelPartners() { return travelPartners; }
    public String getUserName() { return userName; }
    public String getDepartmentName() { return departmentName; }
    public String getCostCenterName() { return costCenterName; }
    public String getApprovalId() { return approvalId; }
    public String getTravelStartTime() { return travelStartTime; }
    public String getTravelEndTime() { return travelEndTime; }
    public String getCostCenterId() { return costCenterId; }
    public String getDepartmentId() { return departmentId; }
    public String getCostType() { return costType; }
    public String getTravelDays() { return travelDays; }
    public String getIsNeedCar() { return isNeedCar; }
    public String getTravelPurpose() { return travelPurpose; }
    public String getTravelDeparture() { return travelDeparture; }
    public String getTravelDestination() { return travelDestination; }
    public List<TravelVehicles> getTravelVehicles() { return travelVehicles; }
    public List<TravelAccommodations> getTravelAccommodations() { return travelAccommodations; }
    public String getTravelRemark() { return travelRemark; }
    public List<AuditingApprovalPersonDate> getAuditingApprovalPersonDates() { return auditingApprovalPersonDates; }
    public String getApprovalStatus() { return approvalStatus; }

    /**
     * One approver step. Only updateTime, userName, auditingLevel and auditingStatus have setters,
     * so a caller can update those four on an existing step while the rest stay as received.
     */
    public static class AuditingApprovalPersonDate implements Serializable {
        private String updateTime;
        private String userName;
        private String auditingLevel;
        private String auditingStatus;
        /**
         * isNowAudit is text, returned as is, with no link to auditingLevel or auditingStatus.
         */
        private String isNowAudit;
        private String auditingMethod;
        private String userId;
        private String userPhone;
        private String departmentId;
        private String departmentName;
        private String permission;
        private String userEmail;
        /**
         * seq is a String, so ordering steps by it is lexical: "10" comes before "9" unless the
         * caller parses it.
         */
        private String seq;

        public String getUpdateTime() { return updateTime; }
        public void setUpdateTime(String updateTime) { this.updateTime = updateTime; }
        public String getUserName() { return userName; }
        public void setUserName(String userName) { this.userName = userName; }
        public String getAuditingLevel() { return auditingLevel; }
        public void setAuditingLevel(String auditingLevel) { this.auditingLevel = auditingLevel; }
        public String getAuditingStatus() { return auditingStatus; }
        public void setAuditingStatus(String auditingStatus) { this.auditingStatus = auditingStatus; }
        public String getIsNowAudit() { return isNowAudit; }
        public String getAuditingMethod() { return auditingMethod; }
        public String getUserId() { return userId; }
        public String getUserPhone() { return userPhone; }
        public String getDepartmentId() { return departmentId; }
        public String getDepartmentName() { return departmentName; }
        public String getPermission() { return permission; }
        public String getUserEmail() { return userEmail; }
        public String getSeq() { return seq; }
    }

    /**
     * One lodging stay. days and roomAmount are Strings, so totals need parsing, and days is not
     * derived from startTime and endTime.
     */
    public static class TravelAccommodations implements Serializable {
        private String startTime;
        private String endTime;
        private String days;
        private String roomAmount;
        private String cityName;
        private String cityCode;

        public String getStartTime() { return startTime; }
        public String getEndTime() { return endTime; }
        public String getDays() { return days; }
        public String getRoomAmount() { return roomAmount; }
        public String getCityName() { return cityName; }
        public String getCityCode() { return cityCode; }
    }

    /**
     * One companion with identity and contact fields; getters only, so values arrive from outside
     * the class.
     */
    public static class TravelPartners implements Serializable {
        private String partnerName;
        private String departmentName;
        private String costCenterName;
        private String userId;
        private String passengerId;
        private String userPhone;
        private String idcardCode;
        private String idcardType;

        public String getPartnerName() { return partnerName; }
        public String getDepartmentName() { return departmentName; }
        public String getCostCenterName() { return costCenterName; }
        public String getUserId() { return userId; }
        public String getPassengerId() { return passengerId; }
        public String getUserPhone() { return userPhone; }
        public String getIdcardCode() { return idcardCode; }
        public String getIdcardType() { return idcardType; }
    }

    /**
     * One transport leg. Every field has a setter, so legs can be built or edited in code. City
     * codes and display names sit side by side and are not checked against each other.
     */
    public static class TravelVehicles implements Serializable {
        private String departureTime;
        private String departureName;
        private String destinationName;
        private String fromCityCode;
        private String toCityCode;
        /**
         * vehicleType is text, with no check on which values it may hold.
         */
        private String vehicleType;
        private String voyage;

        public String getDepartureTime() { return departureTime; }
        public void setDepartureTime(String departureTime) { this.departureTime = departureTime; }
        public String getDepartureName() { return departureName; }
        public void setDepartureName(String departureName) { this.departureName = departureName; }
        public String getDestinationName() { return destinationName; }
        public void setDestinationName(String destinationName) { this.destinationName = destinationName; }
        public String getFromCityCode() { return fromCityCode; }
        public void setFromCityCode(String fromCityCode) { this.fromCityCode = fromCityCode; }
        public String getToCityCode() { return toCityCode; }
        public void setToCityCode(String toCityCode) { this.toCityCode = toCityCode; }
        public String getVehicleType() { return vehicleType; }
        public void setVehicleType(String vehicleType) { this.vehicleType = vehicleType; }
        public String getVoyage() { return voyage; }
        public void setVoyage(String voyage) { this.voyage = voyage; }
    }
}
