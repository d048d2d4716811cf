package com.dorravo.feiba.adapter;

import android.content.Context;

/**
 * Rows show each AddressBean by its text.
 */
public class SearchHotelAdapter extends SearchHistoryAdapter {
    public SearchHotelAdapter(Context context) {
        super(context);
    }
}
