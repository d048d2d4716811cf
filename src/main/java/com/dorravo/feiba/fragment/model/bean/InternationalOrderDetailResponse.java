package com.dorravo.feiba.fragment.model.bean;

public class InternationalOrderDetailResponse {
    private String applyNumber;
    private String createTime;
    private String orderStatus;
    private String fromCity;
    private String toCity;
    private String flightType;
    private String goDate;
    private String returnDate;
    private String seatName;
    private String isOverstop;
    private String passengerCount;
    private String contactName;
    private String contactPhone;

    public String getApplyNumber() { return applyNumber; }
    public String getCreateTime() { return createTime; }
    public String getOrderStatus() { return orderStatus; }
    public String getFromCity() { return fromCity; }
    public String getToCity() { return toCity; }
    public String getFlightType() { return flightType; }
    public String getGoDate() { return goDate; }
    public String getReturnDate() { return returnDate; }
    public String getSeatName() { return seatName; }
    public String getIsOverstop() { return isOverstop; }
    public String getPassengerCount() { return passengerCount; }
    public String getContactName() { return contactName; }
    public String getContactPhone() { return contactPhone; }

    /**
     * Static nested type with a passenger's name and id card type and code; it is independent of
     * the outer fields and needs no outer instance.
     */
    public static class PassengerInfo {
        private String name;
        private String idcardType;
        private String idcardCode;

        public String getName() { return name; }
        public String getIdcardType() { return idcardType; }
        public String getIdcardCode() { return idcardCode; }
    }
}
