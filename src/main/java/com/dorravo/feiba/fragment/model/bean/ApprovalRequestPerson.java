package com.dorravo.feiba.fragment.model.bean;

public class ApprovalRequestPerson {
    private String seq;

    public void setSeq(String seq) {
        this.seq = seq;
    }
}
