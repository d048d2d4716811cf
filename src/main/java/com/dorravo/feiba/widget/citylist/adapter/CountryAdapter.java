/*
 * Adds taps to the country search rows. ResultCountryAdapter builds each row, and this subclass
 * gives the row a click listener that looks up the item at that position and passes its Chinese
 * name to the listener given at construction.
 */
package com.dorravo.feiba.widget.citylist.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorravo.feiba.fragment.model.bean.CountryAreaResponse;

import java.util.List;

/**
 * The list of countries and regions; a tap on a row reports its Chinese name.
 */
public class CountryAdapter extends ResultCountryAdapter {
    private OnCityClickListener onCityClickListener;

    public CountryAdapter(Context context, List<CountryAreaResponse> list, OnCityClickListener listener) {
        super(context, list);
        onCityClickListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // A new listener is set on every getView call, because a recycled row may now show another
        // position; each listener captures the current position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener given, a tap does nothing.
                if (onCityClickListener != null) {
                    onCityClickListener.onCityClick(getItem(position).getNameCn());
                }
            }
        });
        return view;
    }

    public interface OnCityClickListener {
        void onCityClick(String name);
    }
}
