/*
 * Read-only wrapper around a list of HotelCityInfoBeanString entries, which is null when never
 * filled.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class HotelCityListBeanString {
    private List<HotelCityInfoBeanString> districtData;

    public List<HotelCityInfoBeanString> getDistrictData() { return districtData; }
}
