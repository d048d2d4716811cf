/*
 * Shows each HotelCityInfoBeanString of a search result as one row with its short name; the list,
 * counting, row reuse and changeData all come from SearchResultAdapter.
 */
package com.dorravo.feiba.widget.citylist.adapter;

import android.content.Context;

import com.dorravo.feiba.fragment.model.bean.HotelCityInfoBeanString;

import java.util.List;

/**
 * Search results of the hotel city list, by short name.
 */
public class ResultHotelCityListAdapter extends SearchResultAdapter<HotelCityInfoBeanString> {

    public ResultHotelCityListAdapter(Context context, List<HotelCityInfoBeanString> list) {
        super(context, list);
    }

    @Override
    protected String nameOf(HotelCityInfoBeanString item) {
        return item.getShortName();
    }
}
