/*
 * Holds a query for a train list: departure and arrival cities with codes, a date, a train code,
 * and the request fields token, ts, appId, appType and appVersion. It is set-only, so the shown
 * code fills it and never reads it back. Any field not set stays null.
 */
package com.dorravo.feiba.fragment.model.bean;

public class TrainListRequest {
    private String fromCity;
    private String fromCityCode;
    private String toCity;
    private String toCityCode;
    private String trainDate;
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;
    private String trainCode;

    public void setFromCity(String fromCity) { this.fromCity = fromCity; }
    public void setFromCityCode(String fromCityCode) { this.fromCityCode = fromCityCode; }
    public void setToCity(String toCity) { this.toCity = toCity; }
    public void setToCityCode(String toCityCode) { this.toCityCode = toCityCode; }
    public void setTrainDate(String trainDate) { this.trainDate = trainDate; }
    public void setToken(String token) { this.token = token; }
    public void setTs(String ts) { this.ts = ts; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppType(String appType) { this.appType = appType; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public void setTrainCode(String trainCode) { this.trainCode = trainCode; }
}
