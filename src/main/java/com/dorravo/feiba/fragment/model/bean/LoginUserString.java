package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class LoginUserString {
    /**
     * getImages returns this list itself, so changes made to it change this object's state.
     */
    private List<EnterpriseImage> images;
    /**
     * Flag-like fields such as forceModifyPwd and auditIsOpen are Strings, not booleans, so a null
     * means the value was never filled rather than false.
     */
    private String forceModifyPwd;
    private String token;
    private String auditIsOpen;
    private String orderRole;
    private String employeeAttributes;
    private String isFreeTrial;
    private String corpId;
    /**
     * trainFee, hotelFee and the other fee fields below are Strings, so summing them needs
     * parsing, and a null or non-numeric value makes the parse fail.
     */
    private String trainFee;
    private String hotelPayType;
    private String userId;
    private String isOpenAppVersionControl;
    private String tmcId;
    private String tmcName;
    private String accountName;
    private String userName;
    private String userPhone;
    private String userCode;
    private String userPosition;
    private String idCardType;
    private String idCardCode;
    private String departmentId;
    private String departmentName;
    private String policyId;
    private String policyName;
    private String userEmail;
    private String corpName;
    private String corpCode;
    private String payType;
    private String allowAddTemporary;
    private String isChooseCostCenter;
    private String isChooseExpenseBearingDepartment;
    private String costCenterId;
    private String costCenterName;
    /**
     * lastLoginTime and the working-time fields are plain Strings that are never parsed here, so
     * their format is whatever was stored.
     */
    private String lastLoginTime;
    private String tmcWorkingTime;
    private String flybyWorkingTime;
    private String expressType;
    private String tmcTel;
    private String flybyServiceTel;
    private String flybyComplaintTel;
    /**
     * trainIsOpen, hotelIsOpen and carIsOpen are separate String switches for each service;
     * checking one says nothing about the others.
     */
    private String trainIsOpen;
    private String hotelIsOpen;
    private String carIsOpen;
    /**
     * rightIds is a single String rather than a list, so any split into separate ids happens
     * outside this class.
     */
    private String rightIds;
    private String isGovernmentCorp;
    private String trainPayType;
    private String carPayType;
    private String isIndividual;
    private String isAutoCancelPnr;
    private String hotelFee;
    private String passengerId;
    private String travelAuditIsOpen;
    private String allowAddPartner;
    private String approvalRange;
    /**
     * ticketFee through trainChangeFee close the list of String fee fields; none has a default, so
     * each reads null until filled.
     */
    private String ticketFee;
    private String refundFee;
    private String changeFee;
    private String expressFee;
    private String trainRefundFee;
    private String trainChangeFee;

    /**
     * Sets only the token, so an object built this way returns null from every other getter.
     */
    public LoginUserString(String token) {
        this.token = token;
    }

    public List<EnterpriseImage> getImages() { return images; }
    public String getForceModifyPwd() { return forceModifyPwd; }
    public String getToken() { return token; }
    public String getAuditIsOpen() { return auditIsOpen; }
    public String getOrderRole() { return orderRole; }
    public String getEmployeeAttributes() { return employeeAttributes; }
    public String getIsFreeTrial() { return isFreeTrial; }
    public String getCorpId() { return corpId; }
    public String getTrainFee() { return trainFee; }
    public String getHotelPayType() { return hotelPayType; }
    public String getUserId() { return userId; }
    public String getIsOpenAppVersionControl() { return isOpenAppVersionControl; }
    public String getTmcId() { return tmcId; }
    public String getTmcName() { return tmcName; }
    public String getAccountName() { return accountName; }
    public String getUserName() { return userName; }
    public String getUserPhone() { return userPhone; }
    public String getUserCode() { return userCode; }
    public String getUserPosition() { return userPosition; }
    public String getIdCardType() { return idCardType; }
    public String getIdCardCode() { return idCardCode; }
    public String getDepartmentId() { return departmentId; }
    public String getDepartmentName() { return departmentName; }
    public String getPolicyId() { return policyId; }
    public String getPolicyName() { return policyName; }
    public String getUserEmail() { return userEmail; }
    public String getCorpName() { return corpName; }
    public String getCorpCode() { return corpCode; }
    public String getPayType() { return payType; }
    public String getAllowAddTemporary() { return allowAddTemporary; }
    public String getIsChooseCostCenter() { return isChooseCostCenter; }
    public String getIsChooseExpenseBearingDepartment() { return isChooseExpenseBearingDepartment; }
    public String getCostCenterId() { return costCenterId; }
    public String getCostCenterName() { return costCenterName; }
    public String getLastLoginTime() { return lastLoginTime; }
    public String getTmcWorkingTime() { return tmcWorkingTime; }
    public String getFlybyWorkingTime() { return flybyWorkingTime; }
    public String getExpressType() { return expressType; }
    public String getTmcTel() { return tmcTel; }
    public String getFlybyServiceTel() { return flybyServiceTel; }
    public String getFlybyComplaintTel() { return flybyComplaintTel; }
    public String getTrainIsOpen() { return trainIsOpen; }
    public String getHotelIsOpen() { return hotelIsOpen; }
    public String getCarIsOpen() { return carIsOpen; }
    public String getRightIds() { return rightIds; }
    public String getIsGovernmentCorp() { return isGovernmentCorp; }
    public String getTrainPayType() { return trainPayType; }
    public String getCarPayType() { return carPayType; }
    public String getIsIndividual() { return isIndividual; }
    public String getIsAutoCancelPnr() { return isAutoCancelPnr; }
    public String getHotelFee() { return hotelFee; }
    public String getPassengerId() { return passengerId; }
    public String getTravelAuditIsOpen() { return travelAuditIsOpen; }
    public String getAllowAddPartner() { return allowAddPartner; }
    public String getApprovalRange() { return approvalRange; }
    public String getTicketFee() { return ticketFee; }
    public String getRefundFee() { return refundFee; }
    public String getChangeFee() { return changeFee; }
    public String getExpressFee() { return expressFee; }
    public String getTrainRefundFee() { return trainRefundFee; }
    public String getTrainChangeFee() { return trainChangeFee; }

    /**
     * Static nested type for one enterprise image, holding a type and a url with getters only.
     */
    public static class EnterpriseImage {
        private String imageType;
        private String imageUrl;

        public String getImageType() { return imageType; }
        public String getImageUrl() { return imageUrl; }
    }
}
