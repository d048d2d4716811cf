/*
 * Full view of one train order. It holds the trip (stations, cities with codes, train number,
 * times), the order ids and status, payment type and amounts, the contact, cost center and
 * department, passengers, insurances, policies, a failure reason and a nested change record. Every
 * field has a getter and a setter, and lists and the nested object are held by reference. All
 * scalar values, money and flags included, are Strings.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class TrainOrderDetailsResponse {
    private String fromTime;
    private String fromStation;
    private String toStation;
    private String trainNumber;
    private String fromCity;
    private String toCity;
    private String failReason;
    /**
     * The change record has its own trip fields and passenger list, separate from the ones on this
     * order. Showing a changed trip means reading this nested object, which is null when not set.
     */
    private TrainOrderChangeData trainOrderChangeData;
    private String toTime;
    private String costTime;
    /**
     * orderNumber and orderId are separate fields, and this class does not derive one from the
     * other. Callers must pick the right one for each use.
     */
    private String orderNumber;
    private List<TrainInsurance> orderInsDatas;
    private List<Policys> policys;
    private String orderPayType;
    /**
     * isRefundChange, isPrivate and isSupportCard are String flags, not booleans, and this class
     * puts no limit on their values. Checks should compare the exact text the data uses and handle
     * null.
     */
    private String isRefundChange;
    private String corpUserId;
    private String orderStatus;
    /**
     * payLimitTime and createTime are text, and no time format is fixed here. Any countdown must
     * parse them first.
     */
    private String payLimitTime;
    private String createTime;
    private String contactName;
    private String contactPhone;
    /**
     * actualPay and serviceFee are text, so arithmetic on them needs parsing, for example to
     * BigDecimal. This class does not check that they are numbers.
     */
    private String actualPay;
    private List<TrainOrderPassengerResponse> passengerList;
    private String isPrivate;
    private String costType;
    private String costCenterName;
    private String departmentName;
    private String isSupportCard;
    private String orderId;
    private String serviceFee;
    /**
     * City codes sit beside city names with no link between them. Changing fromCity without
     * fromCityCode leaves the pair out of step.
     */
    private String toCityCode;
    private String fromCityCode;

    public String getFromTime() { return fromTime; }
    public String getFromStation() { return fromStation; }
    public String getToStation() { return toStation; }
    public String getTrainNumber() { return trainNumber; }
    public String getFromCity() { return fromCity; }
    public String getToCity() { return toCity; }
    public String getFailReason() { return failReason; }
    public TrainOrderChangeData getTrainOrderChangeData() { return trainOrderChangeData; }
    public String getToTime() { return toTime; }
    public String getCostTime() { return costTime; }
    public String getOrderNumber() { return orderNumber; }
    public List<TrainInsurance> getOrderInsDatas() { return orderInsDatas; }
    public List<Policys> getPolicys() { return policys; }
    public String getOrderPayType() { return orderPayType; }
    public String getIsRefundChange() { return isRefundChange; }
    public String getCorpUserId() { return corpUserId; }
    public String getOrderStatus() { return orderStatus; }
    public String getPayLimitTime() { return payLimitTime; }
    public String getCreateTime() { return createTime; }
    public String getContactName() { return contactName; }
    public String getContactPhone() { return contactPhone; }
    public String getActualPay() { return actualPay; }
    public List<TrainOrderPassengerResponse> getPassengerList() { return passengerList; }
    public String getIsPrivate() { return isPrivate; }
    public String getCostType() { return costType; }
    public String getCostCenterName() { return costCenterName; }
    public String getDepartmentName() { return departmentName; }
    public String getIsSupportCard() { return isSupportCard; }
    public String getOrderId() { return orderId; }
    public String getServiceFee() { return serviceFee; }
    public String getToCityCode() { return toCityCode; }
    public String getFromCityCode() { return fromCityCode; }
    public void setFromTime(String fromTime) { this.fromTime = fromTime; }
    public void setFromStation(String fromStation) { this.fromStation = fromStation; }
    public void setToStation(String toStation) { this.toStation = toStation; }
    public void setTrainNumber(String trainNumber) { this.trainNumber = trainNumber; }
    public void setFromCity(String fromCity) { this.fromCity = fromCity; }
    public void setToCity(String toCity) { this.toCity = toCity; }
    public void setFailReason(String failReason) { this.failReason = failReason; }
    public void setTrainOrderChangeData(TrainOrderChangeData trainOrderChangeData) { this.trainOrderChangeData = trainOrderChangeData; }
    public void setToTime(String toTime) { this.toTime = toTime; }
    public void setCostTime(String costTime) { this.costTime = costTime; }
    public void setOrderNumber(String orderNumber) { this.orderNumber = orderNumber; }
    public void setOrderInsDatas(List<TrainInsurance> orderInsDatas) { this.orderInsDatas = orderInsDatas; }
    public void setPolicys(List<Policys> policys) { this.policys = policys; }
    public void setOrderPayType(String orderPayType) { this.orderPayType = orderPayType; }
    public void setIsRefundChange(String isRefundChange) { this.isRefundChange = isRefundChange; }
    public void setCorpUserId(String corpUserId) { this.corpUserId = corpUserId; }
    public void setOrderStatus(String orderStatus) { this.orderStatus = orderStatus; }
    public void setPayLimitTime(String payLimitTime) { this.payLimitTime = payLimitTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public void setContactName(String contactName) { this.contactName = contactName; }
    public void setContactPhone(String contactPhone) { this.contactPhone = contactPhone; }
    public void setActualPay(String actualPay) { this.actualPay = actualPay; }
    public void setPassengerList(List<TrainOrderPassengerResponse> passengerList) { this.passengerList = passengerList; }
    public void setIsPrivate(String isPrivate) { this.isPrivate = isPrivate; }
    public void setCostType(String costType) { this.costType = costType; }
    public void setCostCenterName(String costCenterName) { this.costCenterName = costCenterName; }
    public void setDepartmentName(String departmentName) { this.departmentName = departmentName; }
    public void setIsSupportCard(String isSupportCard) { this.isSupportCard = isSupportCard; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public void setServiceFee(String serviceFee) { this.serviceFee = serviceFee; }
    public void setToCityCode(String toCityCode) { this.toCityCode = toCityCode; }
    public void setFromCityCode(String fromCityCode) { this.fromCityCode = fromCityCode; }
}
