package com.dorravo.feiba.widget.citylist.adapter;

import android.content.Context;

import com.dorravo.feiba.utils.sqlite.bean.TrainCityList;

import java.util.List;

/**
 * Grid of the train stations chosen before; shown like the hot cities.
 */
public class TrainCityHostoryAdapter extends InterHistoryCityAdapter {

    public TrainCityHostoryAdapter(Context context, List<TrainCityList> cities) {
        super(context, cities);
    }
}
