/*
 * Holds one status log entry for a ticket, a time and a description, both read-only.
 */
package com.dorravo.feiba.fragment.model.bean;

public class TicketStatusLog {
    private String logTime;
    private String logInfo;

    public String getLogTime() { return logTime; }
    public String getLogInfo() { return logInfo; }
}
