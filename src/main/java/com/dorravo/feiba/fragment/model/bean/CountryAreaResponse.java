/*
 * Holds one String, nameCn, for a country or area entry, with a getter.
 */
package com.dorravo.feiba.fragment.model.bean;

public class CountryAreaResponse {
    private String nameCn;

    public String getNameCn() { return nameCn; }
}
