/*
 * Supplies AMap with a custom info window for a marker by inflating item_custom_window and filling
 * in the name and address from the object attached to the marker. The type that object is cast to
 * depends on the "OnClickType" order data. "0" expects a HotelData, and any other value expects a
 * HotelDetailsBean, so markers must carry the matching object or the cast throws.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.HotelData;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsBean;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

public class CustomInfoWindowAdapter implements AMap.InfoWindowAdapter {
    private Context context;

    public CustomInfoWindowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Inflates a new view with no parent on every call.
        View view = LayoutInflater.from(context).inflate(R.layout.item_custom_window, null);
        setViewContent(marker, view);// 给view的组建设置内容即可
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // getInfoWindow already returns the whole window, so no separate contents view is given.
        return null;
    }

    private void setViewContent(Marker marker, View view) {
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvAdd = (TextView) view.findViewById(R.id.tv_address);
        // getOrderData must return non-null, because equals is called on its result.
        if (SharedPreferencesUtils.getOrderData(context,
                "OnClickType").equals("0")) {
            HotelData storeInfo = (HotelData) marker.getObject();
            tvName.setText(storeInfo.getHotelName());
            tvAdd.setText(storeInfo.getAddress());
        } else {
            HotelDetailsBean hotelDetailsBean = (HotelDetailsBean) marker.getObject();
            tvName.setText(hotelDetailsBean.getHotelName());
            tvAdd.setText(hotelDetailsBean.getAddress());
        }
    }

}
