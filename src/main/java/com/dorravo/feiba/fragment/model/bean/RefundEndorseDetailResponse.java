/*
 * Groups the refund and change detail for one passenger: a list of change records, one refund
 * record and a list of operation log entries. Everything is read-only, and the getters return the
 * held objects and lists themselves.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class RefundEndorseDetailResponse {
    private List<OrderFlightChangeDetailsResponse> orderFlightChangeDetails;
    /**
     * One refund record sits beside lists of change and operate records, so this shape holds many
     * changes but at most one refund.
     */
    private OrderFlightRefundDetailsResponse orderFlightRefundDetails;
    private List<RefundChangeOperateDetailsResponse> refundChangeOperateDetails;
    private String passengrName;

    public List<OrderFlightChangeDetailsResponse> getOrderFlightChangeDetails() { return orderFlightChangeDetails; }
    public OrderFlightRefundDetailsResponse getOrderFlightRefundDetails() { return orderFlightRefundDetails; }
    public List<RefundChangeOperateDetailsResponse> getRefundChangeOperateDetails() { return refundChangeOperateDetails; }
    public String getPassengrName() { return passengrName; }
}
