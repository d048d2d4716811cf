/*
 * Lists ChooseToPlaceBean items by address alone; no detail line shows, since the base class
 * returns none.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;

import com.dorravo.feiba.fragment.model.bean.ChooseToPlaceBean;

public class ChooseToPlaceAdapter extends SearchHistoryAdapter {
    public ChooseToPlaceAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getTitle(Object item) {
        return ((ChooseToPlaceBean) item).getAddress();
    }
}
