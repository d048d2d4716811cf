/*
 * Shows each saved CarUsualAddressBean with its address as the title and its address detail
 * beneath; an empty detail hides that line.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;

import com.dorravo.feiba.activity.model.bean.CarUsualAddressBean;

public class CarUsualAddressAdapter extends SearchHistoryAdapter {
    public CarUsualAddressAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getTitle(Object item) {
        return ((CarUsualAddressBean) item).getAddress();
    }

    @Override
    protected String getDetail(Object item) {
        return ((CarUsualAddressBean) item).getAddressDetail();
    }
}
