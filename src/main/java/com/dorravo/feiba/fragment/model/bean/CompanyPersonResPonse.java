/*
 * Mutable holder for one person's record: identity, contact, department, cost center, policy and
 * ticket-type fields, plus two boolean flags. Text values are Strings, including flags such as
 * isEmployee and isShowPhone, so callers compare them as text rather than as booleans. It links to
 * two other models, a TrainListResponse.TicketType and a list of Tickets.PolicyOvers, both stored
 * by reference as handed in. No method validates or derives anything; each getter returns the
 * field as last set, or Java's default (null, or false) if it was never set.
 */
package com.dorravo.feiba.fragment.model.bean;

import com.dorravo.feiba.fragment.model.bean.ordersign.Tickets;
import java.util.List;

public class CompanyPersonResPonse {
    /**
     * Nested type from TrainListResponse; the reference is kept as given, so later changes to that
     * object show through getTicketType.
     */
    private TrainListResponse.TicketType ticketType;
    private String userId;
    private String desc;
    /**
     * A String, not a boolean: unset it is null, and any check must compare text.
     */
    private String isEmployee;
    private String tmcId;
    private String corpId;
    /**
     * userEnglishName and englishName are separate fields with separate accessors, and setting one
     * never updates the other.
     */
    private String userEnglishName;
    private String englishName;
    private String departmentName;
    private String costCenterId;
    private String costCenterName;
    /**
     * userName and name are independent in the same way; callers must set whichever one the reader
     * will use.
     */
    private String userName;
    private String name;
    /**
     * userPhone is kept apart from the later phone field; neither setter touches the other.
     */
    private String userPhone;
    private String idcardCode;
    private String idcardType;
    private String policyId;
    private String policyName;
    private String orderRole;
    private String pinyin;
    /**
     * userSex and sex are likewise two separate Strings with no link between them.
     */
    private String userSex;
    private String stypetype;
    private String roleName;
    private String cardEndTime;
    private String birthday;
    /**
     * Primitive boolean, so it reads false until set; its reader is ischeckselect() and its writer
     * setIscheckselect().
     */
    private boolean ischeckselect;
    private String userPosition;
    private String passengerId;
    /**
     * Separate from userPhone above; a caller that fills only one leaves the other null.
     */
    private String phone;
    private String sex;
    private String passengerUserId;
    private String departmentId;
    private String isShowPhone;
    /**
     * List of Tickets.PolicyOvers stored by reference, so edits a caller makes to the list after
     * setPolicyOvers show up here.
     */
    private List<Tickets.PolicyOvers> policyOvers;
    private String country;
    /**
     * Held as a String, so any arithmetic on this amount needs parsing by the caller.
     */
    private String attributionFee;
    /**
     * A second boolean flag, independent of ischeckselect; it defaults to false and is read with
     * isCheck().
     */
    private boolean check;

    public TrainListResponse.TicketType getTicketType() { return ticketType; }
    public void setTicketType(TrainListResponse.TicketType ticketType) { this.ticketType = ticketType; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getIsEmployee() { return isEmployee; }
    public void setIsEmployee(String isEmployee) { this.isEmployee = isEmployee; }
    public String getTmcId() { return tmcId; }
    public void setTmcId(String tmcId) { this.tmcId = tmcId; }
    public String getCorpId() { return corpId; }
    public void setCorpId(String corpId) { this.corpId = corpId; }
    public String getUserEnglishName() { return userEnglishName; }
    public void setUserEnglishName(String userEnglishName) { this.userEnglishName = userEnglishName; }
    public String getEnglishName() { return englishName; }
    public void setEnglishName(String englishName) { this.englishName = englishName; }
    public String getDepartmentName() { return departmentName; }
    public void setDepartmentName(String departmentName) { this.departmentName = departmentName; }
    public String getCostCenterId() { return costCenterId; }
    public void setCostCenterId(String costCenterId) { this.costCenterId = costCenterId; }
    public String getCostCenterName() { return costCenterName; }
    public void setCostCenterName(String costCenterName) { this.costCenterName = costCenterName; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUserPhone() { return userPhone; }
    public void setUserPhone(String userPhone) { this.userPhone = userPhone; }
    public String getIdcardCode() { return idcardCode; }
    public void setIdcardCode(String idcardCode) { this.idcardCode = idcardCode; }
    public String getIdcardType() { return idcardType; }
    public void setIdcardType(String idcardType) { this.idcardType = idcardType; }
    public String getPolicyId() { return policyId; }
    public void setPolicyId(String policyId) { this.policyId = policyId; }
    public String getPolicyName() { return policyName; }
    public void setPolicyName(String policyName) { this.policyName = policyName; }
    public String getOrderRole() { return orderRole; }
    public void setOrderRole(String orderRole) { this.orderRole = orderRole; }
    public String getPinyin() { return pinyin; }
    public void setPinyin(String pinyin) { this.pinyin = pinyin; }
    public String getUserSex() { return userSex; }
    public void setUserSex(String userSex) { this.userSex = userSex; }
    public String getStypetype() { return stypetype; }
    public void setStypetype(String stypetype) { this.stypetype = stypetype; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getCardEndTime() { return cardEndTime; }
    public void setCardEndTime(String cardEndTime) { this.cardEndTime = cardEndTime; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    /**
     * Returns only the ischeckselect flag and never consults check, so the two flags can disagree.
     */
    public boolean ischeckselect() { return ischeckselect; }
    public void setIscheckselect(boolean ischeckselect) { this.ischeckselect = ischeckselect; }
    public String getUserPosition() { return userPosition; }
    public void setUserPosition(String userPosition) { this.userPosition = userPosition; }
    public String getPassengerId() { return passengerId; }
    public void setPassengerId(String passengerId) { this.passengerId = passengerId; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getSex() { return sex; }
    public void setSex(String sex) { this.sex = sex; }
    public String getPassengerUserId() { return passengerUserId; }
    public void setPassengerUserId(String passengerUserId) { this.passengerUserId = passengerUserId; }
    public String getDepartmentId() { return departmentId; }
    public void setDepartmentId(String departmentId) { this.departmentId = departmentId; }
    /**
     * Stores a visibility flag as text; it does not alter userPhone or phone.
     */
    public void setIsShowPhone(String isShowPhone) { this.isShowPhone = isShowPhone; }
    public void setPolicyOvers(List<Tickets.PolicyOvers> policyOvers) { this.policyOvers = policyOvers; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getAttributionFee() { return attributionFee; }
    public boolean isCheck() { return check; }
}
