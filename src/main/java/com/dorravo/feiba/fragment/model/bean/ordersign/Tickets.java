/*
 * One ticket line of a flight order: flight and ticket ids, flight type, serial number and seat
 * class. It also holds price parts as strings (price, gpPrice, discount, discountMoney,
 * ticketPrice, vipPrice, buildOilFee, serviceFee), the vipIsSelf flag, a channel info id and a
 * list of PolicyOvers. OrderFlightPost carries these as its tickets list. vipPrice is the only
 * field with a getter, so it is the one value other code can read back after building.
 */
package com.dorravo.feiba.fragment.model.bean.ordersign;

import java.util.List;

public class Tickets {
    private String flightId;
    private String ticketId;
    private String flightType;
    private String serialNumber;
    private String seatClassCode;
    /**
     * Prices are strings, so no arithmetic or rounding happens here; the text that is set is the
     * text that is carried.
     */
    private String price;
    private String gpPrice;
    private String discount;
    private String discountMoney;
    private String ticketPrice;
    private String vipIsSelf;
    private String vipPrice;
    private String buildOilFee;
    private String serviceFee;
    private String channelInfoId;
    /**
     * Null until setPolicyOvers is called; the setter stores the caller's list itself.
     */
    private List<PolicyOvers> policyOvers;

    public void setFlightId(String flightId) {
        this.flightId = flightId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setFlightType(String flightType) {
        this.flightType = flightType;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSeatClassCode(String seatClassCode) {
        this.seatClassCode = seatClassCode;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setGpPrice(String gpPrice) {
        this.gpPrice = gpPrice;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDiscountMoney(String discountMoney) {
        this.discountMoney = discountMoney;
    }

    public void setTicketPrice(String ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public void setVipIsSelf(String vipIsSelf) {
        this.vipIsSelf = vipIsSelf;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public void setBuildOilFee(String buildOilFee) {
        this.buildOilFee = buildOilFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public void setChannelInfoId(String channelInfoId) {
        this.channelInfoId = channelInfoId;
    }

    public void setPolicyOvers(List<PolicyOvers> policyOvers) {
        this.policyOvers = policyOvers;
    }

    /**
     * One policy breach on this ticket, linked to a traveller by passengerUserId. It records
     * policyId and itemId and uses the same overContent, factInfo and overReason names that the
     * approval presenter reads from Policys and labels as policy item content, actual breach and
     * reason.
     */
    public static class PolicyOvers {
        private String passengerUserId;
        private String policyId;
        private String itemId;
        private String overContent;
        private String factInfo;
        private String overReason;

        public void setPassengerUserId(String passengerUserId) {
            this.passengerUserId = passengerUserId;
        }

        public void setPolicyId(String policyId) {
            this.policyId = policyId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setOverContent(String overContent) {
            this.overContent = overContent;
        }

        public void setFactInfo(String factInfo) {
            this.factInfo = factInfo;
        }

        public void setOverReason(String overReason) {
            this.overReason = overReason;
        }
    }
}
