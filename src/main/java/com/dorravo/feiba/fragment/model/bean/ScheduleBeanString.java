package com.dorravo.feiba.fragment.model.bean;

public class ScheduleBeanString {
    public static class SheduleResponse {
    }
}
