/*
 * Holds a place's name and address, both set once through the constructor, with the address read
 * back through its getter.
 */
package com.dorravo.feiba.fragment.model.bean;

public class ChooseToPlaceBean {
    private String address;
    private String name;

    /**
     * The argument order is name then address, the reverse of the field order above.
     */
    public ChooseToPlaceBean(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getAddress() { return address; }
}
