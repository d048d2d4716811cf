/*
 * Request body holding a list of ImportOrderListResponse entries plus the token, ts, appId,
 * appType and appVersion fields that the models stamp before signing. It has setters only, so its
 * values leave the object only through something that reads fields directly, such as field-based
 * JSON serialization.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class AddReimburseOrderListRequest {
    private List<ImportOrderListResponse> corpReimbursableDetailParamsList;
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;

    public void setCorpReimbursableDetailParamsList(List<ImportOrderListResponse> corpReimbursableDetailParamsList) { this.corpReimbursableDetailParamsList = corpReimbursableDetailParamsList; }
    public void setToken(String token) { this.token = token; }
    public void setTs(String ts) { this.ts = ts; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppType(String appType) { this.appType = appType; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
}
