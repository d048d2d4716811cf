/*
 * Request body for an address call: recipient name and phone, street address, province, city and
 * district, plus token, ts, appId, appType and appVersion for the signed request. Only setters
 * exist, so the fields are read by field-based serialization; a field never set stays null, and
 * whether it appears in the JSON then depends on how the serializer treats nulls.
 */
package com.dorravo.feiba.fragment.model.bean;

public class AddressBeanSignString {
    private String receiveName;
    private String receivePhone;
    private String receiveAddress;
    private String receiveProvince;
    private String receiveCity;
    private String receiveDistrict;
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;

    public void setReceiveName(String receiveName) { this.receiveName = receiveName; }
    public void setReceivePhone(String receivePhone) { this.receivePhone = receivePhone; }
    public void setReceiveAddress(String receiveAddress) { this.receiveAddress = receiveAddress; }
    public void setReceiveProvince(String receiveProvince) { this.receiveProvince = receiveProvince; }
    public void setReceiveCity(String receiveCity) { this.receiveCity = receiveCity; }
    public void setReceiveDistrict(String receiveDistrict) { this.receiveDistrict = receiveDistrict; }
    public void setToken(String token) { this.token = token; }
    public void setTs(String ts) { this.ts = ts; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppType(String appType) { this.appType = appType; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
}
