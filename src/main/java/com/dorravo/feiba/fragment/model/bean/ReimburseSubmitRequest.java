/*
 * Collects what is sent when submitting a reimbursement. It holds type, reason, linked travel
 * approval, amounts, auditors, detail rows, a draft flag, attached files, and the request fields
 * token, ts, appId, appType and appVersion. Business fields have getters and setters, so a form
 * can be filled and read again. Files and the five request fields are set-only and never read back
 * by the shown code. Lists are stored by reference, so later changes to a passed list show up in
 * the request.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.io.File;
import java.util.List;

public class ReimburseSubmitRequest {
    private String reimbursableType;
    /**
     * travelApprovalId and approvalId are separate fields, and travelInfo holds a whole approval
     * object. Nothing here keeps an id and the object in step, so callers must set each one.
     */
    private String travelApprovalId;
    private String reimbursableReason;
    private TravelApprovalListResponse travelInfo;
    private String approvalId;
    /**
     * Amounts are text, unlike the BigDecimal amounts in ReimbursableResponse. This class accepts
     * any string, including empty or non-numeric ones, and does no arithmetic.
     */
    private String subsidyAmount;
    private String subsidyDays;
    private String advanceAmount;
    private String reimbursableAmount;
    private String paidAmount;
    private String corpPaidAmount;
    private String auditingRemark;
    /**
     * Auditors use the SelectApprovalResponse type, so objects of that type go in as they are,
     * with no conversion in this class.
     */
    private List<SelectApprovalResponse> auditingPersonParams;
    private List<AddReimburseOrderListResponse> corpReimbursableDetailModelParams;
    /**
     * isDraft is a String flag, not a boolean; this class puts no limit on its values.
     */
    private String isDraft;
    /**
     * files holds java.io.File handles, not file contents.
     */
    private List<File> files;
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;

    public String getReimbursableType() { return reimbursableType; }
    public void setReimbursableType(String reimbursableType) { this.reimbursableType = reimbursableType; }
    public String getTravelApprovalId() { return travelApprovalId; }
    public void setTravelApprovalId(String travelApprovalId) { this.travelApprovalId = travelApprovalId; }
    public String getReimbursableReason() { return reimbursableReason; }
    public void setReimbursableReason(String reimbursableReason) { this.reimbursableReason = reimbursableReason; }
    public TravelApprovalListResponse getTravelInfo() { return travelInfo; }
    public void setTravelInfo(TravelApprovalListResponse travelInfo) { this.travelInfo = travelInfo; }
    public String getApprovalId() { return approvalId; }
    public void setApprovalId(String approvalId) { this.approvalId = approvalId; }
    public String getSubsidyAmount() { return subsidyAmount; }
    public void setSubsidyAmount(String subsidyAmount) { this.subsidyAmount = subsidyAmount; }
    public String getSubsidyDays() { return subsidyDays; }
    public void setSubsidyDays(String subsidyDays) { this.subsidyDays = subsidyDays; }
    public String getAdvanceAmount() { return advanceAmount; }
    public void setAdvanceAmount(String advanceAmount) { this.advanceAmount = advanceAmount; }
    public String getReimbursableAmount() { return reimbursableAmount; }
    public void setReimbursableAmount(String reimbursableAmount) { this.reimbursableAmount = reimbursableAmount; }
    public String getPaidAmount() { return paidAmount; }
    public void setPaidAmount(String paidAmount) { this.paidAmount = paidAmount; }
    public String getCorpPaidAmount() { return corpPaidAmount; }
    public void setCorpPaidAmount(String corpPaidAmount) { this.corpPaidAmount = corpPaidAmount; }
    public String getAuditingRemark() { return auditingRemark; }
    public void setAuditingRemark(String auditingRemark) { this.auditingRemark = auditingRemark; }
    public List<SelectApprovalResponse> getAuditingPersonParams() { return auditingPersonParams; }
    public void setAuditingPersonParams(List<SelectApprovalResponse> auditingPersonParams) { this.auditingPersonParams = auditingPersonParams; }
    public List<AddReimburseOrderListResponse> getCorpReimbursableDetailModelParams() { return corpReimbursableDetailModelParams; }
    public void setCorpReimbursableDetailModelParams(List<AddReimburseOrderListResponse> corpReimbursableDetailModelParams) { this.corpReimbursableDetailModelParams = corpReimbursableDetailModelParams; }
    public String getIsDraft() { return isDraft; }
    public void setIsDraft(String isDraft) { this.isDraft = isDraft; }
    public void setFiles(List<File> files) { this.files = files; }
    public void setToken(String token) { this.token = token; }
    public void setTs(String ts) { this.ts = ts; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppType(String appType) { this.appType = appType; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
}
