/*
 * Describes one train in a search result. It holds stations, train code, departure and arrival
 * times, travel time, a floor price, a card-support flag, a train type, two station-count texts,
 * and a list of seat types with ticket counts and price ranges. Every field, including those of
 * the nested TicketType, is readable and writable, so a result can be filled or adjusted after it
 * is received.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.math.BigDecimal;
import java.util.List;

public class TrainListResponse {
    private String fromStation;
    private String arriveStation;
    private String trainCode;
    private String fromTime;
    private List<TicketType> ticketType;
    private String arriveTime;
    private String costTime;
    /**
     * floorPrice is stored on its own and is not computed from ticketType here. If only one of the
     * two is changed, it can disagree with the lowest lowestPrice in the list.
     */
    private BigDecimal floorPrice;
    private String isSupportCard;
    private String trainType;
    private String buySomeMoreStationNum;
    private String buyLessStationNum;

    public String getFromStation() { return fromStation; }
    public String getArriveStation() { return arriveStation; }
    public String getTrainCode() { return trainCode; }
    public String getFromTime() { return fromTime; }
    public List<TicketType> getTicketType() { return ticketType; }
    public String getArriveTime() { return arriveTime; }
    public String getCostTime() { return costTime; }
    /**
     * BigDecimal's equals() compares scale, so 100.0 and 100.00 are unequal under it. Use
     * compareTo() when comparing prices.
     */
    public BigDecimal getFloorPrice() { return floorPrice; }
    public String getIsSupportCard() { return isSupportCard; }
    public String getTrainType() { return trainType; }
    public String getBuySomeMoreStationNum() { return buySomeMoreStationNum; }
    public String getBuyLessStationNum() { return buyLessStationNum; }
    public void setFromStation(String fromStation) { this.fromStation = fromStation; }
    public void setArriveStation(String arriveStation) { this.arriveStation = arriveStation; }
    public void setTrainCode(String trainCode) { this.trainCode = trainCode; }
    public void setFromTime(String fromTime) { this.fromTime = fromTime; }
    public void setTicketType(List<TicketType> ticketType) { this.ticketType = ticketType; }
    public void setArriveTime(String arriveTime) { this.arriveTime = arriveTime; }
    public void setCostTime(String costTime) { this.costTime = costTime; }
    public void setFloorPrice(BigDecimal floorPrice) { this.floorPrice = floorPrice; }
    public void setIsSupportCard(String isSupportCard) { this.isSupportCard = isSupportCard; }
    public void setTrainType(String trainType) { this.trainType = trainType; }
    public void setBuySomeMoreStationNum(String buySomeMoreStationNum) { this.buySomeMoreStationNum = buySomeMoreStationNum; }
    public void setBuyLessStationNum(String buyLessStationNum) { this.buyLessStationNum = buyLessStationNum; }

    /**
     * Holds one seat type of the train. ticketNum is text, so a count such as "0" must be parsed
     * before any numeric test. Nothing here keeps lowestPrice at or below highestPrice.
     */
    public static class TicketType {
        private String ticketNum;
        private String seatType;
        private BigDecimal lowestPrice;
        private BigDecimal highestPrice;

        public String getTicketNum() { return ticketNum; }
        public String getSeatType() { return seatType; }
        public BigDecimal getLowestPrice() { return lowestPrice; }
        public BigDecimal getHighestPrice() { return highestPrice; }
        public void setTicketNum(String ticketNum) { this.ticketNum = ticketNum; }
        public void setSeatType(String seatType) { this.seatType = seatType; }
        public void setLowestPrice(BigDecimal lowestPrice) { this.lowestPrice = lowestPrice; }
        public void setHighestPrice(BigDecimal highestPrice) { this.highestPrice = highestPrice; }
    }
}
