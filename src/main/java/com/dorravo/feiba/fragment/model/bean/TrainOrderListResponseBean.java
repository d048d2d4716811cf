/*
 * Read-only record of one train order as listed: order id, route cities, passenger name, departure
 * time, train number, status and amount paid. No setters are declared, so callers can only read
 * it.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.math.BigDecimal;

public class TrainOrderListResponseBean {
    private String orderId;
    private String fromCity;
    private String toCity;
    private String passengerName;
    private String fromTime;
    private String trainNumber;
    private String orderStatus;
    /**
     * The only BigDecimal among String fields. Its equals also compares scale, so 5.0 and 5.00 are
     * unequal while compareTo returns 0.
     */
    private BigDecimal actualPay;

    public String getOrderId() { return orderId; }
    public String getFromCity() { return fromCity; }
    public String getToCity() { return toCity; }
    public String getPassengerName() { return passengerName; }
    public String getFromTime() { return fromTime; }
    public String getTrainNumber() { return trainNumber; }
    public String getOrderStatus() { return orderStatus; }
    public BigDecimal getActualPay() { return actualPay; }
}
