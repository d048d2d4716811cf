/*
 * Holds one page of schedule entries and a page count, with SheduleResponse as the entry type. An
 * entry mixes route fields for several kinds of travel: airports and terminals, vehicle number and
 * type, seats, passengers with carriage numbers, insurances, a car order and a travel approval.
 * Each entry can also hold child entries of its own type, so the data forms a tree. Apart from
 * isShow every field is read-only, so entries are filled by direct field access and only isShow is
 * changed afterwards.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;
import java.util.List;

public class ScheduleBeanString {
    /**
     * totalPage is text here, unlike the int in ReimbursableListResponse, so callers must parse it
     * and handle null or non-numeric values themselves.
     */
    private String totalPage;
    private List<SheduleResponse> rows;

    public String getTotalPage() { return totalPage; }
    public List<SheduleResponse> getRows() { return rows; }

    /**
     * Implements Serializable so an entry with its nested lists can be written whole. That
     * succeeds only if CorpTravelApprovalData and CarOrderDidiData are serializable as well, since
     * they are fields. The outer ScheduleBeanString does not implement Serializable.
     */
    public static class SheduleResponse implements Serializable {
        private String isShow;
        private String departureDate;
        private String routeType;
        private String theRecentTrip;
        private CorpTravelApprovalData corpTravelApprovalData;
        /**
         * corpUserRoutesDatas nests entries of the same type, so an entry can hold sub-entries to
         * any depth. Code that walks it must recurse or loop, and handle a null list at each
         * level.
         */
        private List<SheduleResponse> corpUserRoutesDatas;
        private String costTime;
        private CarOrderDidiData carOrderDidiData;
        private String fromCity;
        private String toCity;
        private String airlineShortName;
        private String vehicleNumber;
        private String departureTerminal;
        private String departureAirportName;
        private String destinationTerminal;
        private String destinationAirportName;
        private String departureTime;
        private String destinationTime;
        private String seatName;
        private String mealType;
        private String address;
        private String destinationDate;
        private String vehicleType;
        private String seatNumber;
        private String bookUserId;
        private String orderId;
        private String dynamicId;
        private String routeId;
        private String contactName;
        private String contactPhone;
        /**
         * The passenger and insurance lists are returned as held, not copied, and are null when
         * never filled.
         */
        private List<SheduleResponse.Passenger> passengers;
        private List<SheduleResponse.Insurances> orderInsDatas;

        public String getIsShow() { return isShow; }
        /**
         * isShow is the only field with a setter, so it is the one value this class lets callers
         * change after the entry is filled.
         */
        public void setIsShow(String isShow) { this.isShow = isShow; }
        public String getDepartureDate() { return departureDate; }
        public String getRouteType() { return routeType; }
        public String getTheRecentTrip() { return theRecentTrip; }
        public CorpTravelApprovalData getCorpTravelApprovalData() { return corpTravelApprovalData; }
        public List<SheduleResponse> getCorpUserRoutesDatas() { return corpUserRoutesDatas; }
        public String getCostTime() { return costTime; }
        public CarOrderDidiData getCarOrderDidiData() { return carOrderDidiData; }
        public String getFromCity() { return fromCity; }
        public String getToCity() { return toCity; }
        public String getAirlineShortName() { return airlineShortName; }
        public String getVehicleNumber() { return vehicleNumber; }
        public String getDepartureTerminal() { return departureTerminal; }
        public String getDepartureAirportName() { return departureAirportName; }
        public String getDestinationTerminal() { return destinationTerminal; }
        public String getDestinationAirportName() { return destinationAirportName; }
        public String getDepartureTime() { return departureTime; }
        public String getDestinationTime() { return destinationTime; }
        public String getSeatName() { return seatName; }
        public String getMealType() { return mealType; }
        public String getAddress() { return address; }
        public String getDestinationDate() { return destinationDate; }
        public String getVehicleType() { return vehicleType; }
        public String getSeatNumber() { return seatNumber; }
        public String getBookUserId() { return bookUserId; }
        public String getOrderId() { return orderId; }
        public String getDynamicId() { return dynamicId; }
        public String getRouteId() { return routeId; }
        public String getContactName() { return contactName; }
        public String getContactPhone() { return contactPhone; }
        public List<SheduleResponse.Passenger> getPassengers() { return passengers; }
        public List<SheduleResponse.Insurances> getOrderInsDatas() { return orderInsDatas; }

        /**
         * Holds seat detail for one passenger. seatNumber also exists on the entry itself; the two
         * are separate fields and nothing links them.
         */
        public static class Passenger implements Serializable {
            private String carriageNumber;
            private String seatNumber;
            private String seatType;
            private String railwayOrderNumber;
            private String passengerName;
            private String passengerUserId;

            public String getCarriageNumber() { return carriageNumber; }
            public String getSeatNumber() { return seatNumber; }
            public String getSeatType() { return seatType; }
            public String getRailwayOrderNumber() { return railwayOrderNumber; }
            public String getPassengerName() { return passengerName; }
            public String getPassengerUserId() { return passengerUserId; }
        }

        /**
         * Holds an insurance name and unit price, both as text. No quantity or total is kept, so
         * any sum over the list must parse unitPrice.
         */
        public static class Insurances implements Serializable {
            private String insuranceName;
            private String unitPrice;

            public String getInsuranceName() { return insuranceName; }
            public String getUnitPrice() { return unitPrice; }
        }
    }
}
