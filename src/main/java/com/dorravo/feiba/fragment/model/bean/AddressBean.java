package com.dorravo.feiba.fragment.model.bean;

public class AddressBean {
    private String text;

    public String getText() {
        return text;
    }
}
