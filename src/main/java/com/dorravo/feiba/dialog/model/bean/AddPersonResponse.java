/*
 * Plain data holder for one person's identity details. Some fields have both a getter and a
 * setter; the rest can only be set.
 */
package com.dorravo.feiba.dialog.model.bean;

public class AddPersonResponse {
    /**
     * token, ts, appId, appType, appVersion, idcardType and country have setters but no getters,
     * so this class can be filled with them but offers no way to read them back.
     */
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;
    private String userId;
    private String corpId;
    /**
     * idcardCode, cardEndDate, englishName, birthday and sex are stored as given, with no format
     * checks, and are readable through their getters.
     */
    private String idcardCode;
    private String idcardType;
    private String cardEndDate;
    private String englishName;
    private String birthday;
    private String sex;
    private String country;

    public void setToken(String token) {
        this.token = token;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getIdcardCode() {
        return idcardCode;
    }

    public void setIdcardCode(String idcardCode) {
        this.idcardCode = idcardCode;
    }

    public void setIdcardType(String idcardType) {
        this.idcardType = idcardType;
    }

    public String getCardEndDate() {
        return cardEndDate;
    }

    public void setCardEndDate(String cardEndDate) {
        this.cardEndDate = cardEndDate;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
