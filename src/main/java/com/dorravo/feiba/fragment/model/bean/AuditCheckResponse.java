package com.dorravo.feiba.fragment.model.bean;

public class AuditCheckResponse {
    private String message;
    private String ticketPrice;
    private String returnTicketPrice;
    private String policyOvers;
    private String returnPolicyOvers;

    public String getMessage() {
        return message;
    }

    public String getTicketPrice() {
        return ticketPrice;
    }

    public String getReturnTicketPrice() {
        return returnTicketPrice;
    }

    public String getPolicyOvers() {
        return policyOvers;
    }

    public String getReturnPolicyOvers() {
        return returnPolicyOvers;
    }
}
