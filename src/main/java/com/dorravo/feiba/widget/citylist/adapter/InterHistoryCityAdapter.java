package com.dorravo.feiba.widget.citylist.adapter;

import android.content.Context;

import com.dorravo.feiba.utils.sqlite.bean.TrainCityList;

import java.util.List;

/**
 * Grid of the international cities chosen before; shown like the hot cities.
 */
public class InterHistoryCityAdapter extends HotCityGridAdapter {

    public InterHistoryCityAdapter(Context context, List<TrainCityList> cities) {
        super(context);
        if (cities != null) {
            for (TrainCityList city : cities) {
                addName(city.getName());
            }
        }
    }
}
