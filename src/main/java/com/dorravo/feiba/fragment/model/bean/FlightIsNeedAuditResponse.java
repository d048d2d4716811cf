package com.dorravo.feiba.fragment.model.bean;

public class FlightIsNeedAuditResponse {
    private String message;
    private String isNeedAudit;
    private String auditingDefaultPersonDatas;
    private String corpPolicyReasonDatas;
    private String userPolicyOverCheckDataList;

    public String getMessage() {
        return message;
    }

    public String getIsNeedAudit() {
        return isNeedAudit;
    }

    public String getAuditingDefaultPersonDatas() {
        return auditingDefaultPersonDatas;
    }

    public String getCorpPolicyReasonDatas() {
        return corpPolicyReasonDatas;
    }

    public String getUserPolicyOverCheckDataList() {
        return userPolicyOverCheckDataList;
    }
}
