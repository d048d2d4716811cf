/*
 * Name and phone pair filled by callers and carried in the contacts list of OrderFlightPost.
 */
package com.dorravo.feiba.fragment.model.bean.ordersign;

public class Contacts {
    private String name;
    private String phone;

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
