/*
 * Mutable id and name pair for a transport type. Both Strings have a getter and setter, so
 * instances can be built, edited and read back.
 */
package com.dorravo.feiba.fragment.model.bean;

public class TransportTypeBean {
    private String transportTypeName;
    private String transportTypeId;

    public String getTransportTypeName() { return transportTypeName; }
    public void setTransportTypeName(String transportTypeName) { this.transportTypeName = transportTypeName; }
    public String getTransportTypeId() { return transportTypeId; }
    public void setTransportTypeId(String transportTypeId) { this.transportTypeId = transportTypeId; }
}
