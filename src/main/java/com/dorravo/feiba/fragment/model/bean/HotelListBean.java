/*
 * Read-only page of HotelData entries. countPage is text and must be parsed before any paging
 * arithmetic.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class HotelListBean {
    private String countPage;
    private List<HotelData> hotelData;

    public String getCountPage() { return countPage; }
    public List<HotelData> getHotelData() { return hotelData; }
}
