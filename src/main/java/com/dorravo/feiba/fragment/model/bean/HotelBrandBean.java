package com.dorravo.feiba.fragment.model.bean;

public class HotelBrandBean {
    private String brandName;
    private String brandCode;
    private String brandShortName;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setBrandShortName(String brandShortName) {
        this.brandShortName = brandShortName;
    }
}
