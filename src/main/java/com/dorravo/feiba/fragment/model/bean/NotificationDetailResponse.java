/*
 * One page of message-center entries plus the total page count, which is held as a string.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class NotificationDetailResponse {
    private String totalPage;
    private List<MessageCenterListResponse> rows;

    public String getTotalPage() { return totalPage; }
    public List<MessageCenterListResponse> getRows() { return rows; }
}
