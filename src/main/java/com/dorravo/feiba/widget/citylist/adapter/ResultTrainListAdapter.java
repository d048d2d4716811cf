package com.dorravo.feiba.widget.citylist.adapter;

import android.content.Context;

import com.dorravo.feiba.fragment.model.bean.TrainCityListBean;

import java.util.List;

/**
 * Search results of the train and international city lists, by city name.
 */
public class ResultTrainListAdapter extends SearchResultAdapter<TrainCityListBean> {

    public ResultTrainListAdapter(Context context, List<TrainCityListBean> list) {
        super(context, list);
    }

    @Override
    protected String nameOf(TrainCityListBean item) {
        return item.getCityName();
    }
}
