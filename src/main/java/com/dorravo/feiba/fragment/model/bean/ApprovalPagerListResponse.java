/*
 * Wraps one page of ApprovalListResponse rows with the page count, which is a String and must be
 * parsed before numeric use.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class ApprovalPagerListResponse {
    private String totalPage;
    private List<ApprovalListResponse> rows;

    public String getTotalPage() { return totalPage; }
    public List<ApprovalListResponse> getRows() { return rows; }
}
