/*
 * Lists HotelBrandBean items by brand name alone; the base class hides the detail line in every
 * row.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;

import com.dorravo.feiba.fragment.model.bean.HotelBrandBean;

public class HotelBrandAdapter extends SearchHistoryAdapter {
    public HotelBrandAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getTitle(Object item) {
        return ((HotelBrandBean) item).getBrandName();
    }
}
