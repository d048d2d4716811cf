/*
 * Holds one operation log entry, a time and a description, both as read-only text.
 */
package com.dorravo.feiba.fragment.model.bean;

public class RefundChangeOperateDetailsResponse {
    private String operateTime;
    private String operateInfo;

    public String getOperateTime() { return operateTime; }
    public String getOperateInfo() { return operateInfo; }
}
