/*
 * Shows the hotel stays of an approved travel application as rows with the city, the nights and
 * rooms, and the date range, each with a booking button. Pressing the button works out check-in
 * and check-out dates that are not in the past. It writes those dates, the city and cleared hotel
 * filters into SharedPreferences through SharedPreferencesUtils.putOrderData, then opens
 * BranchActivity with only branchType as an extra, so the stored values carry the search.
 */
package com.dorravo.feiba.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.HomeFragment;
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;
import com.qianhai.app_sdk.util.TimeUtil;

/**
 * 审批通过申请单
 *
 */

public class ApprovalTripHotelAdapter extends BaseRecyclerAdapter<CorpTravelApprovalData.TravelAccommodations>{
    /**
     * Supplies mContext for inflating rows, writing preferences and starting the activity, so the
     * fragment's context must be set before rows are created or clicked.
     */
    private HomeFragment fragment;
    /**
     * Holds the view inflated most recently in onCreate; each new row overwrites it.
     */
    public View getView;

    public ApprovalTripHotelAdapter(HomeFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // No header holder is built; this adapter returns null for the head.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(fragment.mContext).inflate(R.layout.item_approval_trip, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, CorpTravelApprovalData.TravelAccommodations data) {
        if (viewHolder instanceof MyHolder){
            try {
                MyHolder holder=(MyHolder) viewHolder;
                holder.btn_booking.setTag(RealPosition);
                // The tag is set from RealPosition just above and parsed back, so position equals
                // RealPosition; the row's item is then read from mDatas rather than from the data
                // argument.
                int position=Integer.parseInt(String.valueOf(holder.btn_booking.getTag()));
                final CorpTravelApprovalData.TravelAccommodations bookingList=mDatas.get(position);
                // The second button of the shared item_approval_trip layout is hidden for hotel
                // rows.
                holder.btn_zhengcai.setVisibility(View.GONE);
                holder.tv_type_city.setText(bookingList.getCityName());
                // Joins nights and room count into one label, e.g. 2 days and 1 room reads
                // "2晚1间房".
                holder.tv_date_day.setText(""+bookingList.getDays()+"晚"+bookingList.getRoomAmount()+"间房");
                holder.tv_city_date.setText(TimeUtils.mMonthDay(bookingList.getStartTime())+" - "+TimeUtils.mMonthDay(bookingList.getEndTime()));
                // Final copy captured by the click listener, so a click uses the item bound to
                // this row.
                final CorpTravelApprovalData.TravelAccommodations finalData = bookingList;
                holder.btn_booking.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(fragment.mContext, BranchActivity.class);

                        long startDate = TimeUtils.date2mills(TimeUtils.subdate(finalData.getStartTime()));
                        // The cutoff is pushed one full day (24*60*60*1000 = 86,400,000 ms) past
                        // the converted end date, so the stay counts as past only once the clock
                        // is beyond that extra day.
                        long endDate = TimeUtils.date2mills(TimeUtils.subdate(finalData.getEndTime())) + 24 * 60 * 60 *1000;

                        // For a stay already over, the search falls back to check-in today and
                        // check-out 86,400,000 ms after the current time.
                        if (TimeUtils.getNowDates() > endDate) {//住宿日期已过
                            SharedPreferencesUtils.putOrderData(fragment.mContext, "hoteldatastart", TimeUtil.getNowDate());
                            SharedPreferencesUtils.putOrderData(fragment.mContext, "hoteldataend", TimeUtils.dateMsToDate((TimeUtils.getNowTime()+24*60*60*1000)+""));
                        } else {//住宿日期未过
                            // For a stay not yet over, check-in is moved to today if the stay has
                            // started and kept otherwise, and check-out stays the approved end;
                            // e.g. approved 3rd to 5th and pressed on the 4th gives 4th to 5th,
                            // pressed on the 1st gives 3rd to 5th.
                            if (TimeUtils.getNowDates() >= startDate) {//开始日期小于今天
                                SharedPreferencesUtils.putOrderData(fragment.mContext, "hoteldatastart", TimeUtil.getNowDate());
                            } else {//开始日期大于今日
                                SharedPreferencesUtils.putOrderData(fragment.mContext, "hoteldatastart", TimeUtils.dateMsToDate(finalData.getStartTime()));
                            }
                            SharedPreferencesUtils.putOrderData(fragment.mContext, "hoteldataend", TimeUtils.dateMsToDate(finalData.getEndTime()));

                        }
                        SharedPreferencesUtils.putOrderData(fragment.mContext, "typeStyle", "0");
                        SharedPreferencesUtils.putOrderData(fragment.mContext, "hotelcitylist", finalData.getCityName());
                        SharedPreferencesUtils.putOrderData(fragment.mContext, "hotelcitycode", finalData.getCityCode());

                        // Star rating, price range and keyword are written as empty strings, so
                        // filters stored by an earlier search are replaced before the list opens.
                        SharedPreferencesUtils.putOrderData(fragment.mContext, "starRateCode", "");
                        SharedPreferencesUtils.putOrderData(fragment.mContext, "lowPrice", "");
                        SharedPreferencesUtils.putOrderData(fragment.mContext, "highPrice", "");
                        SharedPreferencesUtils.putOrderData(fragment.mContext, "kwHotelAddress", "");
                        SharedPreferencesUtils.putOrderData(fragment.mContext, "selectType", "0");

                        intent.putExtra("branchType", BranchActivity.HOTELLIST);
                        fragment.mContext.startActivity(intent);
                    }
                });
            }catch (Exception e){
                // Any exception while binding, such as from parsing or date formatting, is only
                // logged, and the row keeps whatever was set before the failure.
                FeibaLog.e(e.getMessage());
            }
        }
    }
    /**
     * Caches the row's three text views and two buttons from item_approval_trip.
     */
    public class MyHolder extends RecyclerView.ViewHolder{

        private TextView tv_type_city,tv_date_day,tv_city_date;
        private Button btn_booking,btn_zhengcai;
        public MyHolder(View itemView) {
            super(itemView);
            tv_type_city = (TextView) itemView.findViewById(R.id.tv_type_city);
            tv_date_day = (TextView) itemView.findViewById(R.id.tv_date_day);
            tv_city_date = (TextView) itemView.findViewById(R.id.tv_city_date);
            btn_booking = (Button) itemView.findViewById(R.id.btn_booking);
            btn_zhengcai = (Button) itemView.findViewById(R.id.btn_zhengcai);

        }
    }
}
