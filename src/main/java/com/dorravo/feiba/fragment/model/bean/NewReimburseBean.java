package com.dorravo.feiba.fragment.model.bean;

import java.math.BigDecimal;
import java.util.List;

public class NewReimburseBean {
    private String detailType;
    /**
     * number, orderPay and hasPaid are set independently, so nothing here keeps number equal to
     * orderListResponses.size() or orderPay equal to a sum over the orders.
     */
    private int number;
    private BigDecimal orderPay;
    private List<AddReimburseOrderListResponse> orderListResponses;
    /**
     * hasPaid starts null, not zero, so BigDecimal arithmetic on it before setHasPaid throws a
     * NullPointerException.
     */
    private BigDecimal hasPaid;

    public String getDetailType() { return detailType; }
    public void setDetailType(String detailType) { this.detailType = detailType; }
    public int getNumber() { return number; }
    public void setNumber(int number) { this.number = number; }
    public BigDecimal getOrderPay() { return orderPay; }
    public void setOrderPay(BigDecimal orderPay) { this.orderPay = orderPay; }
    public List<AddReimburseOrderListResponse> getOrderListResponses() { return orderListResponses; }
    public void setOrderListResponses(List<AddReimburseOrderListResponse> orderListResponses) { this.orderListResponses = orderListResponses; }
    public BigDecimal getHasPaid() { return hasPaid; }
    public void setHasPaid(BigDecimal hasPaid) { this.hasPaid = hasPaid; }
}
