package com.dorravo.feiba.fragment.model.bean;

public class ApprovalPagerListResponse {
    private String totalPage;
    private String rows;

    public String getTotalPage() {
        return totalPage;
    }

    public String getRows() {
        return rows;
    }
}
