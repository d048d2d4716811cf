package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * The class itself is not Serializable, although its nested Policys is, so Java serialization of a
 * whole instance throws NotSerializableException while Policys objects can be written on their
 * own.
 */
public class OrderDetailBeanResponse {
    /**
     * Departure and destination each have a city name, airport name, terminal, time and a code
     * field; times and dates are Strings and are never parsed here.
     */
    private String departureTime;
    private String mainClassName;
    private String departureCityName;
    private String destinationCityName;
    private String destinationTime;
    private String departureTerminal;
    private String departure;
    private String departureAirportName;
    /**
     * isShare sits beside two sets of carrier fields, the main ones and the plain ones; the class
     * never chooses between them, so readers pick the set themselves.
     */
    private String isShare;
    private String mainAirlineShortName;
    private String mainFlightNumber;
    private String airlineShortName;
    private String flightNumber;
    private String planeType;
    private String destinationTerminal;
    private String destination;
    private String destinationAirportName;
    /**
     * rule is a single Rule object that stays null unless filled, and its getters return String
     * policy texts.
     */
    private Rule rule;
    private String qunarCode;
    private String channelId;
    private String orderId;
    private String flightId;
    /**
     * isPrivate, costType, costCenterName and departmentName are order-level cost fields, while
     * Passengers carries its own cost attribution names and attributionFee for each person.
     */
    private String isPrivate;
    private String costType;
    private String costCenterName;
    private String departmentName;
    /**
     * Each insurances row carries an orderPassengerId, so filtering this list by a passenger's
     * orderPassengerId gives that passenger's rows.
     */
    private List<Insurances> insurances;
    /**
     * discountMoney and orderPay are BigDecimal and stay null until filled, so arithmetic on them
     * needs a null check first.
     */
    private BigDecimal discountMoney;
    private BigDecimal orderPay;
    private String orderNumber;
    private String flightDate;
    /**
     * Flag fields such as isShowChangePayButton, isGovernmentOrder, isOpenRefundChange, vipIsSelf
     * and isStop are Strings, so they are tested by string comparison and may be null.
     */
    private String isShowChangePayButton;
    private String isGovernmentOrder;
    private List<OrderFlightTransferBean> orderFlightTransferModelList;
    /**
     * orderStatus and orderStatusDoc are separate Strings, and nothing here keeps them consistent.
     */
    private String orderStatus;
    private String confirmed;
    private String reservePersondId;
    private String orderStatusDoc;
    private String isOpenRefundChange;
    private String tmcTel;
    private String airlineCode;
    private String createTime;
    private String groupOrderNumber;
    private String vipIsSelf;
    private String corpVipCode;
    private String authenticationType;
    private String authenticationMethod;
    private String isStop;
    private List<StopoverInfo> stopoverInfo;
    /**
     * orderPayType and payLimitTime are Strings; payLimitTime is never parsed or compared with a
     * clock in this class.
     */
    private String orderPayType;
    private String tmcMemo;
    /**
     * passengers, contact and express are filled independently; contact holds one Contacts object
     * despite the plural type name, and express holds an ExpressInfo.
     */
    private List<Passengers> passengers;
    private Contacts contact;
    private ExpressInfo express;
    private String payLimitTime;
    /**
     * Each policys row has a passengerId, the same field name as in Passengers, so a person's
     * notes are found by comparing those Strings.
     */
    private List<Policys> policys;
    /**
     * oilTax, buildFee, ticketPrice and serviceFee sit beside four child-prefixed amounts, and the
     * class sums none of them, so a total such as ticketPrice 500 plus buildFee 50 plus oilTax 20
     * giving 570 is built by the caller with add, after checking each value for null.
     */
    private BigDecimal oilTax;
    private BigDecimal buildFee;
    private BigDecimal ticketPrice;
    private BigDecimal serviceFee;
    private BigDecimal childVipPrice;
    private BigDecimal childPatPrice;
    private BigDecimal childBuildFee;
    private BigDecimal childOilTax;
    /**
     * insuranceDetails uses InsuranceDetails, whose select flag is writable, so an order's
     * insurance groups can be toggled in place through this list.
     */
    private List<InsuranceDetails> insuranceDetails;

