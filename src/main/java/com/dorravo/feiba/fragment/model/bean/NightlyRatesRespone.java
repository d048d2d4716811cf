/*
 * One night's date and member price, both kept as strings.
 */
package com.dorravo.feiba.fragment.model.bean;

public class NightlyRatesRespone {
    private String memberPrice;
    private String date;

    public String getMemberPrice() { return memberPrice; }
    public String getDate() { return date; }
}
