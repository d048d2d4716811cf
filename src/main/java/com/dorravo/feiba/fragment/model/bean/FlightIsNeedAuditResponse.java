/*
 * Read-only holder for an audit decision: a message, an isNeedAudit string and three lists. Each
 * getter returns the stored reference unchanged, and a field never filled reads as null.
 */
package com.dorravo.feiba.fragment.model.bean;

import com.dorravo.feiba.utils.sqlite.bean.Resons;
import java.util.List;

public class FlightIsNeedAuditResponse {
    private String message;
    /**
     * Kept as a String rather than a boolean, so callers compare text and must handle null when
     * the value was never filled.
     */
    private String isNeedAudit;
    private List<SelectApprovalResponse> auditingDefaultPersonDatas;
    private List<Resons> corpPolicyReasonDatas;
    private List<PolicCheckResponse> userPolicyOverCheckDataList;

    public String getMessage() { return message; }
    public String getIsNeedAudit() { return isNeedAudit; }
    public List<SelectApprovalResponse> getAuditingDefaultPersonDatas() { return auditingDefaultPersonDatas; }
    public List<Resons> getCorpPolicyReasonDatas() { return corpPolicyReasonDatas; }
    public List<PolicCheckResponse> getUserPolicyOverCheckDataList() { return userPolicyOverCheckDataList; }
}
