/*
 * Holds one id string, readable but not settable from code.
 */
package com.dorravo.feiba.fragment.model.bean;

public class AirLists {
    private String id;

    public String getId() { return id; }
}
