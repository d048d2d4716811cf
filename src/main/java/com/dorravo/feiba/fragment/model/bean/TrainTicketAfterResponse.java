/*
 * Read-only summary of one train: code, departure and arrival stations and times, cost time, and a
 * list of TrainListResponse entries.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class TrainTicketAfterResponse {
    /**
     * Null until filled, so check it before iterating.
     */
    private List<TrainListResponse> list;
    private String fromTime;
    private String costTime;
    private String trainCode;
    private String fromStation;
    private String arriveTime;
    private String arriveStation;

    public List<TrainListResponse> getList() { return list; }
    public String getFromTime() { return fromTime; }
    public String getCostTime() { return costTime; }
    public String getTrainCode() { return trainCode; }
    public String getFromStation() { return fromStation; }
    public String getArriveTime() { return arriveTime; }
    public String getArriveStation() { return arriveStation; }
}
