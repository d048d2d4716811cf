/*
 * Binds each flight in a list into a row showing airports with terminals, an airline logo loaded
 * by Glide from an image name built from the airline code, a stopover icon, a meal label and a
 * share badge. ChangeAirListPresenter.initAirlistItem fills the remaining fields. Tapping a row
 * stores the flight, plus the presenter view's start date and weekday, on the hosting
 * BranchActivity and then sends the CHANGEAIRDETAIL broadcast. The presenter view's context must
 * therefore be a BranchActivity, because the row click casts it. The stopover icon opens a
 * CityStopingDialog for stopover flights, and the share badge opens a ShareDialog naming the
 * operating and main flights.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.CityStopingDialog;
import com.dorravo.feiba.dialog.ShareDialog;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.fragment.model.bean.AirlistDataString;
import com.dorravo.feiba.fragment.presenter.ChangeAirListPresenter;
import com.dorravo.feiba.utils.common.StopInfoCommon;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class ChangeAirListAdapter extends BaseRecyclerAdapter<AirListResponseString> {
    /**
     * Supplies the view context, start date fields and initAirlistItem, which are used both while
     * binding and in the click handlers.
     */
    private ChangeAirListPresenter presenter;
    /**
     * Holds the most recently inflated row, and each onCreate call overwrites it.
     */
    View getview;

    public ChangeAirListAdapter(ChangeAirListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // This adapter creates no header holder.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.weight_airlist_btn_view, parent, false);
        return new MyHolder(getview);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, AirListResponseString data) {
        if (viewHolder instanceof MyHolder) {
            final MyHolder holder = (MyHolder) viewHolder;
            int position;
            // The position is stored as an Integer tag on the price view so the click listener can
            // read the holder's current position when tapped. Here it equals RealPosition, and the
            // bean is read from mDatas rather than from the data argument.
            holder.airlist_prizes.setTag(RealPosition);
            position = Integer.parseInt(String.valueOf(holder.airlist_prizes.getTag()));
            final AirListResponseString data1 = mDatas.get(position);
            // The share badge shows only when isShare is exactly "1". A null isShare throws
            // NullPointerException here.
            if (data1.getIsShare().equals("1")) {
                holder.airlist_share_ll.setVisibility(View.VISIBLE);
            } else {
                holder.airlist_share_ll.setVisibility(View.GONE);
            }
            // The departure view is also tagged with the position as a String, but nothing in this
            // class reads that tag back.
            holder.airlist_startcity.setTag(position + "");
            // Airport and terminal are concatenated with no separator.
            holder.airlist_startcity.setText(data1.getDepartureAirport() + data1.getDepartureTerminal());
            holder.airlist_endcity.setText(data1.getDestinationAirport() + data1.getDestinationTerminal());
            String url = "http://img.oss.example/airline/";
            // The logo file name is the airline code plus ".png", appended to a fixed base path.
            Glide.with(presenter.view.mContext).load(url + data1.getAirlineCode() + ".png").into(holder.image_fly_sign);
            // 共用工具类
            StopInfoCommon.getInstance().stopInfoCommonChose(data1.getIsStopover(), holder.airlist_timeicon);

            // A meal type of "0" shows the no-meal label, and any other value shows the
            // meal-provided label.
            if (data1.getMealType().equals("0")) {
                holder.airlist_eats.setText("无餐食");
            } else {
                holder.airlist_eats.setText("有餐食");
            }
            // Passes the holder and bean to the presenter, which sets the fields not handled here.
            presenter.initAirlistItem(holder, data1);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position;
                    // The position is read from the tag at click time, so a recycled holder opens
                    // the flight it currently shows, not the one it was first bound to.
                    position = Integer.parseInt(String.valueOf(holder.airlist_prizes.getTag()));
                    AirListResponseString data = mDatas.get(position);
                    ((BranchActivity) presenter.view.mContext).setAirListResponseDetails(data);
                    // The date and weekday come from the presenter's view, not from the flight
                    // bean.
                    AirlistDataString setAirlistDataString = new AirlistDataString();
                    setAirlistDataString.setStartData(presenter.view.startdata);
                    setAirlistDataString.setStartDataWeek(presenter.view.startweek);
                    ((BranchActivity) presenter.view.mContext).setSetAirlistData(setAirlistDataString);
                    // The broadcast goes out only after both values have been stored on the
                    // activity.
                    presenter.view.sendGoBroadcast(BranchActivity.CHANGEAIRDETAIL);
                }
            });
            final AirListResponseString finalData = data1;

            holder.airlist_timeicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only stopover flights (isStopover equal to "1") open the dialog, and taps on
                    // other flights are ignored.
                    if (finalData.getIsStopover().equals("1")){
                        new CityStopingDialog(presenter.view.mContext, null,true,finalData.getFlightId()).show();
                    }

                }
            });
            holder.airlist_share_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new ShareDialog(presenter.view.mContext, finalData.getAirlineShortName(), finalData.getFlightNumber(), finalData.getMainAirlineShortName(), finalData.getMainFlightNumber()).show();
                }
            });
        }
    }

    /**
     * Looks up every row view once per inflated row. Several fields are public and can be reached
     * from outside the adapter.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView airlist_eats, airlist_startcity, airlist_endcity;
        public TextView airlist_starttime, airlist_endtime,
                airlist_timeall, airlist_days, airlist_prizes, airlist_flightNumber, airlist_planeType;
        public ImageView airlist_timeicon;
        public TextView tv_discount_money;
        public LinearLayout ll_discount_money;
        public LinearLayout airlist_share_ll;
        public View layout_ww;
        private ImageView image_government;
        private ImageView image_fly_sign;

        public MyHolder(View itemView) {
            super(itemView);

            airlist_eats = (TextView) itemView.findViewById(R.id.airlist_eats);
            airlist_startcity = (TextView) itemView.findViewById(R.id.airlist_startcity);
            airlist_endcity =  (TextView) itemView.findViewById(R.id.airlist_endcity);
            airlist_timeicon =  (ImageView) itemView.findViewById(R.id.airlist_timeicon);
            airlist_starttime =  (TextView) itemView.findViewById(R.id.airlist_starttime);
            airlist_endtime =  (TextView) itemView.findViewById(R.id.airlist_endtime);
            airlist_timeall =  (TextView) itemView.findViewById(R.id.airlist_timeall);
            airlist_days = (TextView) itemView.findViewById(R.id.airlist_days);
            airlist_prizes =  (TextView) itemView.findViewById(R.id.airlist_prizes);
            airlist_flightNumber = (TextView) itemView.findViewById(R.id.airlist_flightNumber);
            airlist_planeType = (TextView) itemView.findViewById(R.id.airlist_planeType);
            airlist_share_ll = (LinearLayout) itemView.findViewById(R.id.airlist_share_layout);

            layout_ww = itemView.findViewById(R.id.layout_ww);
            image_government = (ImageView) itemView.findViewById(R.id.image_government);
            image_fly_sign = (ImageView) itemView.findViewById(R.id.image_fly_sign);
            ll_discount_money = (LinearLayout)itemView.findViewById(R.id.ll_discount_money);
            tv_discount_money = (TextView) itemView.findViewById(R.id.tv_discount_money);
        }
    }

    /**
     * This class is not instantiated in this adapter, because onCreateHead returns null.
     */
    class MyHeadHolder extends RecyclerView.ViewHolder {
        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }
}
