/*
 * Groups one passenger's name with that passenger's refund detail entries and ticket status log
 * entries. All three are read-only, and both lists stay null until filled.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class TrainOrderPassengerDetailBean {
    private List<TrainRefundDetailBean> refundDetails;
    private String name;
    private List<TicketStatusLog> logs;

    public List<TrainRefundDetailBean> getRefundDetails() { return refundDetails; }
    public String getName() { return name; }
    public List<TicketStatusLog> getLogs() { return logs; }
}
