package com.dorravo.feiba.fragment.model.bean;

public class HotelHint {
    private String tips;
    private String outTips;

    public String getTips() {
        return tips;
    }

    public String getOutTips() {
        return outTips;
    }
}
