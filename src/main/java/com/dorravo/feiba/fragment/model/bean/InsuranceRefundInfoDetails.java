package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class InsuranceRefundInfoDetails implements Serializable {
    private String tmcInsuranceId;
    /**
     * insNum is the only mutable field; as an int it reads 0 until set, and setInsNum stores any
     * value without a range check.
     */
    private int insNum;
    private BigDecimal unitPrice;
    private String couldRefund;
    private String insName;

    public String getTmcInsuranceId() { return tmcInsuranceId; }
    public int getInsNum() { return insNum; }
    public void setInsNum(int insNum) { this.insNum = insNum; }
    public BigDecimal getUnitPrice() { return unitPrice; }
    public String getCouldRefund() { return couldRefund; }
    public String getInsName() { return insName; }
}
