/*
 * Shows a list of TravelInfoRequest trips as rows inside ReturnAirDetailTravelDialog and lets the
 * user pick exactly one. onCreate inflates each row and wraps it in MyHolder; onBind fills in the
 * purpose, route, date range, day count and partner count, then colours the circle according to
 * the item's own selected flag. A tap clears the flag on every item in mDatas, sets it on the
 * tapped item, passes that item to the dialog through setInfoRequest, and redraws the whole list
 * so only one circle stays highlighted.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.ReturnAirDetailTravelDialog;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.dorravo.feiba.utils.TimeUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.util.List;

public class ReturnAirDetailTravelAdapter extends BaseRecyclerAdapter<TravelInfoRequest> {

    public View getview;

    private ReturnAirDetailTravelDialog travelDialog;

    public ReturnAirDetailTravelAdapter(ReturnAirDetailTravelDialog travelDialog) {
        this.travelDialog = travelDialog;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // No header row is built for this list, so this always returns null.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {

        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_air_detail_travel, parent, false);

        return new MyHolder(getview);
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder viewHolder, final int RealPosition, TravelInfoRequest data) {

        if (viewHolder instanceof MyHolder) {
            final MyHolder holder = (MyHolder) viewHolder;
            holder.image_circular.setTag(RealPosition);
            // The position is stored on the circle's tag and read back. The value is unchanged (3
            // becomes tag 3, then "3", then 3), and it is captured as a final value for the click
            // listener below.
            final int finalRealPosition = Integer.parseInt(String.valueOf(holder.image_circular.getTag()));
            // The item is looked up in mDatas by position, not taken from the data parameter.
            TravelInfoRequest travel = mDatas.get(finalRealPosition);

            holder.tv_travel_purpose.setText(travel.getTravelPurpose());
            holder.tv_travel_city.setText(travel.getTravelDeparture() + " - " + travel.getTravelDestination());


            List<TravelInfoRequest.TravelPartners> travelPartners = travel.getTravelPartners();

            // The partner text stays empty when the list is null or empty; with two partners it
            // reads "同行2人".
            String partners = "";
            if (travelPartners != null && travelPartners.size() > 0) {
                partners = "同行" + travelPartners.size() + "人";
            }

            // Both dates go through TimeUtils.mMonthDay. The day count gets the "天" suffix and the
            // partner text is added last, so a 3-day trip with no partners ends in "3天   ".
            holder.tv_travel_time_partners.setText(TimeUtils.mMonthDay(travel.getTravelStartTime()) + " - " + TimeUtils.mMonthDay(travel.getTravelEndTime()) + "   " + travel.getTravelDays() + "天   " + partners);
            // Selection is taken from the model on every bind, so a recycled row cannot keep the
            // highlight of the item it showed before.
            holder.itemView.setSelected(mDatas.get(finalRealPosition).isSelected());
            if (holder.itemView.isSelected()) {
                holder.image_circular.setBackgroundResource(R.mipmap.select_circular_51a6f0);
            } else {
                holder.image_circular.setBackgroundResource(R.mipmap.select_circular_a0a4a8);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every flag first keeps selection single-choice across the whole
                    // list, not just the rows on screen.
                    for (TravelInfoRequest travelInfoRequest : mDatas) {
                        travelInfoRequest.setSelected(false);
                    }
                    mDatas.get(finalRealPosition).setSelected(true);
                    travelDialog.setInfoRequest(mDatas.get(finalRealPosition));
                    // A full refresh is needed because the previously selected row may be anywhere
                    // in the list and must redraw with the grey circle.
                    notifyDataSetChanged();
                }
            });
        }
    }


    /**
     * Caches the circle image and the three text views of one row so onBind does no lookups.
     */
    class MyHolder
            extends RecyclerView.ViewHolder {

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
