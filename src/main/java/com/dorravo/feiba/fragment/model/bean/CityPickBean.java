/*
 * Mutable record for one district entry: its own code, id, name and level, plus a parentCode.
 * Every field is a String with a plain getter and setter, and nothing here checks one field
 * against another.
 */
package com.dorravo.feiba.fragment.model.bean;

public class CityPickBean {
    private String parentCode;
    private String districtName;
    private String districtCode;
    /**
     * The level is text, so sorting on it is lexical unless the caller parses it; for example "10"
     * sorts before "2".
     */
    private String districtLevel;
    private String districtId;

    public String getParentCode() { return parentCode; }
    public void setParentCode(String parentCode) { this.parentCode = parentCode; }
    public String getDistrictName() { return districtName; }
    public void setDistrictName(String districtName) { this.districtName = districtName; }
    public String getDistrictCode() { return districtCode; }
    public void setDistrictCode(String districtCode) { this.districtCode = districtCode; }
    public String getDistrictLevel() { return districtLevel; }
    public void setDistrictLevel(String districtLevel) { this.districtLevel = districtLevel; }
    public String getDistrictId() { return districtId; }
    public void setDistrictId(String districtId) { this.districtId = districtId; }
}
