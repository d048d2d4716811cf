/*
 * Describes a changed train trip in an order: stations, train number, times, travel time, order id
 * and passengers. Every field is readable and writable, and the passenger list is stored and
 * returned by reference.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class TrainOrderChangeData {
    private String fromStation;
    private String toStation;
    /**
     * The train is named trainNumber here but trainCode in TrainListResponse, so copying between
     * the two must map the names by hand.
     */
    private String trainNumber;
    private String fromTime;
    private String orderId;
    private String toTime;
    private String costTime;
    /**
     * Returns the same list instance it was given, so changes through it affect this object. It is
     * null when never set.
     */
    private List<TrainOrderPassengerResponse> passengerList;

    public String getFromStation() { return fromStation; }
    public String getToStation() { return toStation; }
    public String getTrainNumber() { return trainNumber; }
    public String getFromTime() { return fromTime; }
    public String getOrderId() { return orderId; }
    public String getToTime() { return toTime; }
    public String getCostTime() { return costTime; }
    public List<TrainOrderPassengerResponse> getPassengerList() { return passengerList; }
    public void setFromStation(String fromStation) { this.fromStation = fromStation; }
    public void setToStation(String toStation) { this.toStation = toStation; }
    public void setTrainNumber(String trainNumber) { this.trainNumber = trainNumber; }
    public void setFromTime(String fromTime) { this.fromTime = fromTime; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public void setToTime(String toTime) { this.toTime = toTime; }
    public void setCostTime(String costTime) { this.costTime = costTime; }
    public void setPassengerList(List<TrainOrderPassengerResponse> passengerList) { this.passengerList = passengerList; }
}
