/*
 * Summarises one approval list row: requester, auditor, time limit and status fields plus a short
 * route summary per travel mode in the nested Flight, Hotel, Train and Car classes, and an
 * embedded CorpTravelApprovalData. The class and every nested class implement Serializable, so a
 * row can pass through Java serialization as long as the CorpTravelApprovalData object it holds is
 * serializable too. Only getters are exposed, so every field is null unless set from outside the
 * class.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class ApprovalListResponse implements Serializable {
    private String orderId;
    private String type;
    private String personId;
    private String businessType;
    private String auditingPersonName;
    private String ticketTimeLimitShow;
    /**
     * Kept next to ticketTimeLimitShow; the class does not derive one from the other, so both must
     * be supplied.
     */
    private String ticketTimeLimit;
    private Flight flight;
    private Hotel hotel;
    private Train train;
    private Car car;
    private String travelName;
    private String memo;
    /**
     * Serializing this row throws NotSerializableException if this object's class does not
     * implement Serializable.
     */
    private CorpTravelApprovalData corpTravelApprovalData;
    private String createTime;
    private String orderStatus;
    private String isViolation;
    private String auditingStatus;
    private String needPayAgain;
    /**
     * BigDecimal here, so amounts keep exact decimal digits with no floating-point rounding; it
     * may still be null.
     */
    private BigDecimal totalAmount;
    private String auditMin;

    public String getOrderId() { return orderId; }
    public String getType() { return type; }
    public String getPersonId() { return personId; }
    public String getBusinessType() { return businessType; }
    public String getAuditingPersonName() { return auditingPersonName; }
    public String getTicketTimeLimitShow() { return ticketTimeLimitShow; }
    public String getTicketTimeLimit() { return ticketTimeLimit; }
    public Flight getFlight() { return flight; }
    public Hotel getHotel() { return hotel; }
    public Train getTrain() { return train; }
    public Car getCar() { return car; }
    public String getTravelName() { return travelName; }
    public String getMemo() { return memo; }
    public CorpTravelApprovalData getCorpTravelApprovalData() { return corpTravelApprovalData; }
    public String getCreateTime() { return createTime; }
    public String getOrderStatus() { return orderStatus; }
    public String getIsViolation() { return isViolation; }
    public String getAuditingStatus() { return auditingStatus; }
    public String getNeedPayAgain() { return needPayAgain; }
    public BigDecimal getTotalAmount() { return totalAmount; }
    public String getAuditMin() { return auditMin; }

    /**
     * Nested classes are static, so each can be created and serialized without an outer instance.
     */
    public static class Car implements Serializable {
        private String fromAddress;
        private String toAddress;
        private String useTime;

        public String getFromAddress() { return fromAddress; }
        public String getToAddress() { return toAddress; }
        public String getUseTime() { return useTime; }
    }

    public static class Flight implements Serializable {
        private String departureCityName;
        private String destinationCityName;
        private String flightType;
        private String flightDate;

        public String getDepartureCityName() { return departureCityName; }
        public String getDestinationCityName() { return destinationCityName; }
        public String getFlightType() { return flightType; }
        public String getFlightDate() { return flightDate; }
    }

    public static class Hotel implements Serializable {
        private String hotelName;
        private String arrivalDate;

        public String getHotelName() { return hotelName; }
        public String getArrivalDate() { return arrivalDate; }
    }

    public static class Train implements Serializable {
        private String departureStationName;
        private String destinationStationName;
        private String trainDate;

        public String getDepartureStationName() { return departureStationName; }
        public String getDestinationStationName() { return destinationStationName; }
        public String getTrainDate() { return trainDate; }
    }
}
