/*
 * Wraps one paramValue string from a response, null when absent.
 */
package com.dorravo.feiba.fragment.model.bean;

public class UserPayWayResponse {
    private String paramValue;

    public String getParamValue() { return paramValue; }
}
