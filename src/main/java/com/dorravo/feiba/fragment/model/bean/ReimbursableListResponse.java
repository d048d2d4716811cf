/*
 * Holds one page of reimbursement rows with a page count; totalPage is an int and reads 0 when
 * never filled.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class ReimbursableListResponse {
    private int totalPage;
    private List<ReimbursableResponse> rows;

    public int getTotalPage() { return totalPage; }
    public List<ReimbursableResponse> getRows() { return rows; }
}
