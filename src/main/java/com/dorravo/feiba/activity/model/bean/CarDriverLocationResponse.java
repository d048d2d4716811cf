/*
 * Read-only driver position. The primitive doubles have no setter, so a missing coordinate reads
 * as 0.0.
 */
package com.dorravo.feiba.activity.model.bean;

public class CarDriverLocationResponse {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
