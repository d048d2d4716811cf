/*
 * Request body for a policy check: an array of passenger ids and a list of PolicyOverParams
 * entries, each describing one item to test. Both top-level fields are write-only, set through
 * setters and read only by whatever serializes the object.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class PolicCheckPostString {
    /**
     * An array rather than a list; PolicCheckSignString takes the same value as a single String,
     * so the caller must produce that text form itself.
     */
    private String[] passengerUserId;
    private List<PolicyOverParams> policyOverParams;

    public void setPassengerUserId(String[] passengerUserId) { this.passengerUserId = passengerUserId; }
    public void setPolicyOverParams(List<PolicyOverParams> policyOverParams) { this.policyOverParams = policyOverParams; }

    /**
     * Groups train, car, room and flight fields in one type; String fields a caller does not set
     * stay null.
     */
    public static class PolicyOverParams {
        private String trainTicketId;
        private String trainType;
        private String anotherPassengerUserId;
        private String cityCode;
        private String carOrderTime;
        /**
         * Coordinates are primitive doubles, so an unset value is 0.0 rather than null, and a
         * serializer that writes defaults sends 0.0, which cannot be told apart from a real zero
         * coordinate.
         */
        private double departureLatitude;
        private double departureLongitude;
        private double destinationLatitude;
        private double destinationLongitude;
        private String carOrderPay;
        private String orderType;
        /**
         * minRoomPrice is a String, so a numeric price must be converted to text before it is set.
         */
        private String minRoomPrice;
        private String flightId;
        private String ticketId;
        private String channelId;
        private String serialNumber;
        private String seatType;

        public void setTrainTicketId(String trainTicketId) { this.trainTicketId = trainTicketId; }
        public void setTrainType(String trainType) { this.trainType = trainType; }
        public void setAnotherPassengerUserId(String anotherPassengerUserId) { this.anotherPassengerUserId = anotherPassengerUserId; }
        public void setCityCode(String cityCode) { this.cityCode = cityCode; }
        public void setCarOrderTime(String carOrderTime) { this.carOrderTime = carOrderTime; }
        public void setDepartureLatitude(double departureLatitude) { this.departureLatitude = departureLatitude; }
        public void setDepartureLongitude(double departureLongitude) { this.departureLongitude = departureLongitude; }
        public void setDestinationLatitude(double destinationLatitude) { this.destinationLatitude = destinationLatitude; }
        public void setDestinationLongitude(double destinationLongitude) { this.destinationLongitude = destinationLongitude; }
        public void setCarOrderPay(String carOrderPay) { this.carOrderPay = carOrderPay; }
        public void setOrderType(String orderType) { this.orderType = orderType; }
        public void setMinRoomPrice(String minRoomPrice) { this.minRoomPrice = minRoomPrice; }
        public void setFlightId(String flightId) { this.flightId = flightId; }
        public void setTicketId(String ticketId) { this.ticketId = ticketId; }
        public void setChannelId(String channelId) { this.channelId = channelId; }
        public void setSerialNumber(String serialNumber) { this.serialNumber = serialNumber; }
        public void setSeatType(String seatType) { this.seatType = seatType; }
    }
}
