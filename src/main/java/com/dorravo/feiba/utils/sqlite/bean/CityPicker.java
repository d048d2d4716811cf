/*
 * Plain data holder for one district entry: id, code, name, parent code and level, all kept as
 * strings. The no-argument constructor leaves every field null, and the five-argument one sets
 * them all.
 */
package com.dorravo.feiba.utils.sqlite.bean;

public class CityPicker {
    private String districtId;
    private String districtCode;
    private String districtName;
    private String parentCode;
    private String districtLevel;

    public CityPicker() {
    }

    public CityPicker(String districtId, String districtCode, String districtName, String parentCode, String districtLevel) {
        super();
        this.districtId = districtId;
        this.districtCode = districtCode;
        this.districtName = districtName;
        this.parentCode = parentCode;
        this.districtLevel = districtLevel;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    /**
     * The accessor pair is spelled getDistrictcode and setDistrictcode with a lowercase c, so
     * bean-style property lookup sees a name that differs from the field districtCode.
     */
    public String getDistrictcode() {
        return districtCode;

    }

    public void setDistrictcode(String districtcode) {
        this.districtCode = districtcode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;

    }

    public String getDistrictLevel() {
        return districtLevel;
    }

    public void setDistrictLevel(String districtLevel) {
        this.districtLevel = districtLevel;
    }

    @Override
    public String toString() {
        // There is no separator before districtLevel or parentCode, and the text has two closing
        // brackets; for example code "110000", level "1" and parent "0" give
        // "...districtCode=110000districtLevel1]parentCode0]".
        return "CityPicker [districtId=" + districtId + ", districtName=" + districtName + ", districtCode=" + districtCode + "districtLevel" + districtLevel + "]" +
                "parentCode" + parentCode + "]";
    }

}
