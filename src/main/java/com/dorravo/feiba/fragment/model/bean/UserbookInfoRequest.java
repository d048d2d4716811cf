/*
 * Request body that combines a list of VipCodeRequest searches and one TripInsuranceListParams
 * with the token, ts and app identity fields. It has setters only, so callers build it and it is
 * read back only reflectively, for example by a JSON serializer.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class UserbookInfoRequest {
    private List<VipCodeRequest> corpVipSearchParams;
    private TripInsuranceListParams tripInsuranceListParams;
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;

    public void setCorpVipSearchParams(List<VipCodeRequest> corpVipSearchParams) { this.corpVipSearchParams = corpVipSearchParams; }
    public void setTripInsuranceListParams(TripInsuranceListParams tripInsuranceListParams) { this.tripInsuranceListParams = tripInsuranceListParams; }
    public void setToken(String token) { this.token = token; }
    public void setTs(String ts) { this.ts = ts; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppType(String appType) { this.appType = appType; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
}
