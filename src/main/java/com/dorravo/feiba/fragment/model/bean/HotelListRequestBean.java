/*
 * Setter-only query for a hotel list. It carries filters (star rate, type, district, price bounds,
 * keyword, location, brand, service), stay dates, city, paging through page and rows, person
 * count, sort order and app identity fields. No getters exist, so values leave only by reflection.
 */
package com.dorravo.feiba.fragment.model.bean;

public class HotelListRequestBean {
    private String starRateCode;
    private String type;
    private String mergeFlag;
    private String district;
    /**
     * The price bounds are independent Strings, and nothing checks that lowPrice is below
     * highPrice or that either is numeric.
     */
    private String lowPrice;
    private String highPrice;
    private String keyWord;
    /**
     * page and rows are unchecked text, so converting them, for example Integer.parseInt("20"), is
     * left to callers. A non-numeric value would throw NumberFormatException at that point.
     */
    private String page;
    /**
     * The field and its setter keep the spelling localtion.
     */
    private String localtion;
    private String arrivalDate;
    private String departureDate;
    private String cityCode;
    private String rows;
    private String personNumber;
    private String sortType;
    private String brandCode;
    private String serviceCode;
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;

    public void setStarRateCode(String starRateCode) { this.starRateCode = starRateCode; }
    public void setType(String type) { this.type = type; }
    public void setMergeFlag(String mergeFlag) { this.mergeFlag = mergeFlag; }
    public void setDistrict(String district) { this.district = district; }
    public void setLowPrice(String lowPrice) { this.lowPrice = lowPrice; }
    public void setHighPrice(String highPrice) { this.highPrice = highPrice; }
    public void setKeyWord(String keyWord) { this.keyWord = keyWord; }
    public void setPage(String page) { this.page = page; }
    public void setLocaltion(String localtion) { this.localtion = localtion; }
    public void setArrivalDate(String arrivalDate) { this.arrivalDate = arrivalDate; }
    public void setDepartureDate(String departureDate) { this.departureDate = departureDate; }
    public void setCityCode(String cityCode) { this.cityCode = cityCode; }
    public void setRows(String rows) { this.rows = rows; }
    public void setPersonNumber(String personNumber) { this.personNumber = personNumber; }
    public void setSortType(String sortType) { this.sortType = sortType; }
    public void setBrandCode(String brandCode) { this.brandCode = brandCode; }
    public void setServiceCode(String serviceCode) { this.serviceCode = serviceCode; }
    public void setToken(String token) { this.token = token; }
    public void setTs(String ts) { this.ts = ts; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppType(String appType) { this.appType = appType; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
}
