/*
 * Read-only view of one reimbursement record. It holds reason, type, status texts, timestamps, an
 * auditor list, a linked travel approval, detail rows and several money amounts. It implements
 * Serializable, so it can be written whole through Java serialization. That works only if the
 * nested field types are serializable too.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ReimbursableResponse implements Serializable {
    private String approvalId;
    private TravelApprovalListResponse travelApprovalInfo;
    private String reimbursableReason;
    /**
     * Amounts here are BigDecimal, while ReimburseSubmitRequest carries the same-named amounts as
     * String, so moving a record into a request needs an explicit conversion such as
     * toPlainString(). BigDecimal keeps scale: 12.5 and 12.50 are unequal under equals() but equal
     * under compareTo().
     */
    private BigDecimal subsidyAmount;
    private String subsidyDays;
    private List<AddReimburseOrderListResponse> corpReimbursableDetailModelList;
    private String auditingRemark;
    private String reimbursableType;
    private String createTime;
    private String approvalStatus;
    private String updateTime;
    private BigDecimal reimbursableAmount;
    private String userName;
    private String auditingStatus;
    /**
     * The entries use a type nested in CorpTravelApprovalData, which is defined there and not in
     * this class.
     */
    private List<CorpTravelApprovalData.AuditingApprovalPersonDate> auditingReimbursablePersonDateList;
    private BigDecimal advanceAmount;
    private BigDecimal paidAmount;
    private BigDecimal corpPaidAmount;

    public String getApprovalId() { return approvalId; }
    public TravelApprovalListResponse getTravelApprovalInfo() { return travelApprovalInfo; }
    public String getReimbursableReason() { return reimbursableReason; }
    public BigDecimal getSubsidyAmount() { return subsidyAmount; }
    public String getSubsidyDays() { return subsidyDays; }
    public List<AddReimburseOrderListResponse> getCorpReimbursableDetailModelList() { return corpReimbursableDetailModelList; }
    public String getAuditingRemark() { return auditingRemark; }
    public String getReimbursableType() { return reimbursableType; }
    public String getCreateTime() { return createTime; }
    public String getApprovalStatus() { return approvalStatus; }
    public String getUpdateTime() { return updateTime; }
    public BigDecimal getReimbursableAmount() { return reimbursableAmount; }
    public String getUserName() { return userName; }
    public String getAuditingStatus() { return auditingStatus; }
    public List<CorpTravelApprovalData.AuditingApprovalPersonDate> getAuditingReimbursablePersonDateList() { return auditingReimbursablePersonDateList; }
    public BigDecimal getAdvanceAmount() { return advanceAmount; }
    public BigDecimal getPaidAmount() { return paidAmount; }
    public BigDecimal getCorpPaidAmount() { return corpPaidAmount; }
}
