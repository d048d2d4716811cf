/*
 * Three message counters from a response; as int fields they read 0 when absent.
 */
package com.dorravo.feiba.fragment.model.bean;

public class UserMessageNumResponse {
    private int sysNum;
    private int orderNum;
    private int auditNum;

    public int getSysNum() { return sysNum; }
    public int getOrderNum() { return orderNum; }
    public int getAuditNum() { return auditNum; }
}
