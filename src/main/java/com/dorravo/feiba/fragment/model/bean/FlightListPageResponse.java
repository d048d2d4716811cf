/*
 * Wraps a static nested type that is empty, so neither class holds data or behavior.
 */
package com.dorravo.feiba.fragment.model.bean;

public class FlightListPageResponse {

    public static class FlightSheduleResponse {
    }
}
