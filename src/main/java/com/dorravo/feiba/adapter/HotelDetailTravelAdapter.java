/*
 * Lists a user's travel entries as a single-choice list whose chosen entry is passed to the dialog
 * given in the constructor. onBind fills the purpose, the route and a line with dates, day count
 * and companions from each item. It draws the selected or unselected circle from the item's own
 * selected flag. A tap clears the flag on every item, sets it on the tapped one, hands that item
 * to the dialog and redraws all rows. After any tap exactly one item is marked, and the mark
 * survives view recycling because it lives on the data.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.HotelDetailTravelDialog;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.dorravo.feiba.utils.TimeUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.util.List;

public class HotelDetailTravelAdapter extends BaseRecyclerAdapter<TravelInfoRequest> {

    /**
     * Receives the item chosen by a tap, so it must be non-null before any row is clicked.
     */
    private HotelDetailTravelDialog travelDialog;

    /**
     * Points to the most recently inflated row view; each call to onCreate replaces it.
     */
    public View getview;

    public HotelDetailTravelAdapter(HotelDetailTravelDialog travelDialog) {
        this.travelDialog = travelDialog;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int headType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int normalType) {
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_air_detail_travel, parent, false);
        return new MyHolder(getview);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder hollder, final int RealPosition, TravelInfoRequest data) {
        if (hollder instanceof MyHolder) {
            final MyHolder holder = (MyHolder) hollder;
            // The position is stored on the circle view as a tag and read straight back, so
            // finalRealPosition equals RealPosition for this bind and is captured by the click
            // handler below.
            holder.image_circular.setTag(RealPosition);
            final int finalRealPosition = Integer.parseInt(String.valueOf(holder.image_circular.getTag()));
            TravelInfoRequest bean = mDatas.get(finalRealPosition);

            holder.tv_travel_purpose.setText(bean.getTravelPurpose());

            holder.tv_travel_city.setText(bean.getTravelDeparture() + " - " + bean.getTravelDestination());

            List<TravelInfoRequest.TravelPartners> travelPartners = bean.getTravelPartners();
            String person = "";
            // The companion text, e.g. "同行2人" for two partners, is added only when the partner
            // list is non-null and non-empty; otherwise that part of the line stays empty.
            if (travelPartners != null && travelPartners.size() > 0){
                person = "同行" + travelPartners.size() +"人";
            }
            // A 3-day trip with one partner renders as start date, " - ", end date, three spaces,
            // "3天", three spaces and "同行1人", with both dates formatted by TimeUtils.mMonthDay.
            holder.tv_travel_time_partners.setText(TimeUtils.mMonthDay(bean.getTravelStartTime()) + " - " + TimeUtils.mMonthDay(bean.getTravelEndTime()) + "   " + bean.getTravelDays() + "天" + "   " + person);

            // Both branches below set the icon, so a recycled row never keeps the previous item's
            // circle.
            holder.itemView.setSelected(mDatas.get(finalRealPosition).isSelected());
            if (holder.itemView.isSelected()) {
                holder.image_circular.setBackgroundResource(R.mipmap.select_circular_51a6f0);
            } else {
                holder.image_circular.setBackgroundResource(R.mipmap.select_circular_a0a4a8);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing every flag first keeps the single-selection rule, and
                    // notifyDataSetChanged then rebinds each row so all icons match the flags.
                    for (TravelInfoRequest item : mDatas) {
                        item.setSelected(false);
                    }
                    mDatas.get(finalRealPosition).setSelected(true);
                    travelDialog.setInfoRequest(mDatas.get(finalRealPosition));
                    notifyDataSetChanged();
                }
            });
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private TextView tv_travel_purpose, tv_travel_city, tv_travel_time_partners;
        private ImageView image_circular;

        public MyHolder(View itemView) {
            super(itemView);

            image_circular = (ImageView) itemView.findViewById(R.id.image_circular);
            tv_travel_purpose = (TextView) itemView.findViewById(R.id.tv_travel_purpose);
            tv_travel_city = (TextView) itemView.findViewById(R.id.tv_travel_city);
            tv_travel_time_partners = (TextView) itemView.findViewById(R.id.tv_travel_time_partners);
        }
    }

}
