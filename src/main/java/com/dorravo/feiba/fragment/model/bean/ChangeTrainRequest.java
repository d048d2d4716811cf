/*
 * Describes a train change request: order id, new train number, stations, times and date, a
 * passenger list and pay type, plus the session fields. Only setters exist, so values can be
 * written but not read back through this class.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class ChangeTrainRequest {
    private String orderId;
    private String trainNumber;
    private String fromStation;
    private String toStation;
    private String fromTime;
    private String toTime;
    private String trainDate;
    /**
     * Passengers reuse TrainOrderPassengerResponse as their element type.
     */
    private List<TrainOrderPassengerResponse> passengers;

    private String payType;
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;

    public void setPayType(String payType) { this.payType = payType; }
    public void setToken(String token) { this.token = token; }
    public void setTs(String ts) { this.ts = ts; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppType(String appType) { this.appType = appType; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }

    public void setOrderId(String orderId) { this.orderId = orderId; }
    public void setTrainNumber(String trainNumber) { this.trainNumber = trainNumber; }
    public void setFromStation(String fromStation) { this.fromStation = fromStation; }
    public void setToStation(String toStation) { this.toStation = toStation; }
    public void setFromTime(String fromTime) { this.fromTime = fromTime; }
    public void setToTime(String toTime) { this.toTime = toTime; }
    public void setTrainDate(String trainDate) { this.trainDate = trainDate; }
    /**
     * Stores the caller's list reference, not a copy, so later edits to that list change this
     * request.
     */
    public void setPassengers(List<TrainOrderPassengerResponse> passengers) { this.passengers = passengers; }
}
