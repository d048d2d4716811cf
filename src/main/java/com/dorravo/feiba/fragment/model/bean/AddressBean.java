/*
 * Pairs a display text with a latitude and longitude; toString returns only the text, so list
 * widgets that render items through toString, such as an ArrayAdapter, show that text.
 */
package com.dorravo.feiba.fragment.model.bean;

public class AddressBean {
    private String text;
    private double latitude;
    private double longitude;

    public AddressBean(double latitude, double longitude, String text) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.text = text;
    }

    public String getText() { return text; }

    @Override
    public String toString() { return text; }
}
