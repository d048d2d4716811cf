package com.dorravo.feiba.widget.citylist.adapter;

import android.content.Context;

import com.dorravo.feiba.utils.sqlite.bean.CityList;

import java.util.List;

/**
 * Grid of the hotel cities chosen before; shown like the hot cities.
 */
public class CityListhisAdapter extends HotCityGridAdapter {

    public CityListhisAdapter(Context context, List<CityList> cities) {
        super(context, cities);
    }
}
