/*
 * Breaks an order's fare into named parts: start, distance, time, long-distance, night, parking,
 * bridge and other charges, plus refund, discount and total. Every amount is a String with a
 * getter only.
 */
package com.dorravo.feiba.activity.model.bean;

public class CarOrderCostInfoResponse {
    /**
     * Amounts are text, so summing parts or comparing them with totalFee needs parsing first, and
     * a part that is absent stays null.
     */
    private String startFee;
    private String travelKmFee;
    private String travelMinuteFee;
    private String longKmFee;
    private String nightFee;
    private String parkFee;
    private String bridgeFee;
    private String lowestCostFee;
    private String otherFee;
    private String refundFee;
    private String heightSpeedFee;
    private String discountFee;
    /**
     * Stored on its own; nothing in this class derives it from the other fees.
     */
    private String totalFee;

    public String getStartFee() {
        return startFee;
    }

    public String getTravelKmFee() {
        return travelKmFee;
    }

    public String getTravelMinuteFee() {
        return travelMinuteFee;
    }

    public String getLongKmFee() {
        return longKmFee;
    }

    public String getNightFee() {
        return nightFee;
    }

    public String getParkFee() {
        return parkFee;
    }

    public String getBridgeFee() {
        return bridgeFee;
    }

    public String getLowestCostFee() {
        return lowestCostFee;
    }

    public String getOtherFee() {
        return otherFee;
    }

    public String getRefundFee() {
        return refundFee;
    }

    public String getHeightSpeedFee() {
        return heightSpeedFee;
    }

    public String getDiscountFee() {
        return discountFee;
    }

    public String getTotalFee() {
        return totalFee;
    }
}
