/*
 * Holds the cancel result text of a flight cancellation reply.
 */
package com.dorravo.feiba.fragment.model;

public class FlightCancelResponse {
    private String cancelResult;

    public String getCancelResult() { return cancelResult; }
}
