/*
 * Request body for submitting a flight order. It holds the session and app identity fields and
 * order-level choices: sms, tmcMemo, costType, department, approvalId, cost center, isPrivate,
 * tipConfirmType, vipCode and vipCodeBack, the government-order flag, the authentication type and
 * method, and the express type with its ExpressInfo. It also carries a BKResultData each for Go
 * and Back, and lists of Tickets, Passengers and Contacts. Callers fill it through setters, and
 * only totalAmount and tickets have getters, so those are the two values other code can inspect
 * after building.
 */
package com.dorravo.feiba.fragment.model.bean.ordersign;

import com.dorravo.feiba.fragment.model.bean.BKResultData;

import java.util.List;

public class OrderFlightPost {
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;
    private String sms;
    private String tmcMemo;
    private String costType;
    private String departmentId;
    private String departmentName;
    private String approvalId;
    private String costCenterId;
    private String costCenterName;
    private String isPrivate;
    private String tipConfirmType;
    /**
     * Held as a string, as every amount in these beans is; the getter returns exactly what
     * setTotalAmount stored.
     */
    private String totalAmount;
    private String vipCode;
    private String vipCodeBack;
    /**
     * Flags such as isPrivate and isGovernmentOrder are strings, not booleans, so their serialized
     * form is whatever text the caller sets.
     */
    private String isGovernmentOrder;
    private String authenticationType;
    private String authenticationMethod;
    private String expressType;
    private ExpressInfo expressInfo;
    /**
     * There are two separate BKResultData slots, named Go and Back; either can stay null if its
     * setter is not called.
     */
    private BKResultData bkResultDataGo;
    private BKResultData bkResultDataBack;
    /**
     * The setters for tickets, passengers and contacts store the caller's list object itself, not
     * a copy, so later changes to that list show up in this request.
     */
    private List<Tickets> tickets;
    private List<Passengers> passengers;
    private List<Contacts> contacts;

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

    public void setSms(String sms) {
        this.sms = sms;
    }

    public void setTmcMemo(String tmcMemo) {
        this.tmcMemo = tmcMemo;
    }

    public void setCostType(String costType) {
        this.costType = costType;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setApprovalId(String approvalId) {
        this.approvalId = approvalId;
    }

    public void setCostCenterId(String costCenterId) {
        this.costCenterId = costCenterId;
    }

    public void setCostCenterName(String costCenterName) {
        this.costCenterName = costCenterName;
    }

    public void setIsPrivate(String isPrivate) {
        this.isPrivate = isPrivate;
    }

    public void setTipConfirmType(String tipConfirmType) {
        this.tipConfirmType = tipConfirmType;
    }

    /**
     * Null until setTotalAmount is called; nothing here derives it from the tickets.
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setVipCode(String vipCode) {
        this.vipCode = vipCode;
    }

    public void setVipCodeBack(String vipCodeBack) {
        this.vipCodeBack = vipCodeBack;
    }

    public void setIsGovernmentOrder(String isGovernmentOrder) {
        this.isGovernmentOrder = isGovernmentOrder;
    }

    public void setAuthenticationType(String authenticationType) {
        this.authenticationType = authenticationType;
    }

    public void setAuthenticationMethod(String authenticationMethod) {
        this.authenticationMethod = authenticationMethod;
    }

    public void setExpressType(String expressType) {
        this.expressType = expressType;
    }

    public void setExpressInfo(ExpressInfo expressInfo) {
        this.expressInfo = expressInfo;
    }

    public void setBkResultDataGo(BKResultData bkResultDataGo) {
        this.bkResultDataGo = bkResultDataGo;
    }

    public void setBkResultDataBack(BKResultData bkResultDataBack) {
        this.bkResultDataBack = bkResultDataBack;
    }

    /**
     * Returns the stored list itself, so a caller can edit tickets in place; it is null until
     * setTickets is called.
     */
    public List<Tickets> getTickets() {
        return tickets;
    }

    public void setTickets(List<Tickets> tickets) {
        this.tickets = tickets;
    }

    public void setPassengers(List<Passengers> passengers) {
        this.passengers = passengers;
    }

    public void setContacts(List<Contacts> contacts) {
        this.contacts = contacts;
    }

    /**
     * Delivery details nested under expressInfo: addressId, receiver, receivePhone, address,
     * expressFee and addressType, all strings and, like the outer class, set only.
     */
    public static class ExpressInfo {
        private String addressId;
        private String receiver;
        private String receivePhone;
        private String address;
        private String expressFee;
        private String addressType;

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public void setReceivePhone(String receivePhone) {
            this.receivePhone = receivePhone;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setExpressFee(String expressFee) {
            this.expressFee = expressFee;
        }

        public void setAddressType(String addressType) {
            this.addressType = addressType;
        }
    }
}
