/*
 * Describes one passenger on a train order: seat and identity data, the booked carriage, seat and
 * price, a parallel set of change fields, status flags, cost-center and department attribution,
 * and the passenger's insurance entries. Every value except the insurance list is a String, so
 * prices and flags arrive as text and any arithmetic or comparison needs parsing first. Each field
 * has a setter and most have getters, so an instance can be built field by field and read back
 * after being filled.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class TrainOrderPassengerResponse {
    /**
     * Seat type of the booking itself. changeSeatType is its counterpart among the change fields
     * and is set separately.
     */
    private String seatType;
    private String name;
    private String idcardType;
    private String idcardCode;
    private String desc;
    /**
     * The change fields from here to changeOrderPrice pair with seatType, carriageNumber,
     * seatNumber and orderPrice, and add train number, stations and departure time. They are
     * separate fields, so setting one side never alters the other, and each stays null until set.
     */
    private String changeTrainNumber;
    private String changeFromStation;
    private String changeToStation;
    private String changeFromTime;
    private String changeCarriageNumber;
    private String changeSeatNumber;
    private String changeSeatType;
    private String changeOrderPrice;
    /**
     * Status is free text, and this class enforces no set of allowed values.
     */
    private String status;
    private String orderPrice;
    /**
     * Identifies this passenger entry as a String, so two ids must be compared with equals, not
     * ==.
     */
    private String orderPassengerId;
    /**
     * isRefundOrChange and isChange are Strings, not booleans, so a check must compare text. An
     * unset value is null, where a boolean would default to false.
     */
    private String isRefundOrChange;
    private String carriageNumber;
    private String seatNumber;
    /**
     * Kept apart from orderPassengerId. The two are set independently, and neither is derived from
     * the other here.
     */
    private String railwayOrderNumber;
    private String isChange;
    private String changeDepict;
    /**
     * Two pairs are kept side by side: costCenterName with costAttributionCostCenterName, and
     * departmentName with costAttributionDepartmentName. Each value is stored on its own, and
     * nothing keeps a pair consistent.
     */
    private String costCenterName;
    private String costAttributionCostCenterName;
    private String departmentName;
    private String costAttributionDepartmentName;
    /**
     * Attributed fee as text. Like orderPrice, it needs parsing before it can be summed, e.g. new
     * BigDecimal("12.50"). A null value makes that throw NullPointerException, and non-numeric
     * text makes it throw NumberFormatException.
     */
    private String attributionFee;
    /**
     * The insurance list reference is stored and returned exactly as given, so changes a caller
     * makes to that list are seen through this object.
     */
    private List<TrainInsurance> orderInsDatas;
    private String unitPrice;

    public String getSeatType() { return seatType; }
    public void setSeatType(String seatType) { this.seatType = seatType; }
    public String getName() { return name; }
    public String getIdcardType() { return idcardType; }
    public String getIdcardCode() { return idcardCode; }
    public String getDesc() { return desc; }
    public String getChangeTrainNumber() { return changeTrainNumber; }
    public String getChangeFromStation() { return changeFromStation; }
    public String getChangeToStation() { return changeToStation; }
    public String getChangeFromTime() { return changeFromTime; }
    public String getChangeCarriageNumber() { return changeCarriageNumber; }
    public String getChangeSeatNumber() { return changeSeatNumber; }
    public String getChangeSeatType() { return changeSeatType; }
    public String getChangeOrderPrice() { return changeOrderPrice; }
    public void setChangeOrderPrice(String changeOrderPrice) { this.changeOrderPrice = changeOrderPrice; }
    public String getStatus() { return status; }
    public String getOrderPrice() { return orderPrice; }
    public String getOrderPassengerId() { return orderPassengerId; }
    public String getIsRefundOrChange() { return isRefundOrChange; }
    public String getCarriageNumber() { return carriageNumber; }
    public String getSeatNumber() { return seatNumber; }
    public String getRailwayOrderNumber() { return railwayOrderNumber; }
    public String getIsChange() { return isChange; }
    public String getChangeDepict() { return changeDepict; }
    public String getCostCenterName() { return costCenterName; }
    public String getCostAttributionCostCenterName() { return costAttributionCostCenterName; }
    public String getDepartmentName() { return departmentName; }
    public String getCostAttributionDepartmentName() { return costAttributionDepartmentName; }
    public String getAttributionFee() { return attributionFee; }
    public List<TrainInsurance> getOrderInsDatas() { return orderInsDatas; }
    public void setUnitPrice(String unitPrice) { this.unitPrice = unitPrice; }
    public void setName(String name) { this.name = name; }
    public void setIdcardType(String idcardType) { this.idcardType = idcardType; }
    public void setIdcardCode(String idcardCode) { this.idcardCode = idcardCode; }
    public void setDesc(String desc) { this.desc = desc; }
    public void setChangeTrainNumber(String changeTrainNumber) { this.changeTrainNumber = changeTrainNumber; }
    public void setChangeFromStation(String changeFromStation) { this.changeFromStation = changeFromStation; }
    public void setChangeToStation(String changeToStation) { this.changeToStation = changeToStation; }
    public void setChangeFromTime(String changeFromTime) { this.changeFromTime = changeFromTime; }
    public void setChangeCarriageNumber(String changeCarriageNumber) { this.changeCarriageNumber = changeCarriageNumber; }
    public void setChangeSeatNumber(String changeSeatNumber) { this.changeSeatNumber = changeSeatNumber; }
    public void setChangeSeatType(String changeSeatType) { this.changeSeatType = changeSeatType; }
    public void setStatus(String status) { this.status = status; }
    public void setOrderPrice(String orderPrice) { this.orderPrice = orderPrice; }
    public void setOrderPassengerId(String orderPassengerId) { this.orderPassengerId = orderPassengerId; }
    public void setIsRefundOrChange(String isRefundOrChange) { this.isRefundOrChange = isRefundOrChange; }
    public void setCarriageNumber(String carriageNumber) { this.carriageNumber = carriageNumber; }
    public void setSeatNumber(String seatNumber) { this.seatNumber = seatNumber; }
    public void setRailwayOrderNumber(String railwayOrderNumber) { this.railwayOrderNumber = railwayOrderNumber; }
    public void setIsChange(String isChange) { this.isChange = isChange; }
    public void setChangeDepict(String changeDepict) { this.changeDepict = changeDepict; }
    public void setCostCenterName(String costCenterName) { this.costCenterName = costCenterName; }
    public void setCostAttributionCostCenterName(String costAttributionCostCenterName) { this.costAttributionCostCenterName = costAttributionCostCenterName; }
    public void setDepartmentName(String departmentName) { this.departmentName = departmentName; }
    public void setCostAttributionDepartmentName(String costAttributionDepartmentName) { this.costAttributionDepartmentName = costAttributionDepartmentName; }
    public void setAttributionFee(String attributionFee) { this.attributionFee = attributionFee; }
    public void setOrderInsDatas(List<TrainInsurance> orderInsDatas) { this.orderInsDatas = orderInsDatas; }
}
