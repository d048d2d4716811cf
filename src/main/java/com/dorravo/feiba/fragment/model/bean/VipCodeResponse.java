/*
 * One read-only VIP-code result; it shares the serialNumber field name with VipCodeRequest and
 * adds vipType, vipCode and description strings.
 */
package com.dorravo.feiba.fragment.model.bean;

public class VipCodeResponse {
    private String serialNumber;
    private String vipType;
    private String vipCode;
    private String description;

    public String getSerialNumber() { return serialNumber; }
    public String getVipType() { return vipType; }
    public String getVipCode() { return vipCode; }
    public String getDescription() { return description; }
}
