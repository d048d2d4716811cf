/*
 * Lists nearby drivers, each given only as a latitude and longitude pair; a missing list stays
 * null, not empty.
 */
package com.dorravo.feiba.activity.model.bean;

import java.util.List;

public class CarQueryNearByDriverResponse {
    private List<DriverDetail> detail;

    public List<DriverDetail> getDetail() {
        return detail;
    }

    /**
     * Coordinates are doubles, so an absent value reads as 0.0.
     */
    public static class DriverDetail {
        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
