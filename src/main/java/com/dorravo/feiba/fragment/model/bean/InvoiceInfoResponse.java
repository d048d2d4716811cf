package com.dorravo.feiba.fragment.model.bean;

public class InvoiceInfoResponse {
    /**
     * title and invoiceTitle are two separate fields that this class never copies between, so each
     * must be read on its own.
     */
    private String title;
    private String invoiceTitle;
    private String taxNumber;
    private String bankNumber;
    private String openBank;
    private String registerAddress;
    private String telephone;
    private String memo;

    public String getTitle() { return title; }
    public String getInvoiceTitle() { return invoiceTitle; }
    public String getTaxNumber() { return taxNumber; }
    public String getBankNumber() { return bankNumber; }
    public String getOpenBank() { return openBank; }
    public String getRegisterAddress() { return registerAddress; }
    public String getTelephone() { return telephone; }
    public String getMemo() { return memo; }
}
