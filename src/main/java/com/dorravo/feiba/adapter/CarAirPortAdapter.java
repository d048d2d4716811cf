/*
 * Shows PoiItem rows exactly as CarAddressAdapter does.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;

public class CarAirPortAdapter extends CarAddressAdapter {
    public CarAirPortAdapter(Context context) {
        super(context);
    }
}
