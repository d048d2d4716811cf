/*
 * Shows PoiItem search results as rows, using each item's title and a detail built from its place
 * names.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;

import com.amap.api.services.core.PoiItem;

public class CarAddressAdapter extends SearchHistoryAdapter {
    public CarAddressAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getTitle(Object item) {
        return ((PoiItem) item).getTitle();
    }

    @Override
    protected String getDetail(Object item) {
        PoiItem poi = (PoiItem) item;
        // Joined with no separators: city A, district B and snippet C give the detail ABC.
        return poi.getCityName() + poi.getAdName() + poi.getSnippet();
    }
}
