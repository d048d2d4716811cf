/*
 * Asks for insurance data tied to a flight change, identified by order, flight, ticket and
 * passenger ids plus the new date and times, with the session fields. Only setters exist, so every
 * field must be set before the object is used and none can be read back through this class.
 */
package com.dorravo.feiba.fragment.model.bean;

public class ChangeInsurInfoRequest {
    private String orderId;
    private String flightId;
    private String ticketId;
    /**
     * orderFlightId and flightOrderId are separate fields with mirrored names; setting one does
     * not set the other.
     */
    private String orderFlightId;
    private String flightOrderId;
    /**
     * Date and times are raw Strings; no format is checked here.
     */
    private String flightDate;
    private String departureTime;
    private String destinationTime;
    private String orderPassengerId;
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;

    public void setOrderId(String orderId) { this.orderId = orderId; }
    public void setFlightId(String flightId) { this.flightId = flightId; }
    public void setTicketId(String ticketId) { this.ticketId = ticketId; }
    public void setOrderFlightId(String orderFlightId) { this.orderFlightId = orderFlightId; }
    public void setFlightOrderId(String flightOrderId) { this.flightOrderId = flightOrderId; }
    public void setFlightDate(String flightDate) { this.flightDate = flightDate; }
    public void setDepartureTime(String departureTime) { this.departureTime = departureTime; }
    public void setDestinationTime(String destinationTime) { this.destinationTime = destinationTime; }
    public void setOrderPassengerId(String orderPassengerId) { this.orderPassengerId = orderPassengerId; }
    public void setToken(String token) { this.token = token; }
    public void setTs(String ts) { this.ts = ts; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppType(String appType) { this.appType = appType; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
}
