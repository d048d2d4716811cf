/*
 * Holds the input for writing a train order: route, times, stations and train, cost and department
 * attribution, contact data, payment type, seat choices and the passenger list, plus token, ts and
 * app fields. Callers fill it through setters. Only totalAmount, a passenger's passengerUserId and
 * name, and an insurance's insuranceId can also be read back. Each passenger nests its own
 * insurance list and a list of Tickets.PolicyOvers, so one request carries a tree of request,
 * passengers and insurances.
 */
package com.dorravo.feiba.fragment.model.bean;

import com.dorravo.feiba.fragment.model.bean.ordersign.Tickets;
import java.util.List;

public class TrainOrderWriteRequest {
    /**
     * City codes sit beside the plain city names set further down. Both are independent fields, so
     * each must be set on its own.
     */
    private String toCityCode;
    private String fromCityCode;
    private String wzExt;
    /**
     * costCenterId/costCenterName and departmentId/departmentName are separate id and name fields.
     * Nothing here keeps each pair consistent.
     */
    private String costCenterId;
    private String costCenterName;
    private String costType;
    private String departmentId;
    private String departmentName;
    private String contactName;
    private String contactPhone;
    /**
     * isPrivate, isChooseSeats and sms are String flags, not booleans, so an unset one stays null
     * rather than false.
     */
    private String isPrivate;
    private String isChooseSeats;
    private String sms;
    /**
     * totalAmount is the only top-level field with a getter, so code holding the request can read
     * back the amount it set. It is text, e.g. "123.50", and must be parsed before adding to it.
     */
    private String totalAmount;
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;
    private String payType;
    private String toCity;
    /**
     * fromTime, toTime, trainDate and costTime are separate Strings. No format or ordering between
     * them is checked here.
     */
    private String toTime;
    private String toStation;
    private String fromCity;
    private String fromTime;
    private String fromStation;
    private String trainNumber;
    private String trainDate;
    private String approvalId;
    private String costTime;
    /**
     * The seat choice list and passenger list are stored by reference as passed, so later changes
     * to those lists show up in this request.
     */
    private List<ChooseSeats> chooseSeats;
    private List<Passenger> passengerList;

    public void setToCityCode(String toCityCode) { this.toCityCode = toCityCode; }
    public void setFromCityCode(String fromCityCode) { this.fromCityCode = fromCityCode; }
    public void setWzExt(String wzExt) { this.wzExt = wzExt; }
    public void setCostCenterId(String costCenterId) { this.costCenterId = costCenterId; }
    public void setCostCenterName(String costCenterName) { this.costCenterName = costCenterName; }
    public void setCostType(String costType) { this.costType = costType; }
    public void setDepartmentId(String departmentId) { this.departmentId = departmentId; }
    public void setDepartmentName(String departmentName) { this.departmentName = departmentName; }
    public void setContactName(String contactName) { this.contactName = contactName; }
    public void setContactPhone(String contactPhone) { this.contactPhone = contactPhone; }
    public void setIsPrivate(String isPrivate) { this.isPrivate = isPrivate; }
    public void setIsChooseSeats(String isChooseSeats) { this.isChooseSeats = isChooseSeats; }
    public void setSms(String sms) { this.sms = sms; }
    public String getTotalAmount() { return totalAmount; }
    public void setTotalAmount(String totalAmount) { this.totalAmount = totalAmount; }
    public void setToken(String token) { this.token = token; }
    public void setTs(String ts) { this.ts = ts; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppType(String appType) { this.appType = appType; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public void setPayType(String payType) { this.payType = payType; }
    public void setToCity(String toCity) { this.toCity = toCity; }
    public void setToTime(String toTime) { this.toTime = toTime; }
    public void setToStation(String toStation) { this.toStation = toStation; }
    public void setFromCity(String fromCity) { this.fromCity = fromCity; }
    public void setFromTime(String fromTime) { this.fromTime = fromTime; }
    public void setFromStation(String fromStation) { this.fromStation = fromStation; }
    public void setTrainNumber(String trainNumber) { this.trainNumber = trainNumber; }
    public void setTrainDate(String trainDate) { this.trainDate = trainDate; }
    public void setApprovalId(String approvalId) { this.approvalId = approvalId; }
    public void setCostTime(String costTime) { this.costTime = costTime; }
    public void setChooseSeats(List<ChooseSeats> chooseSeats) { this.chooseSeats = chooseSeats; }
    public void setPassengerList(List<Passenger> passengerList) { this.passengerList = passengerList; }

    /**
     * Static nested classes need no TrainOrderWriteRequest instance, e.g. new
     * TrainOrderWriteRequest.ChooseSeats().
     */
    public static class ChooseSeats {
        private String seatType;
        /**
         * Shares its name with the outer list field but is a single String, holding the choice for
         * the seatType beside it.
         */
        private String chooseSeats;

        public void setSeatType(String seatType) { this.seatType = seatType; }
        public void setChooseSeats(String chooseSeats) { this.chooseSeats = chooseSeats; }
    }

    /**
     * Insurance entry attached to a passenger. insuranceId is its only readable field; unit price
     * and name are set-only.
     */
    public static class Insurances {
        private String insuranceId;
        private String unitPrice;
        private String insuranceName;

        public String getInsuranceId() { return insuranceId; }
        public void setInsuranceId(String insuranceId) { this.insuranceId = insuranceId; }
        public void setUnitPrice(String unitPrice) { this.unitPrice = unitPrice; }
        public void setInsuranceName(String insuranceName) { this.insuranceName = insuranceName; }
    }

    /**
     * One traveler in the order. passengerId and passengerUserId are separate ids, and only
     * passengerUserId and name can be read back.
     */
    public static class Passenger {
        private String corpId;
        private String passengerId;
        private String passengerUserId;
        private String name;
        private String phone;
        private String idcardType;
        private String idcardCode;
        private String ticketType;
        private String sex;
        private String birthday;
        /**
         * Element type is the PolicyOvers class nested in Tickets from the ordersign package,
         * shared with that type rather than defined here.
         */
        private List<Tickets.PolicyOvers> policyOvers;
        /**
         * Each passenger carries its own insurance list, so two passengers may hold different
         * entries.
         */
        private List<Insurances> insurances;
        /**
         * seatType and unitPrice here are per passenger, kept apart from the request-level
         * ChooseSeats entries.
         */
        private String seatType;
        private String unitPrice;

        public void setCorpId(String corpId) { this.corpId = corpId; }
        public void setPassengerId(String passengerId) { this.passengerId = passengerId; }
        public String getPassengerUserId() { return passengerUserId; }
        public void setPassengerUserId(String passengerUserId) { this.passengerUserId = passengerUserId; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public void setPhone(String phone) { this.phone = phone; }
        public void setIdcardType(String idcardType) { this.idcardType = idcardType; }
        public void setIdcardCode(String idcardCode) { this.idcardCode = idcardCode; }
        public void setTicketType(String ticketType) { this.ticketType = ticketType; }
        public void setSex(String sex) { this.sex = sex; }
        public void setBirthday(String birthday) { this.birthday = birthday; }
        public void setPolicyOvers(List<Tickets.PolicyOvers> policyOvers) { this.policyOvers = policyOvers; }
        public void setInsurances(List<Insurances> insurances) { this.insurances = insurances; }
        public void setSeatType(String seatType) { this.seatType = seatType; }
        public void setUnitPrice(String unitPrice) { this.unitPrice = unitPrice; }
    }
}
