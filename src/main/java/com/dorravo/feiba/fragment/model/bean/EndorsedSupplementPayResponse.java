package com.dorravo.feiba.fragment.model.bean;

public class EndorsedSupplementPayResponse {
    private String payParams;

    public String getPayParams() {
        return payParams;
    }
}
