package com.dorravo.feiba.fragment.model.bean;

public class ApprovalListDetailsResponse {
    private String orderId;
    private String flightDetail;
    private String businessOrderId;
    private String businessType;
    private String totalAmount;
    private String businessNumber;
    private String violationType;
    private String hotelDetail;
    private String trainDetail;

    public String getOrderId() {
        return orderId;
    }

    public String getFlightDetail() {
        return flightDetail;
    }

    public String getBusinessOrderId() {
        return businessOrderId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getBusinessNumber() {
        return businessNumber;
    }

    public String getViolationType() {
        return violationType;
    }

    public String getHotelDetail() {
        return hotelDetail;
    }

    public String getTrainDetail() {
        return trainDetail;
    }

    public static class FlightDetail {

        public static class Flight {
        }

        public static class Passengers {
        }
    }

    public static class HotelDetail {

        public static class CustomerInfo {
        }
    }

    public static class TrainDetail {

        public static class PassengerList {
        }
    }
}
