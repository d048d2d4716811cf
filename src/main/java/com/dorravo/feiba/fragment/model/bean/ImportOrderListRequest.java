package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class ImportOrderListRequest {
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;
    /**
     * page, rows and businessType are ints, so they read 0 when never set, while the String and
     * List fields stay null instead.
     */
    private int page;
    private int rows;
    private int businessType;
    private String timeHorizon;
    private List<String> approvalId;
    private List<BusinessOrderListBean> orderIdList;

    public void setToken(String token) { this.token = token; }
    public void setTs(String ts) { this.ts = ts; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppType(String appType) { this.appType = appType; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public void setPage(int page) { this.page = page; }
    public void setRows(int rows) { this.rows = rows; }
    public void setBusinessType(int businessType) { this.businessType = businessType; }
    public void setTimeHorizon(String timeHorizon) { this.timeHorizon = timeHorizon; }
    public void setApprovalId(List<String> approvalId) { this.approvalId = approvalId; }
    public void setOrderIdList(List<BusinessOrderListBean> orderIdList) { this.orderIdList = orderIdList; }
}
