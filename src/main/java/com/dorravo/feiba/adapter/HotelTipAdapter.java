/*
 * Lists hotel search suggestions (HotelTip) under the keyword fragment, labels each one by type,
 * and turns a tap on a row into a choice. A hotel tip is handed to BranchActivity, and a broadcast
 * asks for the hotel details screen. A city or landmark tip is written into shared preferences,
 * and a back broadcast returns to the caller. Any exception while binding is caught and logged, so
 * a bad row may be left partly bound.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.KwHotelAddFragment;
import com.dorravo.feiba.fragment.model.bean.HotelTip;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class HotelTipAdapter extends BaseRecyclerAdapter<HotelTip> {

    public View getView;
    /**
     * Supplies the context used for preferences and the history list that landmark picks are added
     * to.
     */
    private KwHotelAddFragment fragment;

    public HotelTipAdapter(KwHotelAddFragment fragment){
        this.fragment = fragment;
    }


    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotel_tip, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, HotelTip data) {

        try {
            MyHolder holder = (MyHolder) viewHolder;
            holder.tv_name.setTag(RealPosition);
            int position = Integer.parseInt(String.valueOf(holder.tv_name.getTag()));
            final HotelTip tip = mDatas.get(position);
            holder.tv_name.setText(tip.getName());
            final String type = tip.getType();
            // Type "1" shows the city label, "2" the landmark label and "3" the hotel label; for
            // any other or empty type, tv_type is not written in this bind.
            if(!TextUtils.isEmpty(type)){
                if(type.equals("1")){
                    holder.tv_type.setText("城市");
                }else if(type.equals("2")){
                    holder.tv_type.setText("地标");
                }else if(type.equals("3")){
                    holder.tv_type.setText("酒店");
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing the saved location and type first stops a later city pick from
                    // inheriting the location and type "2" left by an earlier landmark pick.
                    SharedPreferencesUtils.putOrderData(fragment.mContext,"hotelLocaltion","");
                    SharedPreferencesUtils.putOrderData(fragment.mContext,"hotelType","");
                    if(!TextUtils.isEmpty(type)){
                    if (type.equals("3")) {
                        ((BranchActivity)fragment.mContext).setHotelTip(tip);
                        fragment.sendGoBroadcast(BranchActivity.HOTELDETAILS);
                    } else {
                        // City and landmark tips both save the city code, city name and display
                        // keyword; a type "1" tip stops there, leaving hotelLocaltion and
                        // hotelType empty.
                        SharedPreferencesUtils.putOrderData(fragment.mContext, "hotelcitycode", tip.getCityCode());
                        SharedPreferencesUtils.putOrderData(fragment.mContext, "hotelcitylist", tip.getCityName());
                        SharedPreferencesUtils.putOrderData(fragment.mContext, "kwShow", tip.getName());
                        if (type.equals("2")) {
                            SharedPreferencesUtils.putOrderData(fragment.mContext, "kwHotelAddress", tip.getName());
                            SharedPreferencesUtils.putOrderData(fragment.mContext, "hotelLocaltion", tip.getLocaltion());
                            SharedPreferencesUtils.putOrderData(fragment.mContext,"hotelType","2");
                            // The name is added even if it is already in the list, and then the
                            // whole list is saved under historyList.
                            fragment.historyList.add(tip.getName());
                            SharedPreferencesUtils.saveArray(fragment.mContext, "historyList", fragment.historyList);
                        }
                        // A tip with an empty type skips both branches, so a tap only clears the
                        // two saved values and sends no broadcast.
                        fragment.sendBackBroadcast();
                    }

                    }
                }
            });
        } catch (Exception exception) {
            FeibaLog.e(exception.getMessage());
        }
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_type;
        public MyHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
        }
    }
}
