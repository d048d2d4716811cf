package com.dorravo.feiba.utils.sqlite.bean;

public class Resons {
    private String reasonId;
    private String reasonInfo;

    public String getReasonInfo() {
        return reasonInfo;
    }
}
