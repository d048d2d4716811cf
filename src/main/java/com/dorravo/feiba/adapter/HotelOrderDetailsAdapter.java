/*
 * Lists the per-night rates of a hotel order in a ListView adapter, one row per Rates entry with
 * stay date, nightly cost and service fee, each shown times the room count. Room count and service
 * fee come from the order held by BranchActivity, so the context given to the constructor must be
 * that activity.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.model.bean.HotelOrderDetailsResponse;

import java.math.BigDecimal;
import java.util.List;

public class HotelOrderDetailsAdapter extends BaseAdapter {

    public List<HotelOrderDetailsResponse.Rates> rates;
    public LayoutInflater inflater;

    public HotelOrderDetailsAdapter(List<HotelOrderDetailsResponse.Rates> rates, Context context) {

        this.rates = rates;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null rate list gives an empty list instead of throwing.
        return rates == null ? 0 : rates.size();
    }

    @Override
    public HotelOrderDetailsResponse.Rates getItem(int i) {
        return rates.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        // A fresh row is inflated on every call, and convertView is not reused.
        View inflate = inflater.inflate(R.layout.item_popup_reserve_daily_detail, null);

        HotelOrderDetailsResponse.Rates rates = getItem(position);

        HotelOrderDetailsResponse hotelOrderDetailsResponse = ((BranchActivity) inflate.getContext()).getHotelOrderDetailsResponse();

        TextView tvHotelRoomStartDate = (TextView) inflate.findViewById(R.id.tv_hotel_room_start_date);
        TextView tvItemRatePlanName = (TextView) inflate.findViewById(R.id.tv_item_rate_plan_name);
        TextView tvItemHotelPrice = (TextView) inflate.findViewById(R.id.tv_item_hotel_price);

        tvHotelRoomStartDate.setText(rates.getStayDate());

        // A cost of "300.00" with two rooms shows "¥300*2"; toPlainString keeps "1000" from
        // printing as "1E+3".
        tvItemRatePlanName.setText("¥" + new BigDecimal(rates.getCost()).stripTrailingZeros().toPlainString() + "*" + hotelOrderDetailsResponse.getRoomCount());

        // The service fee is shown the same way, e.g. "20*2", without a currency sign.
        tvItemHotelPrice.setText(hotelOrderDetailsResponse.getServiceFee().stripTrailingZeros().toPlainString() + "*" + hotelOrderDetailsResponse.getRoomCount());

        return inflate;
    }
}
