package com.dorravo.feiba.fragment.model.bean;

public class InternationAirResponse {
    private String createTime;
    private String orderStatus;
    private String fromCity;
    private String toCity;
    private String goDate;
    /**
     * Nothing here ties returnDate to flightType, so returnDate can be null whatever flightType
     * holds.
     */
    private String returnDate;
    private String flightType;
    private String applyId;

    public String getCreateTime() { return createTime; }
    public String getOrderStatus() { return orderStatus; }
    public String getFromCity() { return fromCity; }
    public String getToCity() { return toCity; }
    public String getGoDate() { return goDate; }
    public String getReturnDate() { return returnDate; }
    public String getFlightType() { return flightType; }
    public String getApplyId() { return applyId; }
}
