package com.dorravo.feiba.utils.sqlite.bean;

public class CostCenter {
    private int id;
    private String costCenterId;
    private String costCenterName;

    public void setId(int id) {
        this.id = id;
    }

    public String getCostCenterId() {
        return costCenterId;
    }

    public void setCostCenterId(String costCenterId) {
        this.costCenterId = costCenterId;
    }

    public String getCostCenterName() {
        return costCenterName;
    }

    public void setCostCenterName(String costCenterName) {
        this.costCenterName = costCenterName;
    }
}
