/*
 * Holds a service phone number, read-only.
 */
package com.dorravo.feiba.fragment.model.bean;

public class TmcTelResponse {
    private String serviceTel;

    public String getServiceTel() { return serviceTel; }
}
