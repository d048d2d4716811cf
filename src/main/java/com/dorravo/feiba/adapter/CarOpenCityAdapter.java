/*
 * Lists CarCity items by city name; there is no detail override, so the base class hides every
 * detail line.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;

import com.dorravo.feiba.activity.model.bean.CarCity;

public class CarOpenCityAdapter extends SearchHistoryAdapter {
    public CarOpenCityAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getTitle(Object item) {
        return ((CarCity) item).getCityName();
    }
}
