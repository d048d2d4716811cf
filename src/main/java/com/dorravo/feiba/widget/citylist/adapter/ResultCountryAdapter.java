/*
 * Shows each CountryAreaResponse of a search result as one row with its Chinese name; all row
 * handling comes from SearchResultAdapter.
 */
package com.dorravo.feiba.widget.citylist.adapter;

import android.content.Context;

import com.dorravo.feiba.fragment.model.bean.CountryAreaResponse;

import java.util.List;

/**
 * Search results of the country list, by Chinese name.
 */
public class ResultCountryAdapter extends SearchResultAdapter<CountryAreaResponse> {

    public ResultCountryAdapter(Context context, List<CountryAreaResponse> list) {
        super(context, list);
    }

    @Override
    protected String nameOf(CountryAreaResponse item) {
        return item.getNameCn();
    }
}
