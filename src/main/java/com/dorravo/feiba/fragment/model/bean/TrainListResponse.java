package com.dorravo.feiba.fragment.model.bean;

public class TrainListResponse {
    public static class TicketType {
    }
}
