/*
 * One address as returned by the server: id, type, province, city, district, street address,
 * recipient name and phone. With no setters or constructor, the fields are filled only by
 * field-based deserialization and stay null where the response lacks them.
 */
package com.dorravo.feiba.fragment.model.bean;

public class AddressResponseString {
    private String addressId;
    private String receiveProvince;
    private String receiveCity;
    private String receiveDistrict;
    private String receiveAddress;
    private String receiveName;
    private String receivePhone;
    private String addressType;

    public String getAddressId() { return addressId; }
    public String getReceiveProvince() { return receiveProvince; }
    public String getReceiveCity() { return receiveCity; }
    public String getReceiveDistrict() { return receiveDistrict; }
    public String getReceiveAddress() { return receiveAddress; }
    public String getReceiveName() { return receiveName; }
    public String getReceivePhone() { return receivePhone; }
    public String getAddressType() { return addressType; }
}
