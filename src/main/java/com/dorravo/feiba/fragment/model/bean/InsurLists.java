package com.dorravo.feiba.fragment.model.bean;

public class InsurLists {
    private String insuranceId;
    /**
     * unitPrice is a String here, while InsuranceDetailsResponse and InsuranceRefundInfoDetails
     * keep unitPrice as BigDecimal, so moving a price between them needs a conversion.
     */
    private String unitPrice;
    private String insuranceName;
    private String purchaseRule;
    private String insuranceDesc;
    private String serialNumber;

    public String getInsuranceId() { return insuranceId; }
    public String getUnitPrice() { return unitPrice; }
    public String getInsuranceName() { return insuranceName; }
    public String getPurchaseRule() { return purchaseRule; }
    public String getInsuranceDesc() { return insuranceDesc; }
    public String getSerialNumber() { return serialNumber; }
}
