/*
 * Holds the request fields for a flight change: an order number, a new flight, cabin and times,
 * fees, a cause id and a key. It has setters only, so the shown code fills it and never reads it
 * back. Its values can leave the object only through direct field access, such as a serializer
 * that reads private fields.
 */
package com.dorravo.feiba.fragment.model.bean;

public class QunarApplyChangeParams {
    private String orderNo;
    private String applyRemarks;
    private String flightNo;
    private String cabinCode;
    private String startDate;
    private String startTime;
    private String endTime;
    /**
     * allFee, gqFee and upgradeFee are plain text, so nothing here parses or rounds them. Nothing
     * here checks that allFee matches any sum of the other two either.
     */
    private String allFee;
    private String changeCauseId;
    private String uniqKey;
    private String gqFee;
    private String upgradeFee;

    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    public void setApplyRemarks(String applyRemarks) { this.applyRemarks = applyRemarks; }
    public void setFlightNo(String flightNo) { this.flightNo = flightNo; }
    public void setCabinCode(String cabinCode) { this.cabinCode = cabinCode; }
    public void setStartDate(String startDate) { this.startDate = startDate; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public void setAllFee(String allFee) { this.allFee = allFee; }
    public void setChangeCauseId(String changeCauseId) { this.changeCauseId = changeCauseId; }
    public void setUniqKey(String uniqKey) { this.uniqKey = uniqKey; }
    public void setGqFee(String gqFee) { this.gqFee = gqFee; }
    public void setUpgradeFee(String upgradeFee) { this.upgradeFee = upgradeFee; }
}
