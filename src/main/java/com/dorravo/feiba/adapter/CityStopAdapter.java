/*
 * Fills list rows with a stopover city name and its start and end times, taken directly from each
 * StopoverInfo with no formatting. No header holder is created, and every row uses the same
 * item_stop_city layout.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.StopoverInfo;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class CityStopAdapter extends BaseRecyclerAdapter<StopoverInfo> {

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stop_city, parent, false);
        Holder holder = new Holder(getview);
        return holder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, StopoverInfo data) {
        // The cast assumes every holder came from onCreate. That holds here because onCreate only
        // ever builds Holder instances.
        Holder holder = (Holder) viewHolder;
        holder.city.setText(data.getStopCityName());
        // The times are shown exactly as StopoverInfo returns them, with no parsing or
        // reformatting.
        holder.startTime.setText(data.getStopStartTime());
        holder.endTime.setText(data.getStopEndTime());

    }

    class Holder extends RecyclerView.ViewHolder {
        TextView city;
        TextView startTime;
        TextView endTime;


        public Holder(View itemView) {
            super(itemView);
            city = (TextView) itemView.findViewById(R.id.stop_city_name);
            startTime = (TextView) itemView.findViewById(R.id.stop_start_time);
            endTime = (TextView) itemView.findViewById(R.id.stop_end_time);
        }
    }
}
