/*
 * A named location whose latitude and longitude are both kept as strings, so they need parsing
 * before any arithmetic.
 */
package com.dorravo.feiba.fragment.model.bean;

public class NavigationBean {
    private String locationName;
    private String latitude;
    private String longitude;

    public String getLocationName() { return locationName; }
    public String getLatitude() { return latitude; }
    public String getLongitude() { return longitude; }
}
