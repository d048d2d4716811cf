/*
 * Read-only result of an approval submission: a result text, a message, an audit time and an order
 * id.
 */
package com.dorravo.feiba.fragment.model.bean;

public class SubmitApprovalResponse {
    private String result;
    private String message;
    private String auditTime;
    private String orderId;

    public String getResult() { return result; }
    public String getMessage() { return message; }
    public String getAuditTime() { return auditTime; }
    public String getOrderId() { return orderId; }
}
