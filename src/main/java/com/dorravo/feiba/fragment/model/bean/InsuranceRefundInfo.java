/*
 * Refund details for one order passenger: the passenger id plus a list of detail entries.
 * Serializing an instance succeeds only if the detail entries are serializable too.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;
import java.util.List;

public class InsuranceRefundInfo implements Serializable {
    private String orderPassengerId;
    private List<InsuranceRefundInfoDetails> details;

    public String getOrderPassengerId() { return orderPassengerId; }
    public List<InsuranceRefundInfoDetails> getDetails() { return details; }
}
