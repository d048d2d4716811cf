package com.dorravo.feiba.utils.sqlite.bean;

public class BigCustomers {
    private String description;
    private String vipCode;

    public String getDescription() {
        return description;
    }

    public String getVipCode() {
        return vipCode;
    }
}
