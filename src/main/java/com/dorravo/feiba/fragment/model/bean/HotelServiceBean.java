/*
 * Holds one hotel service's name and code, readable through getters; there are no setters.
 */
package com.dorravo.feiba.fragment.model.bean;

public class HotelServiceBean {
    private String serviceName;
    private String serviceCode;

    public String getServiceName() { return serviceName; }
    public String getServiceCode() { return serviceCode; }
}
