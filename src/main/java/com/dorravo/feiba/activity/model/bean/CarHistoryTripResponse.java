/*
 * Holds one page of trip history: a total-page value and that page's rows, each a past order with
 * its route ends and passenger. Only getters are declared, so fields keep their defaults unless
 * something writes them directly.
 */
package com.dorravo.feiba.activity.model.bean;

import java.util.List;

public class CarHistoryTripResponse {
    /**
     * Kept as a String, so paging logic must parse it and cope with null or non-numeric text.
     */
    private String totalPage;
    private List<CarHistoryTripBean> rows;

    public String getTotalPage() {
        return totalPage;
    }

    public List<CarHistoryTripBean> getRows() {
        return rows;
    }

    /**
     * One past order; every field, createTime included, is a String with a getter only.
     */
    public static class CarHistoryTripBean {
        private String orderId;
        private String orderPayType;
        private String orderType;
        private String orderStatus;
        private String createTime;
        private String startName;
        private String endName;
        private String passengerName;
        private String passengerPhone;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderPayType() {
            return orderPayType;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getStartName() {
            return startName;
        }

        public String getEndName() {
            return endName;
        }

        public String getPassengerName() {
            return passengerName;
        }

        public String getPassengerPhone() {
            return passengerPhone;
        }
    }
}
