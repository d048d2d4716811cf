package com.dorravo.feiba.fragment.model.bean;

public class EndorsedSupplementResponse {
    private String changeFlightDetail;
    private String totalMoney;

    public String getChangeFlightDetail() {
        return changeFlightDetail;
    }

    public String getTotalMoney() {
        return totalMoney;
    }
}
