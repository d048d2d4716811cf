/*
 * Holds a whole travel application: partners, approval id, cost and department attribution,
 * purpose, route, dates and days, accommodations, vehicles, auditing persons, car and remark
 * fields, a selected flag, and the token, ts and app fields. It is filled through setters and also
 * serves as the list element of TravelByUserBean, so the core fields have both getter and setter.
 * The auditing, vehicle, car, remark and app fields can only be set. Of the four static nested
 * element classes, partners are fully readable, accommodations partly, and vehicles and auditing
 * persons are set-only.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class TravelInfoRequest {
    /**
     * The partner list reference is stored and returned as given, so edits made through either
     * side show in the other.
     */
    private List<TravelPartners> travelPartners;
    private String approvalId;
    /**
     * Cost and department fields are separate id and name Strings, each set on its own.
     */
    private String costType;
    private String costCenterId;
    private String costCenterName;
    private String departmentId;
    private String departmentName;
    /**
     * The only primitive field. It defaults to false, so a new instance counts as unselected until
     * setSelected(true).
     */
    private boolean selected;
    private String travelPurpose;
    private String travelDeparture;
    private String travelDestination;
    private String travelStartTime;
    private String travelEndTime;
    /**
     * travelDays is set independently and is not computed from travelStartTime and travelEndTime.
     */
    private String travelDays;
    /**
     * Accommodation entries stored by reference, with a getter, unlike the vehicle and auditing
     * lists.
     */
    private List<TravelAccommodations> travelAccommodations;
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;
    /**
     * isNeedCar is a String flag, so unset means null, not false.
     */
    private String isNeedCar;
    private String travelRemark;
    private List<TravelVehicles> travelVehicles;
    /**
     * Auditing entries are set-only. Their seq and auditingLevel are Strings, so numeric ordering
     * needs parsing.
     */
    private List<AuditingPersonParams> auditingPersonParams;

    public List<TravelPartners> getTravelPartners() { return travelPartners; }
    public void setTravelPartners(List<TravelPartners> travelPartners) { this.travelPartners = travelPartners; }
    public String getApprovalId() { return approvalId; }
    public void setApprovalId(String approvalId) { this.approvalId = approvalId; }
    public String getCostType() { return costType; }
    public void setCostType(String costType) { this.costType = costType; }
    public String getCostCenterId() { return costCenterId; }
    public void setCostCenterId(String costCenterId) { this.costCenterId = costCenterId; }
    public String getCostCenterName() { return costCenterName; }
    public void setCostCenterName(String costCenterName) { this.costCenterName = costCenterName; }
    public String getDepartmentId() { return departmentId; }
    public void setDepartmentId(String departmentId) { this.departmentId = departmentId; }
    public String getDepartmentName() { return departmentName; }
    public void setDepartmentName(String departmentName) { this.departmentName = departmentName; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public String getTravelPurpose() { return travelPurpose; }
    public void setTravelPurpose(String travelPurpose) { this.travelPurpose = travelPurpose; }
    public String getTravelDeparture() { return travelDeparture; }
    public void setTravelDeparture(String travelDeparture) { this.travelDeparture = travelDeparture; }
    public String getTravelDestination() { return travelDestination; }
    public void setTravelDestination(String travelDestination) { this.travelDestination = travelDestination; }
    public String getTravelStartTime() { return travelStartTime; }
    public void setTravelStartTime(String travelStartTime) { this.travelStartTime = travelStartTime; }
    public String getTravelEndTime() { return travelEndTime; }
    public void setTravelEndTime(String travelEndTime) { this.travelEndTime = travelEndTime; }
    public String getTravelDays() { return travelDays; }
    public void setTravelDays(String travelDays) { this.travelDays = travelDays; }
    public List<TravelAccommodations> getTravelAccommodations() { return travelAccommodations; }
    public void setTravelAccommodations(List<TravelAccommodations> travelAccommodations) { this.travelAccommodations = travelAccommodations; }
    public void setToken(String token) { this.token = token; }
    public void setTs(String ts) { this.ts = ts; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppType(String appType) { this.appType = appType; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public void setIsNeedCar(String isNeedCar) { this.isNeedCar = isNeedCar; }
    public void setTravelRemark(String travelRemark) { this.travelRemark = travelRemark; }
    public void setTravelVehicles(List<TravelVehicles> travelVehicles) { this.travelVehicles = travelVehicles; }
    public void setAuditingPersonParams(List<AuditingPersonParams> auditingPersonParams) { this.auditingPersonParams = auditingPersonParams; }

    /**
     * Every field has a getter and setter, so a partner can be built, edited and read back. userId
     * and passengerId are separate ids.
     */
    public static class TravelPartners {
        private String userId;
        private String idcardCode;
        private String idcardType;
        private String partnerName;
        private String passengerId;
        private String userPhone;

        public String getUserId() { return userId; }
        public void setUserId(String userId) { this.userId = userId; }
        public String getIdcardCode() { return idcardCode; }
        public void setIdcardCode(String idcardCode) { this.idcardCode = idcardCode; }
        public String getIdcardType() { return idcardType; }
        public void setIdcardType(String idcardType) { this.idcardType = idcardType; }
        public String getPartnerName() { return partnerName; }
        public void setPartnerName(String partnerName) { this.partnerName = partnerName; }
        public String getPassengerId() { return passengerId; }
        public void setPassengerId(String passengerId) { this.passengerId = passengerId; }
        public String getUserPhone() { return userPhone; }
        public void setUserPhone(String userPhone) { this.userPhone = userPhone; }
    }

    /**
     * Only cityName and roomAmount can be read back; startTime, endTime, days and cityCode are
     * set-only.
     */
    public static class TravelAccommodations {
        private String cityName;
        /**
         * roomAmount is text, so it must be parsed before rooms are summed, e.g. "2" plus "1" as
         * numbers gives 3.
         */
        private String roomAmount;
        private String startTime;
        private String endTime;
        /**
         * days for a stay is set on its own, not computed from startTime and endTime.
         */
        private String days;
        private String cityCode;

        public String getCityName() { return cityName; }
        public void setCityName(String cityName) { this.cityName = cityName; }
        public String getRoomAmount() { return roomAmount; }
        public void setRoomAmount(String roomAmount) { this.roomAmount = roomAmount; }
        public void setStartTime(String startTime) { this.startTime = startTime; }
        public void setEndTime(String endTime) { this.endTime = endTime; }
        public void setDays(String days) { this.days = days; }
        public void setCityCode(String cityCode) { this.cityCode = cityCode; }
    }

    /**
     * One leg of travel, set-only. The departure and destination names sit beside fromCityCode and
     * toCityCode, each set separately.
     */
    public static class TravelVehicles {
        private String voyage;
        private String vehicleType;
        private String departureName;
        private String destinationName;
        private String departureTime;
        private String fromCityCode;
        private String toCityCode;
        /**
         * weeks is a String with no format checked here.
         */
        private String weeks;

        public void setVoyage(String voyage) { this.voyage = voyage; }
        public void setVehicleType(String vehicleType) { this.vehicleType = vehicleType; }
        public void setDepartureName(String departureName) { this.departureName = departureName; }
        public void setDestinationName(String destinationName) { this.destinationName = destinationName; }
        public void setDepartureTime(String departureTime) { this.departureTime = departureTime; }
        public void setFromCityCode(String fromCityCode) { this.fromCityCode = fromCityCode; }
        public void setToCityCode(String toCityCode) { this.toCityCode = toCityCode; }
        public void setWeeks(String weeks) { this.weeks = weeks; }
    }

    /**
     * One approver entry, set-only, with its own department id and name apart from the outer
     * request's.
     */
    public static class AuditingPersonParams {
        private String userId;
        private String userName;
        private String auditingLevel;
        private String userPhone;
        private String userEmail;
        private String auditingMethod;
        private String departmentId;
        private String departmentName;
        private String right;
        /**
         * As a String, seq orders as text, so "10" comes before "2" unless parsed.
         */
        private String seq;

        public void setUserId(String userId) { this.userId = userId; }
        public void setUserName(String userName) { this.userName = userName; }
        public void setAuditingLevel(String auditingLevel) { this.auditingLevel = auditingLevel; }
        public void setUserPhone(String userPhone) { this.userPhone = userPhone; }
        public void setUserEmail(String userEmail) { this.userEmail = userEmail; }
        public void setAuditingMethod(String auditingMethod) { this.auditingMethod = auditingMethod; }
        public void setDepartmentId(String departmentId) { this.departmentId = departmentId; }
        public void setDepartmentName(String departmentName) { this.departmentName = departmentName; }
        public void setRight(String right) { this.right = right; }
        public void setSeq(String seq) { this.seq = seq; }
    }
}
