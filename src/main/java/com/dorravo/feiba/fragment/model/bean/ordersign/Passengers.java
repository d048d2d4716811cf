/*
 * Describes one traveller in an order: user and passenger ids, name and flight passenger name,
 * phone, identity document type, code and end time, English name, birthday, three card arrays and
 * a list of nested Insurances. It is used as the passengers list of OrderFlightPost. userId,
 * passengerId and name have getters, and the other fields are set only.
 */
package com.dorravo.feiba.fragment.model.bean.ordersign;

import java.util.List;

public class Passengers {
    private String userId;
    private String passengerId;
    private String name;
    /**
     * This is set separately from name, so the name used for the flight can differ from name.
     */
    private String flightPassengerName;
    private String phone;
    private String idcardType;
    private String idcardCode;
    private String cardEndTime;
    private String englishName;
    private String birthday;
    /**
     * cardId is a boxed Integer array, so its entries can be null, while cardName and cardNumber
     * are String arrays. Each setter stores the caller's array itself, not a copy.
     */
    private Integer[] cardId;
    private String[] cardName;
    private String[] cardNumber;
    private List<Insurances> insurances;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPassengerId() {
        return passengerId;
    }

    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFlightPassengerName(String flightPassengerName) {
        this.flightPassengerName = flightPassengerName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setIdcardType(String idcardType) {
        this.idcardType = idcardType;
    }

    public void setIdcardCode(String idcardCode) {
        this.idcardCode = idcardCode;
    }

    public void setCardEndTime(String cardEndTime) {
        this.cardEndTime = cardEndTime;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCardId(Integer[] cardId) {
        this.cardId = cardId;
    }

    public void setCardName(String[] cardName) {
        this.cardName = cardName;
    }

    public void setCardNumber(String[] cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setInsurances(List<Insurances> insurances) {
        this.insurances = insurances;
    }

    /**
     * One insurance attached to this passenger, with insuranceId, insuranceName, unitPrice and
     * serialNumber. Only insuranceId can be read back, through getInsuranceId.
     */
    public static class Insurances {
        private String insuranceId;
        private String insuranceName;
        private String unitPrice;
        private String serialNumber;

        public String getInsuranceId() {
            return insuranceId;
        }

        public void setInsuranceId(String insuranceId) {
            this.insuranceId = insuranceId;
        }

        public void setInsuranceName(String insuranceName) {
            this.insuranceName = insuranceName;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }
    }
}
