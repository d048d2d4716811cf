/*
 * Read-only refund detail: a BigDecimal refund amount with type, explanation and refund status as
 * text. Compare amounts with compareTo, since BigDecimal equals also checks scale.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.math.BigDecimal;

public class TrainRefundDetailBean {
    private BigDecimal refundMoney;
    private String type;
    private String explain;
    private String refundStatus;

    public BigDecimal getRefundMoney() { return refundMoney; }
    public String getType() { return type; }
    public String getExplain() { return explain; }
    public String getRefundStatus() { return refundStatus; }
}