    public String getDepartureTime() { return departureTime; }
    public String getMainClassName() { return mainClassName; }
    public String getDepartureCityName() { return departureCityName; }
    public String getDestinationCityName() { return destinationCityName; }
    public String getDestinationTime() { return destinationTime; }
    public String getDepartureTerminal() { return departureTerminal; }
    public String getDeparture() { return departure; }
    public String getDepartureAirportName() { return departureAirportName; }
    public String getIsShare() { return isShare; }
    public String getMainAirlineShortName() { return mainAirlineShortName; }
    public String getMainFlightNumber() { return mainFlightNumber; }
    public String getAirlineShortName() { return airlineShortName; }
    public String getFlightNumber() { return flightNumber; }
    public String getPlaneType() { return planeType; }
    public String getDestinationTerminal() { return destinationTerminal; }
    public String getDestination() { return destination; }
    public String getDestinationAirportName() { return destinationAirportName; }
    public Rule getRule() { return rule; }
    public String getQunarCode() { return qunarCode; }
    public String getChannelId() { return channelId; }
    public String getOrderId() { return orderId; }
    public String getFlightId() { return flightId; }
    public String getIsPrivate() { return isPrivate; }
    public String getCostType() { return costType; }
    public String getCostCenterName() { return costCenterName; }
    public String getDepartmentName() { return departmentName; }
    public List<Insurances> getInsurances() { return insurances; }
    public BigDecimal getDiscountMoney() { return discountMoney; }
    public BigDecimal getOrderPay() { return orderPay; }
    public String getOrderNumber() { return orderNumber; }
    public String getFlightDate() { return flightDate; }
    public String getIsShowChangePayButton() { return isShowChangePayButton; }
    public String getIsGovernmentOrder() { return isGovernmentOrder; }
    public List<OrderFlightTransferBean> getOrderFlightTransferModelList() { return orderFlightTransferModelList; }
    public String getOrderStatus() { return orderStatus; }
    public String getConfirmed() { return confirmed; }
    public String getReservePersondId() { return reservePersondId; }
    public String getOrderStatusDoc() { return orderStatusDoc; }
    public String getIsOpenRefundChange() { return isOpenRefundChange; }
    public String getTmcTel() { return tmcTel; }
    public String getAirlineCode() { return airlineCode; }
    public String getCreateTime() { return createTime; }
    public String getGroupOrderNumber() { return groupOrderNumber; }
    public String getVipIsSelf() { return vipIsSelf; }
    public String getCorpVipCode() { return corpVipCode; }
    public String getAuthenticationType() { return authenticationType; }
    public String getAuthenticationMethod() { return authenticationMethod; }
    public String getIsStop() { return isStop; }
    public List<StopoverInfo> getStopoverInfo() { return stopoverInfo; }
    public String getOrderPayType() { return orderPayType; }
    public String getTmcMemo() { return tmcMemo; }
    public List<Passengers> getPassengers() { return passengers; }
    public Contacts getContact() { return contact; }
    public ExpressInfo getExpress() { return express; }
    public String getPayLimitTime() { return payLimitTime; }
    public List<Policys> getPolicys() { return policys; }
    public BigDecimal getOilTax() { return oilTax; }
    public BigDecimal getBuildFee() { return buildFee; }
    public BigDecimal getTicketPrice() { return ticketPrice; }
    public BigDecimal getServiceFee() { return serviceFee; }
    public BigDecimal getChildVipPrice() { return childVipPrice; }
    public BigDecimal getChildPatPrice() { return childPatPrice; }
    public BigDecimal getChildBuildFee() { return childBuildFee; }
    public BigDecimal getChildOilTax() { return childOilTax; }
    public List<InsuranceDetails> getInsuranceDetails() { return insuranceDetails; }

    /**
     * Record for one passenger, with setters for every field except the last three cost
     * attribution fields, which can only be read.
     */
    public static class Passengers {
        /**
         * orderPassengerId and passengerId are two distinct ids; the first shares its name with
         * Insurances and InsuranceRefundInfo, the second with Policys.
         */
        private String orderPassengerId;
        private String name;
        private String idcardType;
        private String idcardCode;
        private String passengerId;
        private String sex;
        private String birthday;
        private String departmentName;
        private String costCenterName;
        private String phone;
        /**
         * flightSegmentFee is a String, unlike the outer BigDecimal fares, so it must be parsed
         * before it can join any BigDecimal sum.
         */
        private String flightSegmentFee;
        private String isPrimary;
        /**
         * type and passengerType are two separate Strings and isPrimary is a String flag; setting
         * one never updates another.
         */
        private String type;
        private String passengerUserId;
        private String orderNumber;
        private String orderId;
        /**
         * refundId, changeId, ticketId, ticketNumber and ticketStatus stay null until set, and
         * nothing here checks that they agree with each other.
         */
        private String refundId;
        private String changeId;
        private String ticketId;
        private String ticketNumber;
        private String ticketStatus;
        private String passengerType;
        private String desc;
        private String costAttributionCostCenterName;
        private String costAttributionDepartmentName;
        /**
         * attributionFee is a String amount with no setter, like the two cost attribution names
         * above it.
         */
        private String attributionFee;

