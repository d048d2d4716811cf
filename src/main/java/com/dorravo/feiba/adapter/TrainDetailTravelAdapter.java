/*
 * Lists travel records inside a dialog and lets the user pick exactly one. onBind writes each
 * record's purpose, route, date range, day count and companion count into a MyHolder, and draws a
 * filled or hollow circle from the record's isSelected flag. A row click clears the flag on every
 * record in mDatas, sets it on the clicked one and hands that record to the
 * TrainDetailTravelDialog given to the constructor. It then redraws the whole list.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.TrainDetailTravelDialog;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.dorravo.feiba.utils.TimeUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.util.List;

public class TrainDetailTravelAdapter extends BaseRecyclerAdapter<TravelInfoRequest>{

    public View getview;
    /**
     * Receives the chosen record through setInfoRequest each time a row is clicked.
     */
    private TrainDetailTravelDialog travelDialog;


    public TrainDetailTravelAdapter(TrainDetailTravelDialog travelDialog) {
        this.travelDialog = travelDialog;
    }

    /**
     * Returns null for every head type, so no header holder is supplied.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int headType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int type) {
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_air_detail_travel, parent ,false);
        return new MyHolder(getview);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, TravelInfoRequest data) {
        if (holder instanceof MyHolder){
            MyHolder vh = (MyHolder) holder;
            vh.image_circular.setTag(RealPosition);
            // Round-tripping the position through the circle view's tag gives an index equal to
            // RealPosition, and the record is read from mDatas at that index.
            final int index = Integer.parseInt(String.valueOf(vh.image_circular.getTag()));

            TravelInfoRequest infoRequest = mDatas.get(index);
            vh.tv_travel_purpose.setText(infoRequest.getTravelPurpose());
            vh.tv_travel_city.setText(infoRequest.getTravelDeparture()+" - "+infoRequest.getTravelDestination());
            List<TravelInfoRequest.TravelPartners> travelPartners = infoRequest.getTravelPartners();
            String partners = "";
            // The companion text, such as 同行2人 for two partners, is added only when the partner
            // list is non-null and non-empty; otherwise an empty string ends the line.
            if(travelPartners!=null && travelPartners.size()>0){
                partners = "同行"+travelPartners.size()+"人";
            }
            // Line format: start date - end date, then the day count followed by 天, then the
            // companion text, with three spaces between the parts.
            vh.tv_travel_time_partners.setText(TimeUtils.mMonthDay(infoRequest.getTravelStartTime())+" - "+TimeUtils.mMonthDay(infoRequest.getTravelEndTime())+"   "+infoRequest.getTravelDays()+"天   "+partners);

            //设置选中效果
            holder.itemView.setSelected(mDatas.get(index).isSelected());
            // The item view's selected state mirrors the record's flag, and the circle background
            // is chosen from it: select_circular_51a6f0 when selected, select_circular_a0a4a8
            // otherwise.
            if (holder.itemView.isSelected()) {
                vh.image_circular.setBackgroundResource(R.mipmap.select_circular_51a6f0);
            } else {
                vh.image_circular.setBackgroundResource(R.mipmap.select_circular_a0a4a8);
            }
            //单选
            final int finalRealPosition = index;
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //将所有的对象的isSelected修改为false，也就是说所有的对象都没有被选中
                    for (TravelInfoRequest checkIn : mDatas) {
                        checkIn.setSelected(false);
                    }
                    //为当前价tag的对象的isSelected修改为true，表示当前项已经被选中
                    mDatas.get(finalRealPosition).setSelected(true);
                    // Hands the chosen record to the dialog. The notifyDataSetChanged call that
                    // follows re-binds every row, so the previously selected row loses its filled
                    // circle and this one gains it; without it, only the model flags would change.
                    travelDialog.setInfoRequest(mDatas.get(finalRealPosition));
                    //刷新列表
                    notifyDataSetChanged();;
                }
            });

        }
    }

    class MyHolder extends RecyclerView.ViewHolder{
        private ImageView image_circular;
        private TextView tv_travel_purpose,tv_travel_city,tv_travel_time_partners;

        public MyHolder(View itemView) {
            super(itemView);
            image_circular = itemView.findViewById(R.id.image_circular);
            tv_travel_purpose = itemView.findViewById(R.id.tv_travel_purpose);
            tv_travel_city = itemView.findViewById(R.id.tv_travel_city);
            tv_travel_time_partners = itemView.findViewById(R.id.tv_travel_time_partners);
        }
    }
}
