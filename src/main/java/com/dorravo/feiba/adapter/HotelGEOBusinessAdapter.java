/*
 * Lists HotelGEOBean.BusinessData items by location name; an item of any other type makes the cast
 * throw.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;

import com.dorravo.feiba.fragment.model.bean.HotelGEOBean;

public class HotelGEOBusinessAdapter extends SearchHistoryAdapter {
    public HotelGEOBusinessAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getTitle(Object item) {
        return ((HotelGEOBean.BusinessData) item).getLocationName();
    }
}
