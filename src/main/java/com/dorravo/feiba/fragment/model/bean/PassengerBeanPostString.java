/*
 * Request body for a passenger: the constructor fixes name, ID type, ID number, phone and
 * cardEndTime, while the optional personal fields and the token, ts and app fields are set
 * afterwards.
 */
package com.dorravo.feiba.fragment.model.bean;

public class PassengerBeanPostString {
    private String englishName;
    private String birthday;
    private String sex;
    private String country;
    private String name;
    private String idcardType;
    private String idcardCode;
    private String cardEndTime;
    private String phone;
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;

    /**
     * The five constructor values have getters but no setters, so they cannot change once the
     * object exists; build a new instance to alter them.
     */
    public PassengerBeanPostString(String name, String idcardType, String idcardCode, String phone, String cardEndTime) {
        this.name = name;
        this.idcardType = idcardType;
        this.idcardCode = idcardCode;
        this.phone = phone;
        this.cardEndTime = cardEndTime;
    }

    public String getEnglishName() { return englishName; }
    public void setEnglishName(String englishName) { this.englishName = englishName; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getSex() { return sex; }
    public void setSex(String sex) { this.sex = sex; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getName() { return name; }
    public String getIdcardType() { return idcardType; }
    public String getIdcardCode() { return idcardCode; }
    public String getCardEndTime() { return cardEndTime; }
    public String getPhone() { return phone; }
    /**
     * These five have setters only, so they are written for the outgoing body and cannot be read
     * back from this class.
     */
    public void setToken(String token) { this.token = token; }
    public void setTs(String ts) { this.ts = ts; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppType(String appType) { this.appType = appType; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
}
