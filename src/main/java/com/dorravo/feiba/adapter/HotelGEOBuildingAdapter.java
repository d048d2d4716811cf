/*
 * Lists HotelGEOBean.BuildingData items by location name; an item of any other type makes the cast
 * throw.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;

import com.dorravo.feiba.fragment.model.bean.HotelGEOBean;

public class HotelGEOBuildingAdapter extends SearchHistoryAdapter {
    public HotelGEOBuildingAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getTitle(Object item) {
        return ((HotelGEOBean.BuildingData) item).getLocationName();
    }
}
