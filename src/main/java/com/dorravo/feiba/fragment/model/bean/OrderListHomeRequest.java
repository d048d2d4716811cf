/*
 * Write-only request for a page of the order list, filtered by businessType and status and
 * carrying token, ts and the app identity fields.
 */
package com.dorravo.feiba.fragment.model.bean;

public class OrderListHomeRequest {
    /**
     * page and rows are Strings, so a caller must convert counts to text; a field never set stays
     * null.
     */
    private String page;
    private String rows;
    private String businessType;
    private String status;
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;

    public void setPage(String page) { this.page = page; }
    public void setRows(String rows) { this.rows = rows; }
    public void setBusinessType(String businessType) { this.businessType = businessType; }
    public void setStatus(String status) { this.status = status; }
    public void setToken(String token) { this.token = token; }
    public void setTs(String ts) { this.ts = ts; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppType(String appType) { this.appType = appType; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
}
