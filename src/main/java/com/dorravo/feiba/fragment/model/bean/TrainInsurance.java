/*
 * Holds one insurance line of a train order: name, unit price, count, id, description, company,
 * and the passenger's name and id. Every field is a readable and writable String.
 */
package com.dorravo.feiba.fragment.model.bean;

public class TrainInsurance {
    private String insuranceName;
    /**
     * unitPrice and number are text and no total is kept, so the caller must parse them and
     * compute any total. For example, unitPrice "20" and number "3" give 60.
     */
    private String unitPrice;
    private String number;
    private String insuranceId;
    private String insuranceDesc;
    private String insuranceCompanyName;
    /**
     * The passenger is linked only by a name and id held as plain text. Nothing here checks them
     * against a passenger list.
     */
    private String orderPassengerName;
    private String orderPassengerId;

    public String getInsuranceName() { return insuranceName; }
    public String getUnitPrice() { return unitPrice; }
    public String getNumber() { return number; }
    public String getInsuranceId() { return insuranceId; }
    public String getInsuranceDesc() { return insuranceDesc; }
    public String getInsuranceCompanyName() { return insuranceCompanyName; }
    public String getOrderPassengerName() { return orderPassengerName; }
    public String getOrderPassengerId() { return orderPassengerId; }
    public void setInsuranceName(String insuranceName) { this.insuranceName = insuranceName; }
    public void setUnitPrice(String unitPrice) { this.unitPrice = unitPrice; }
    public void setNumber(String number) { this.number = number; }
    public void setInsuranceId(String insuranceId) { this.insuranceId = insuranceId; }
    public void setInsuranceDesc(String insuranceDesc) { this.insuranceDesc = insuranceDesc; }
    public void setInsuranceCompanyName(String insuranceCompanyName) { this.insuranceCompanyName = insuranceCompanyName; }
    public void setOrderPassengerName(String orderPassengerName) { this.orderPassengerName = orderPassengerName; }
    public void setOrderPassengerId(String orderPassengerId) { this.orderPassengerId = orderPassengerId; }
}
