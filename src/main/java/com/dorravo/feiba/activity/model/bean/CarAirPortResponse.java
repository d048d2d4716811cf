/*
 * Holds one airPort string; with no setter, the field can only be filled reflectively.
 */
package com.dorravo.feiba.activity.model.bean;

public class CarAirPortResponse {
    private String airPort;

    public String getAirPort() {
        return airPort;
    }
}
