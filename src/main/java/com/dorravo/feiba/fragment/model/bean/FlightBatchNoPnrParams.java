/*
 * Request object filled only through setters: the token, ts and app identity fields, a flight id,
 * and a list of AirDetailsPagerResponse entries, with no getters in the class.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class FlightBatchNoPnrParams {
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;
    private String flightId;
    /**
     * Stored by reference, so edits a caller makes to the list after setting it show up in this
     * object.
     */
    private List<AirDetailsPagerResponse> flightTicketNeedNoPnrList;

    public void setToken(String token) { this.token = token; }
    public void setTs(String ts) { this.ts = ts; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppType(String appType) { this.appType = appType; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public void setFlightId(String flightId) { this.flightId = flightId; }
    public void setFlightTicketNeedNoPnrList(List<AirDetailsPagerResponse> flightTicketNeedNoPnrList) { this.flightTicketNeedNoPnrList = flightTicketNeedNoPnrList; }
}
