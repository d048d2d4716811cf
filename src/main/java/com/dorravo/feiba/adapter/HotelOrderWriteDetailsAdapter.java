/*
 * Fills a ListView with one row per night of a hotel booking, taking each NightlyRatesRespone from
 * the list given at construction. Each row shows the night's date and its member price, rounded up
 * to a whole number when it has a fractional part. It also shows a fee read from shared
 * preferences under "hotelFee". When the fragment's roomNum is not 1, both amounts get "*" and the
 * room count appended. Row views are recycled through a ViewHolder stored in each view's tag.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.HotelOrderWriteFragment;
import com.dorravo.feiba.fragment.model.bean.NightlyRatesRespone;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

import java.math.BigDecimal;
import java.util.List;

public class HotelOrderWriteDetailsAdapter extends BaseAdapter{

    //Class
    private class ViewHolder {
        private TextView tv_hotel_room_start_date;
        private TextView tv_item_rate_plan_name;
        private TextView tv_item_hotel_price; }

    //Field
    private List<NightlyRatesRespone> nightlyRates;
    private LayoutInflater inflater;
    private HotelOrderWriteFragment fragment;

    /**
     * The list is kept by reference, and fragment is read on every getView for roomNum and its
     * context.
     */
    public HotelOrderWriteDetailsAdapter(List<NightlyRatesRespone> nightlyRates, Context context, HotelOrderWriteFragment fragment) {
        this.nightlyRates = nightlyRates;
        this.inflater = LayoutInflater.from(context);
        this.fragment = fragment; }

    @Override
    public int getCount() {
        // A null list shows as empty, but getItem still indexes the list directly.
        return nightlyRates == null ? 0 : nightlyRates.size(); }

    @Override
    public NightlyRatesRespone getItem(int i) {
        return nightlyRates.get(i); }

    @Override
    public long getItemId(int i) {
        return i; }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null){
            holder = new ViewHolder();
            // The row is inflated with no parent, so the ListView does not apply the layout
            // parameters of the row's root.
            convertView = inflater.inflate(R.layout.item_popup_reserve_daily_detail, null);
            holder.tv_hotel_room_start_date = (TextView)convertView.findViewById(R.id.tv_hotel_room_start_date);
            holder.tv_item_rate_plan_name = (TextView)convertView.findViewById(R.id.tv_item_rate_plan_name);
            holder.tv_item_hotel_price = (TextView) convertView.findViewById( R.id.tv_item_hotel_price );
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        NightlyRatesRespone nightlyRates = getItem(position);

        // Keeps the first ten characters of the date string; a shorter string throws
        // StringIndexOutOfBoundsException.
        String date = nightlyRates.getDate().substring(0, 10);
        holder.tv_hotel_room_start_date.setText(date);
        if(fragment.roomNum == 1){
            String minPrice = nightlyRates.getMemberPrice();
            BigDecimal bigDecimal = new BigDecimal(minPrice);
            // Rounds up by taking the digits before the last dot and adding one, so "199.5" shows
            // as "¥200". For a whole value such as "199.00", the comparison finds them equal and
            // the string is shown unchanged.
            if(minPrice.contains(".")  && new BigDecimal( bigDecimal.intValue() ).compareTo( bigDecimal ) != 0) {
                int idx = minPrice.lastIndexOf(".");
                String string = minPrice.substring(0, idx);
                int num = Integer.valueOf(string);
                num += 1;
                holder.tv_item_rate_plan_name.setText("¥" + num);
            }else{
                holder.tv_item_rate_plan_name.setText("¥" + minPrice);
            }
            // stripTrailingZeros drops zero decimals, so a stored "15.00" shows as "15". A
            // non-numeric stored value makes the BigDecimal constructor throw
            // NumberFormatException.
            holder.tv_item_hotel_price.setText(new BigDecimal(SharedPreferencesUtils.getUserLogoData(fragment.mContext,"hotelFee"))
                    .stripTrailingZeros().toPlainString());

        }else{
            String minPrice = nightlyRates.getMemberPrice();
            BigDecimal bigDecimal = new BigDecimal(minPrice);
            if(minPrice.contains(".")  && new BigDecimal( bigDecimal.intValue() ).compareTo( bigDecimal ) != 0){
                int idx = minPrice.lastIndexOf(".");
                String string = minPrice.substring(0,idx);
                int num = Integer.valueOf(string);
                num += 1;
                // With roomNum 2 and a price of "199.5" this reads "¥200*2". No total is computed;
                // the room count is only shown as a multiplier.
                holder.tv_item_rate_plan_name.setText("¥"+ num + "*"+ fragment.roomNum);
            }else{
                holder.tv_item_rate_plan_name.setText("¥"+ minPrice + "*"+ fragment.roomNum);
            }
            holder.tv_item_hotel_price.setText(new BigDecimal(SharedPreferencesUtils.getUserLogoData(fragment.mContext,"hotelFee"))
                    .stripTrailingZeros().toPlainString() + "*" + fragment.roomNum);
        }
        return convertView;
    }
}
