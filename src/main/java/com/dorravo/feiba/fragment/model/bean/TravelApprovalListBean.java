/*
 * Read-only page of approval rows. totalPage is an int, so it reads 0 rather than null when unset.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class TravelApprovalListBean {
    private int totalPage;
    private List<TravelApprovalListResponse> rows;

    public int getTotalPage() { return totalPage; }
    public List<TravelApprovalListResponse> getRows() { return rows; }
}
