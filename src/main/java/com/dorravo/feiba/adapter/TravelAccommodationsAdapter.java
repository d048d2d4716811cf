/*
 * Binds the hotel stays of a business-trip approval into RecyclerView rows, showing the stay
 * dates, the nights and rooms, and the city. The booking control appears only when the owning
 * BusinessTripApplyActivity has type "1". It gets the active style and a click handler only when
 * the approval status is "1" or "4". A click writes hotel-search values into SharedPreferences
 * order data and clears earlier filter keys, all before BranchActivity is started with HOTELLIST.
 */
package com.dorravo.feiba.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.BusinessTripApplyActivity;
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;
import com.qianhai.app_sdk.util.TimeUtil;

/**
 * 酒店
 */
public class TravelAccommodationsAdapter extends BaseRecyclerAdapter<CorpTravelApprovalData.TravelAccommodations> {

    /**
     * Owning screen; it supplies type, approvalData and resources, and serves as the Context for
     * preferences and startActivity.
     */
    private BusinessTripApplyActivity applyActivity;

    /**
     * Holds the most recently inflated row; each onCreate call overwrites it.
     */
    private View view;


    public TravelAccommodationsAdapter(BusinessTripApplyActivity applyActivity) {
        this.applyActivity = applyActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // Rows have no header, so no header holder is created.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int i) {
        //LayoutInflater 布局转换器
        view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_travel_accommodations, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder viewHolder, final int RealPosition, CorpTravelApprovalData.TravelAccommodations data) {
        if (viewHolder instanceof MyHolder) {

            try {
                MyHolder holder = (MyHolder) viewHolder;
                // The position is stored as a tag and parsed back, so realPosition equals
                // RealPosition; the item then comes from mDatas at that index rather than from the
                // data argument.
                holder.tv_date_type.setTag(RealPosition);
                int realPosition = Integer.parseInt(String.valueOf(holder.tv_date_type.getTag()));
                final CorpTravelApprovalData.TravelAccommodations accommodations = mDatas.get(realPosition);
                holder.tv_date_type.setText(TimeUtils.mMonthDay(accommodations.getStartTime()) + " - " + TimeUtils.mMonthDay(accommodations.getEndTime()));
                // For example, 2 days and 1 room produce "2晚1间房".
                holder.tv_room_count.setText(accommodations.getDays() + "晚" + accommodations.getRoomAmount() + "间房");
                holder.tv_city.setText(accommodations.getCityName());
                // Only type "1" shows the booking control; any other type greys it and hides it
                // with GONE.
                if (applyActivity.type.equals("1")) {
                    String orderStatus = applyActivity.approvalData.getApprovalStatus();
                    holder.tv_booking.setVisibility(View.VISIBLE);
                    // Statuses "1" and "4" get the blue style and a listener; any other status
                    // leaves the control visible and grey, and no listener is attached here.
                    if (orderStatus.equals("1") || orderStatus.equals("4")) {
                        holder.tv_booking.setBackgroundResource(R.drawable.two_one_51a6f0_shape);
                        holder.tv_booking.setTextColor(applyActivity.getResources().getColor(R.color.approval_fly));
                        OnViewClickListener(holder, realPosition, accommodations);
                    } else {
                        holder.tv_booking.setBackgroundResource(R.drawable.two_one_a0a4a8_shape);
                        holder.tv_booking.setTextColor(applyActivity.getResources().getColor(R.color.train_order_reminder));
                    }
                } else {
                    holder.tv_booking.setBackgroundResource(R.drawable.two_one_a0a4a8_shape);
                    holder.tv_booking.setTextColor(applyActivity.getResources().getColor(R.color.train_order_reminder));
                    holder.tv_booking.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Any exception while binding, such as a null type or status or an index outside
                // mDatas, is logged by message only; the row is left partly bound.
                FeibaLog.e(e.getMessage());
            }
        }
    }

    /**
     * Attaches a click handler to rl_booking that seeds the hotel search from this stay and opens
     * the hotel list.
     */
    private void OnViewClickListener(final MyHolder holder, final int RealPosition, final CorpTravelApprovalData.TravelAccommodations data) {

        holder.rl_booking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(applyActivity, BranchActivity.class);
                long departureTime = TimeUtils.date2mills(TimeUtils.subdate(data.getStartTime()));
                // Adding 86,400,000 ms (one day) means the stay counts as over only once the full
                // end day has passed.
                long arrivalDate = TimeUtils.date2mills(TimeUtils.subdate(data.getEndTime())) + 24 * 60 * 60 * 1000;//加上一天的毫秒数

                // Example: if the stay ended last week, check-in becomes today and check-out
                // becomes now plus one day.
                if (TimeUtils.getNowDates() > arrivalDate) {//当前时间大于离店时间，自动选择当前的时间

                    SharedPreferencesUtils.putOrderData(applyActivity, "hoteldatastart", TimeUtil.getNowDate());

                    SharedPreferencesUtils.putOrderData(applyActivity, "hoteldataend", TimeUtils.dateMsToDate(TimeUtils.getNowTime() + 24 * 60 * 60 * 1000 + ""));
                } else {
                    // If the stay has started but not ended, check-in is moved to today while the
                    // stay's own end date is kept.
                    if (TimeUtils.getNowDates() >= departureTime) {
                        SharedPreferencesUtils.putOrderData(applyActivity, "hoteldatastart", TimeUtil.getNowDate());
                    } else {
                        SharedPreferencesUtils.putOrderData(applyActivity, "hoteldatastart", TimeUtils.dateMsToDate(data.getStartTime()));
                    }
                    SharedPreferencesUtils.putOrderData(applyActivity, "hoteldataend", TimeUtils.dateMsToDate(data.getEndTime()));
                }


                // Marks the search as a business-trip ("0") booking.
                SharedPreferencesUtils.putOrderData(applyActivity, "typeStyle", "0");//出差标识

                SharedPreferencesUtils.putOrderData(applyActivity, "hotelcitylist", data.getCityName());
                SharedPreferencesUtils.putOrderData(applyActivity, "hotelcitycode", data.getCityCode());
                // Star, price, keyword and selection type are reset so the search starts with no
                // filters.
                SharedPreferencesUtils.putOrderData(applyActivity, "starRateCode", "");
                SharedPreferencesUtils.putOrderData(applyActivity, "lowPrice", "");
                SharedPreferencesUtils.putOrderData(applyActivity, "highPrice", "");
                SharedPreferencesUtils.putOrderData(applyActivity, "kwHotelAddress", "");
                SharedPreferencesUtils.putOrderData(applyActivity, "selectType", "0");//重置为默认类型，不沿用上次缓存
                //清空上次
                SharedPreferencesUtils.clear(applyActivity, "district");
                // Removes district, hotel type, location and keyword display values left from an
                // earlier search.
                SharedPreferencesUtils.clear(applyActivity, "hotelType");
                SharedPreferencesUtils.clear(applyActivity, "hotelLocaltion");
                SharedPreferencesUtils.clear(applyActivity, "kwShow");
                intent.putExtra("branchType", BranchActivity.HOTELLIST);
                // Every preference above is written before this call.
                applyActivity.startActivity(intent);

            }
        });
    }


    /**
     * Caches the row's views once per inflated item, so binding avoids repeated findViewById
     * lookups.
     */
    class MyHolder extends RecyclerView.ViewHolder {


        private TextView tv_date_type;//酒店入离时间

        private TextView tv_room_count;//晚数和间数

        private TextView tv_booking;//预定

        private TextView tv_city;//城市

        private RelativeLayout rl_booking;//预定按钮

        public MyHolder(View itemView) {
            super(itemView);
            tv_date_type = itemView.findViewById(R.id.tv_date_type);
            tv_room_count = itemView.findViewById(R.id.tv_room_count);
            tv_booking = itemView.findViewById(R.id.tv_booking);
            tv_city = itemView.findViewById(R.id.tv_city);
            rl_booking = itemView.findViewById(R.id.rl_booking);
        }
    }
}
