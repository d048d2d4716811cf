/*
 * Holds a brand's code, name and short name. brandShortName can be set but has no getter, so only
 * the code and name are readable here.
 */
package com.dorravo.feiba.fragment.model.bean;

public class HotelBrandBean {
    private String brandCode;
    private String brandName;
    private String brandShortName;

    public String getBrandCode() { return brandCode; }
    public void setBrandCode(String brandCode) { this.brandCode = brandCode; }
    public String getBrandName() { return brandName; }
    public void setBrandName(String brandName) { this.brandName = brandName; }
    public void setBrandShortName(String brandShortName) { this.brandShortName = brandShortName; }
}
