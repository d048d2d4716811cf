/*
 * Result of an audit check: a message, outbound and return ticket prices as Strings, and separate
 * Policys lists for each direction; either list may be null.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class AuditCheckResponse {
    private String message;
    private String ticketPrice;
    private String returnTicketPrice;
    private List<Policys> policyOvers;
    private List<Policys> returnPolicyOvers;

    public String getMessage() { return message; }
    public String getTicketPrice() { return ticketPrice; }
    public String getReturnTicketPrice() { return returnTicketPrice; }
    public List<Policys> getPolicyOvers() { return policyOvers; }
    public List<Policys> getReturnPolicyOvers() { return returnPolicyOvers; }
}
