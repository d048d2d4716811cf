/*
 * Holds a name fixed at construction; with no getter or setter, the shown code never reads or
 * changes it.
 */
package com.dorravo.feiba.fragment.model.bean;

public class SelectMessageBean {
    private String name;

    public SelectMessageBean(String name) {
        this.name = name;
    }
}
