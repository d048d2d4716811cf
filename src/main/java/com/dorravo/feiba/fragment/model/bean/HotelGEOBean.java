package com.dorravo.feiba.fragment.model.bean;

public class HotelGEOBean {
    private String districtData;
    private String businessData;
    private String buildingData;

    public String getDistrictData() {
        return districtData;
    }

    public String getBusinessData() {
        return businessData;
    }

    public String getBuildingData() {
        return buildingData;
    }

    public static class BuildingData {
    }

    public static class BusinessData {
    }

    public static class DistrictData {
    }
}
