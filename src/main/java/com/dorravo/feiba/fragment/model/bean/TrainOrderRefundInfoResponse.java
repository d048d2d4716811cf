/*
 * Read-only result listing refund entries, each with refund price, name and unit price, plus a
 * total kept as text.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class TrainOrderRefundInfoResponse {
    private List<RefundListInfo> refundList;
    private String total;

    public List<RefundListInfo> getRefundList() { return refundList; }
    public String getTotal() { return total; }

    /**
     * Static nested, so entries exist without an outer instance. Prices stay Strings and need
     * parsing before arithmetic.
     */
    public static class RefundListInfo {
        private String refundPrice;
        private String name;
        private String unitPrice;

        public String getRefundPrice() { return refundPrice; }
        public String getName() { return name; }
        public String getUnitPrice() { return unitPrice; }
    }
}
