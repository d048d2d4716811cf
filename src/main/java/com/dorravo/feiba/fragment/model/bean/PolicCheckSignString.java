/*
 * Immutable holder filled once by its seven-argument constructor; passengerUserId and
 * policyOverParams are plain Strings here, so the array and list from PolicCheckPostString must be
 * turned into text first. Every parameter is a String, so a swapped argument still compiles.
 */
package com.dorravo.feiba.fragment.model.bean;

public class PolicCheckSignString {
    private String appId;
    private String appVersion;
    private String appType;
    private String passengerUserId;
    private String policyOverParams;
    private String ts;
    private String token;

    public PolicCheckSignString(String appId, String appVersion, String appType, String passengerUserId, String policyOverParams, String ts, String token) {
        this.appId = appId;
        this.appVersion = appVersion;
        this.appType = appType;
        this.passengerUserId = passengerUserId;
        this.policyOverParams = policyOverParams;
        this.ts = ts;
        this.token = token;
    }
}