        public String getOrderPassengerId() { return orderPassengerId; }
        public void setOrderPassengerId(String orderPassengerId) { this.orderPassengerId = orderPassengerId; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getIdcardType() { return idcardType; }
        public void setIdcardType(String idcardType) { this.idcardType = idcardType; }
        public String getIdcardCode() { return idcardCode; }
        public void setIdcardCode(String idcardCode) { this.idcardCode = idcardCode; }
        public String getPassengerId() { return passengerId; }
        public void setPassengerId(String passengerId) { this.passengerId = passengerId; }
        public String getSex() { return sex; }
        public void setSex(String sex) { this.sex = sex; }
        public String getBirthday() { return birthday; }
        public void setBirthday(String birthday) { this.birthday = birthday; }
        public String getDepartmentName() { return departmentName; }
        public void setDepartmentName(String departmentName) { this.departmentName = departmentName; }
        public String getCostCenterName() { return costCenterName; }
        public void setCostCenterName(String costCenterName) { this.costCenterName = costCenterName; }
        public String getPhone() { return phone; }
        public void setPhone(String phone) { this.phone = phone; }
        public String getFlightSegmentFee() { return flightSegmentFee; }
        public void setFlightSegmentFee(String flightSegmentFee) { this.flightSegmentFee = flightSegmentFee; }
        public String getIsPrimary() { return isPrimary; }
        public void setIsPrimary(String isPrimary) { this.isPrimary = isPrimary; }
        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public String getPassengerUserId() { return passengerUserId; }
        public void setPassengerUserId(String passengerUserId) { this.passengerUserId = passengerUserId; }
        public String getOrderNumber() { return orderNumber; }
        public void setOrderNumber(String orderNumber) { this.orderNumber = orderNumber; }
        public String getOrderId() { return orderId; }
        public void setOrderId(String orderId) { this.orderId = orderId; }
        public String getRefundId() { return refundId; }
        public void setRefundId(String refundId) { this.refundId = refundId; }
        public String getChangeId() { return changeId; }
        public void setChangeId(String changeId) { this.changeId = changeId; }
        public String getTicketId() { return ticketId; }
        public void setTicketId(String ticketId) { this.ticketId = ticketId; }
        public String getTicketNumber() { return ticketNumber; }
        public void setTicketNumber(String ticketNumber) { this.ticketNumber = ticketNumber; }
        public String getTicketStatus() { return ticketStatus; }
        public void setTicketStatus(String ticketStatus) { this.ticketStatus = ticketStatus; }
        public String getPassengerType() { return passengerType; }
        public void setPassengerType(String passengerType) { this.passengerType = passengerType; }
        public String getDesc() { return desc; }
        public void setDesc(String desc) { this.desc = desc; }
        public String getCostAttributionCostCenterName() { return costAttributionCostCenterName; }
        public String getCostAttributionDepartmentName() { return costAttributionDepartmentName; }
        public String getAttributionFee() { return attributionFee; }
    }

    /**
     * Insurance row in which number is a String count and unitPrice a BigDecimal, so a line total
     * needs new BigDecimal(number) first; for example number "2" times unitPrice 30 gives 60
     * through multiply.
     */
    public static class Insurances {
        private String orderPassengerId;
        private String number;
        private BigDecimal unitPrice;
        private String insuranceId;
        private String insuranceName;

        public String getOrderPassengerId() { return orderPassengerId; }
        public String getNumber() { return number; }
        public BigDecimal getUnitPrice() { return unitPrice; }
        public String getInsuranceId() { return insuranceId; }
        public String getInsuranceName() { return insuranceName; }
    }

    /**
     * Policy note for one passenger with overReason, overContent, factInfo and policyName; only
     * overContent and factInfo can be replaced after filling.
     */
    public static class Policys implements Serializable {
        private String overReason;
        private String passengerId;
        private String overContent;
        private String factInfo;
        private String policyName;

        public String getOverReason() { return overReason; }
        public String getPassengerId() { return passengerId; }
        public String getOverContent() { return overContent; }
        public void setOverContent(String overContent) { this.overContent = overContent; }
        public String getFactInfo() { return factInfo; }
        public void setFactInfo(String factInfo) { this.factInfo = factInfo; }
        public String getPolicyName() { return policyName; }
    }

    /**
     * Single contact with a phone and a name, both read only.
     */
    public static class Contacts {
        private String phone;
        private String name;

        public String getPhone() { return phone; }
        public String getName() { return name; }
    }

    /**
     * Delivery details with receiver, address, phone and expressCost, all Strings, so expressCost
     * needs parsing before it can join BigDecimal totals.
     */
    public static class ExpressInfo {
        private String receiver;
        private String address;
        private String receivePhone;
        private String expressCost;

        public String getReceiver() { return receiver; }
        public String getAddress() { return address; }
        public String getReceivePhone() { return receivePhone; }
        public String getExpressCost() { return expressCost; }
    }

    /**
     * Fare rules as text: sign, change and refund policies, baggage info and an isChange String
     * flag, all read only.
     */
    public static class Rule {
        private String signPolicy;
        private String isChange;
        private String changePolicy;
        private String refundPolicy;
        private String baggageInfo;

        public String getSignPolicy() { return signPolicy; }
        public String getIsChange() { return isChange; }
        public String getChangePolicy() { return changePolicy; }
        public String getRefundPolicy() { return refundPolicy; }
        public String getBaggageInfo() { return baggageInfo; }
    }
}
