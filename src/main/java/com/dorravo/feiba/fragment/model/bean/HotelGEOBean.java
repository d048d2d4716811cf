/*
 * Read-only grouping of three location lists (district, business and building), each built from a
 * small nested type that holds a locationName and a locationCode.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class HotelGEOBean {
    /**
     * Each list getter returns the stored reference, or null when the list was never filled.
     */
    private List<DistrictData> districtData;
    private List<BusinessData> businessData;
    private List<BuildingData> buildingData;

    public List<DistrictData> getDistrictData() { return districtData; }
    public List<BusinessData> getBusinessData() { return businessData; }
    public List<BuildingData> getBuildingData() { return buildingData; }

    /**
     * In all three nested types, locationCode has a setter but no getter, so once set it cannot be
     * read back through these classes; only locationName is readable.
     */
    public static class BuildingData {
        private String locationName;
        private String locationCode;

        public String getLocationName() { return locationName; }
        public void setLocationName(String locationName) { this.locationName = locationName; }
        public void setLocationCode(String locationCode) { this.locationCode = locationCode; }
    }

    public static class BusinessData {
        private String locationCode;
        private String locationName;

        public void setLocationCode(String locationCode) { this.locationCode = locationCode; }
        public String getLocationName() { return locationName; }
        public void setLocationName(String locationName) { this.locationName = locationName; }
    }

    public static class DistrictData {
        private String locationName;
        private String locationCode;

        public String getLocationName() { return locationName; }
        public void setLocationName(String locationName) { this.locationName = locationName; }
        public void setLocationCode(String locationCode) { this.locationCode = locationCode; }
    }
}
