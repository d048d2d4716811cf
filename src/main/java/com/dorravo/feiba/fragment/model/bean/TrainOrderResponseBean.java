/*
 * Read-only page of order rows. Its total page count is a String, null until filled, unlike the
 * int in TravelApprovalListBean.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class TrainOrderResponseBean {
    private String totalPage;
    private List<TrainOrderListResponseBean> rows;

    public String getTotalPage() { return totalPage; }
    public List<TrainOrderListResponseBean> getRows() { return rows; }
}
