/*
 * Summary of one order for the order list: identity, descriptive text, flags, route endpoints,
 * price and, for flights, two optional lists of legs. Both lists start null and stay so when
 * absent, so code that walks them must check for null before iterating. The class and both element
 * types implement Serializable, so an instance can pass through Java serialization provided the
 * list objects stored in it are serializable too.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;
import java.util.List;

public class OrderListHomeResponse implements Serializable {
    private String orderId;
    private String orderName;
    private String orderDes;
    private String orderTimeDes;
    private String isViolation;
    private String isPrivate;
    private String orderStatus;
    private String businessType;
    private String channelName;
    private String origin;
    private String destination;
    private String orderStatusDoc;
    private String orderSource;
    /**
     * Detailed legs as OrderFlightTransferBean, held apart from intlFlightVoyageDatas, which
     * carries a lighter city-and-number view.
     */
    private List<OrderFlightTransferBean> orderFlightTransferModelList;
    private List<IntlFlightVoyageDatas> intlFlightVoyageDatas;
    private String orderPrice;

    public String getOrderId() { return orderId; }
    public String getOrderName() { return orderName; }
    public String getOrderDes() { return orderDes; }
    public String getOrderTimeDes() { return orderTimeDes; }
    public String getIsViolation() { return isViolation; }
    public String getIsPrivate() { return isPrivate; }
    public String getOrderStatus() { return orderStatus; }
    public String getBusinessType() { return businessType; }
    public String getChannelName() { return channelName; }
    public String getOrigin() { return origin; }
    public String getDestination() { return destination; }
    public String getOrderStatusDoc() { return orderStatusDoc; }
    public String getOrderSource() { return orderSource; }
    public List<OrderFlightTransferBean> getOrderFlightTransferModelList() { return orderFlightTransferModelList; }
    public List<IntlFlightVoyageDatas> getIntlFlightVoyageDatas() { return intlFlightVoyageDatas; }
    public String getOrderPrice() { return orderPrice; }

    /**
     * Light leg summary with cities, flight number and serialNumber; it is Serializable so it does
     * not break serialization of the enclosing order.
     */
    public static class IntlFlightVoyageDatas implements Serializable {
        private String arrCityName;
        private String depCityName;
        private String flightNumber;
        private String serialNumber;

        public String getArrCityName() { return arrCityName; }
        public String getDepCityName() { return depCityName; }
        public String getFlightNumber() { return flightNumber; }
        public String getSerialNumber() { return serialNumber; }
    }
}
