package com.dorravo.feiba.fragment.model.bean;

public class TrainInsurance {
    private String insuranceName;
    private String unitPrice;
    private String number;
    private String insuranceId;
    private String insuranceDesc;
    private String insuranceCompanyName;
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
}
