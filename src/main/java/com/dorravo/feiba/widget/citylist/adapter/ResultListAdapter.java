package com.dorravo.feiba.widget.citylist.adapter;

import android.content.Context;

import com.dorravo.feiba.fragment.model.bean.CityListBeanString;

import java.util.List;

/**
 * Search results of the flight city list, by city name.
 */
public class ResultListAdapter extends SearchResultAdapter<CityListBeanString> {

    public ResultListAdapter(Context context, List<CityListBeanString> list) {
        super(context, list);
    }

    @Override
    protected String nameOf(CityListBeanString item) {
        return item.getCityName();
    }
}
