package com.dorravo.feiba.fragment.model.bean;

public class CarPolicyOverData {
    private String itemType;

    public String getItemType() {
        return itemType;
    }
}
