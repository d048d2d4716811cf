/*
 * Shows a travel request in each row and keeps a single selection across the list. Binding writes
 * the purpose, the route and a line of dates, days and companion count. It also sets the selection
 * icon from each item's own selected flag. A tap clears that flag on every item, sets it on the
 * tapped one, hands that item to the owning AirDetailTravelDialog and redraws all rows.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.AirDetailTravelDialog;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.dorravo.feiba.utils.TimeUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.util.List;

public class AirDetailTravelAdapter extends BaseRecyclerAdapter<TravelInfoRequest> {

    private AirDetailTravelDialog travelDialog;
    public View getview;

    public AirDetailTravelAdapter(AirDetailTravelDialog travelDialog) {
        this.travelDialog = travelDialog;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_air_detail_travel, parent, false);
        return new MyHolder(getview);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, TravelInfoRequest data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;

            // The position goes through the tag and back to an int unchanged, and the item is then
            // read from mDatas at that index.
            holder.image_circular.setTag(RealPosition);
            final int parseInt = Integer.parseInt(String.valueOf(holder.image_circular.getTag()));
            final TravelInfoRequest data1 = mDatas.get(parseInt);

            holder.tv_travel_purpose.setText(data1.getTravelPurpose());
            String cityName = data1.getTravelDeparture() + " - " + data1.getTravelDestination();
            holder.tv_travel_city.setText(cityName);

            List<TravelInfoRequest.TravelPartners> travelPartners = data1.getTravelPartners();
            // The companion text stays empty when the partner list is null or empty; with two
            // partners it reads "同行2人".
            String partucers = "";
            if (travelPartners != null && travelPartners.size() > 0) {
                partucers = "同行" + travelPartners.size() + "人";
            }
            // The line is formatted as start date, " - ", end date, three spaces, the day count
            // followed by "天", three spaces, and then the companion text.
            String time = TimeUtils.mMonthDay(data1.getTravelStartTime()) + " - " + TimeUtils.mMonthDay(data1.getTravelEndTime()) + "   " + data1.getTravelDays() + "天   " + partucers;
            holder.tv_travel_time_partners.setText(time);

            // The selection comes from the item's selected flag rather than the view's prior
            // state, so recycled rows show the right icon.
            holder.itemView.setSelected(mDatas.get(parseInt).isSelected());
            if (holder.itemView.isSelected()) {
                holder.image_circular.setBackgroundResource(R.mipmap.select_circular_51a6f0);
            } else {
                holder.image_circular.setBackgroundResource(R.mipmap.select_circular_a0a4a8);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every flag before setting the tapped one keeps at most one item
                    // selected.
                    for (TravelInfoRequest data : mDatas) {
                        data.setSelected(false);
                    }
                    mDatas.get(parseInt).setSelected(true);
                    travelDialog.setInfoRequest(mDatas.get(parseInt));
                    // Rebinds all rows so the previously selected row also switches back to the
                    // grey icon.
                    notifyDataSetChanged();
                }
            });
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private ImageView image_circular;
        private TextView tv_travel_purpose;
        private TextView tv_travel_city;
        private TextView tv_travel_time_partners;

        public MyHolder(View itemView) {
            super(itemView);
            image_circular = (ImageView) itemView.findViewById(R.id.image_circular);
            tv_travel_purpose = (TextView) itemView.findViewById(R.id.tv_travel_purpose);
            tv_travel_city = (TextView) itemView.findViewById(R.id.tv_travel_city);
            tv_travel_time_partners = (TextView) itemView.findViewById(R.id.tv_travel_time_partners);
        }
    }
}
