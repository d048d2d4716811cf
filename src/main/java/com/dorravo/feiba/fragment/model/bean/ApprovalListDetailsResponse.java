/*
 * Holds the full detail of one approval item, split into a flight, a hotel and a train section,
 * each with nested passenger or guest records and lists of Policys entries. No field is assigned
 * inside these classes and only getters are exposed, so every value, including each nested object
 * and list, stays null unless code outside the classes writes the private fields. Any of the three
 * sections may be null, and nothing here links the one that is set to businessType, so readers
 * must null-check each section before going deeper. Flags and amounts are kept as Strings, so
 * callers parse them themselves.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class ApprovalListDetailsResponse {
    /**
     * Flight section; null when no value was written, so check it before calling its getters.
     */
    private FlightDetail flightDetail;
    private String businessOrderId;
    private String businessType;
    private String violationType;
    private HotelDetail hotelDetail;
    private TrainDetail trainDetail;
    /**
     * Total kept as text, unlike the BigDecimal totalAmount in ApprovalListResponse, so arithmetic
     * needs a parse such as new BigDecimal(totalAmount), which throws on null or non-numeric text.
     */
    private String totalAmount;
    private String businessNumber;
    private String orderId;
    private String auditingStatus;
    /**
     * Flag kept as a String; its allowed values are not defined here, so compare against the exact
     * text supplied rather than assuming true or false.
     */
    private String needPayAgain;
    /**
     * Approver entries reuse the nested type from CorpTravelApprovalData, so a change to that type
     * changes this response too.
     */
    private List<CorpTravelApprovalData.AuditingApprovalPersonDate> auditingApprovalPersonDates;

    public FlightDetail getFlightDetail() { return flightDetail; }
    public String getBusinessOrderId() { return businessOrderId; }
    public String getBusinessType() { return businessType; }
    public String getViolationType() { return violationType; }
    public HotelDetail getHotelDetail() { return hotelDetail; }
    public TrainDetail getTrainDetail() { return trainDetail; }
    public String getTotalAmount() { return totalAmount; }
    public String getBusinessNumber() { return businessNumber; }
    public String getOrderId() { return orderId; }
    public String getAuditingStatus() { return auditingStatus; }
    public String getNeedPayAgain() { return needPayAgain; }
    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this object's
     * state; it may be null.
     */
    public List<CorpTravelApprovalData.AuditingApprovalPersonDate> getAuditingApprovalPersonDates() { return auditingApprovalPersonDates; }

    /**
     * Booking-level fields sit here, while each leg's times, airports and rules sit in Flight, so
     * one FlightDetail can hold several legs and several passengers.
     */
    public static class FlightDetail {
        private String isPrivate;
        private String costType;
        private String costCenterName;
        private String departmentName;
        private String expressType;
        private List<Passengers> passengers;
        /**
         * Named in the singular but holds a list; each element is one Flight entry, and the list
         * may be null or empty.
         */
        private List<Flight> flight;

        public String getIsPrivate() { return isPrivate; }
        public String getCostType() { return costType; }
        public String getCostCenterName() { return costCenterName; }
        public String getDepartmentName() { return departmentName; }
        public String getExpressType() { return expressType; }
        public List<Passengers> getPassengers() { return passengers; }
        public List<Flight> getFlight() { return flight; }

        /**
         * One flight entry with departure and arrival data, an optional Rule and its own Policys
         * list; times and dates stay as raw Strings in whatever format they were supplied.
         */
        public static class Flight {
            private String departureTime;
            private String mainClassName;
            private String departureCityName;
            private String destinationCityName;
            private String destinationTime;
            private String departureTerminal;
            private String departure;
            private String departureAirportName;
            private String airlineShortName;
            private String flightNumber;
            private String planeType;
            private String destinationTerminal;
            private String destination;
            private String destinationAirportName;
            /**
             * Ticket rules for this entry; may be null, in which case no baggage, refund or change
             * text is available.
             */
            private Rule rule;
            private String isChangeFlight;
            private String flightId;
            private String flightDate;
            /**
             * Same element type as the policy lists in HotelDetail and TrainDetail.PassengerList.
             */
            private List<Policys> policys;

            public String getDepartureTime() { return departureTime; }
            public String getMainClassName() { return mainClassName; }
            public String getDepartureCityName() { return departureCityName; }
            public String getDestinationCityName() { return destinationCityName; }
            public String getDestinationTime() { return destinationTime; }
            public String getDepartureTerminal() { return departureTerminal; }
            public String getDeparture() { return departure; }
            public String getDepartureAirportName() { return departureAirportName; }
            public String getAirlineShortName() { return airlineShortName; }
            public String getFlightNumber() { return flightNumber; }
            public String getPlaneType() { return planeType; }
            public String getDestinationTerminal() { return destinationTerminal; }
            public String getDestination() { return destination; }
            public String getDestinationAirportName() { return destinationAirportName; }
            public Rule getRule() { return rule; }
            public String getIsChangeFlight() { return isChangeFlight; }
            public String getFlightId() { return flightId; }
            public String getFlightDate() { return flightDate; }
            public List<Policys> getPolicys() { return policys; }

            /**
             * Free-text rule fields for one flight entry; isChange is a String flag whose values
             * are not checked here.
             */
            public static class Rule {
                private String baggageInfo;
                private String refundPolicy;
                private String isChange;
                private String changePolicy;
                private String signPolicy;

                public String getBaggageInfo() { return baggageInfo; }
                public String getRefundPolicy() { return refundPolicy; }
                public String getIsChange() { return isChange; }
                public String getChangePolicy() { return changePolicy; }
                public String getSignPolicy() { return signPolicy; }
            }
        }

        /**
         * Passenger record with identity and contact fields as Strings plus an InsurLists list;
         * userId and passengerId are separate fields, so code matching passengers must pick the
         * right one.
         */
        public static class Passengers {
            private String name;
            private String idcardType;
            private String idcardCode;
            private String passengerId;
            private String userId;
            private String cardEndTime;
            private String englishName;
            private String phone;
            private String sex;
            private String birthday;
            /**
             * Exposed through getInsurances; the list may be null.
             */
            private List<InsurLists> insurances;

            public String getName() { return name; }
            public String getIdcardType() { return idcardType; }
            public String getIdcardCode() { return idcardCode; }
            public String getPassengerId() { return passengerId; }
            public String getUserId() { return userId; }
            public String getCardEndTime() { return cardEndTime; }
            public String getEnglishName() { return englishName; }
            public String getPhone() { return phone; }
            public String getSex() { return sex; }
            public String getBirthday() { return birthday; }
            public List<InsurLists> getInsurances() { return insurances; }
        }
    }

    /**
     * Hotel section with a hotel name, Policys entries and guest records.
     */
    public static class HotelDetail {
        private String hotelName;
        private List<Policys> policys;
        private List<CustomerInfo> customerInfo;

        public String getHotelName() { return hotelName; }
        public List<Policys> getPolicys() { return policys; }
        public List<CustomerInfo> getCustomerInfo() { return customerInfo; }

        /**
         * Guest record with a subset of the Passengers identity fields and no insurance list.
         */
        public static class CustomerInfo {
            private String name;
            private String idcardType;
            private String idcardCode;
            private String userId;

            public String getName() { return name; }
            public String getIdcardType() { return idcardType; }
            public String getIdcardCode() { return idcardCode; }
            public String getUserId() { return userId; }
        }
    }

    /**
     * Unlike FlightDetail, route and train number sit at this level, so one TrainDetail describes
     * one train with several passengers.
     */
    public static class TrainDetail {
        private String fromCity;
        private String toCity;
        private String trainNumber;
        private List<PassengerList> passengerList;

        public String getFromCity() { return fromCity; }
        public String getToCity() { return toCity; }
        public String getTrainNumber() { return trainNumber; }
        public List<PassengerList> getPassengerList() { return passengerList; }

        /**
         * Per-passenger train entry; policy entries live on each passenger here, not on the
         * section as in HotelDetail.
         */
        public static class PassengerList {
            /**
             * Named policyOvers rather than policys but holds the same Policys type.
             */
            private List<Policys> policyOvers;
            private String name;
            private String idcardType;
            private String idcardCode;
            private String seatType;
            private String passengerUserId;

            public List<Policys> getPolicyOvers() { return policyOvers; }
            public String getName() { return name; }
            public String getIdcardType() { return idcardType; }
            public String getIdcardCode() { return idcardCode; }
            public String getSeatType() { return seatType; }
            public String getPassengerUserId() { return passengerUserId; }
        }
    }
}
