package com.dorravo.feiba.utils.sqlite.bean;

public class DepartmentBean {
    private String departmentId;
    private String departmentName;

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }
}
