/*
 * Fills the hotel search fragment's destination and stay dates from stored order data, then writes
 * the results back under hotel-specific keys and shows the number of nights. initDataWay falls
 * back to a default city when none is stored. It moves a same-day check-out to the next day,
 * copies the dates and weekday labels to the "hotel…" keys and updates the fragment's text views.
 * DataInit works on those "hotel…" keys only, replacing dates that DateUtils.wayData rejects
 * against today with today and relabelling stale "今天" entries.
 */
package com.dorravo.feiba.fragment.presenter;

import android.text.TextUtils;

import com.dorravo.feiba.fragment.HotelAccommodationFragment;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.qianhai.app_sdk.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Holds the fragment and writes straight into its public fields and views, so the fragment must
 * have created them before any method here runs.
 */
public class HotelAccommodationPresenter {

    private HotelAccommodationFragment view;

    public HotelAccommodationPresenter(HotelAccommodationFragment view){
        this.view = view;
    }

    /**
     * 初始化数据
     */
    public void initDataWay() {
        try {
            // An empty stored city name means no destination has been chosen yet.
            String citystart = SharedPreferencesUtils.getOrderData(view.mContext, "hotelcitylist");
            if (TextUtils.isEmpty(citystart)) {
                // Name and code are stored together so that a later read of "hotelcitycode"
                // matches the displayed city.
                SharedPreferencesUtils.putOrderData(view.mContext, "hotelcitylist", "杭州");
                SharedPreferencesUtils.putOrderData(view.mContext, "hotelcitycode", "330100");
                view.hotelcitycode = "330100";
                view.tv_city.setText("杭州"); //目的地
            } else {
                view.hotelcitycode = SharedPreferencesUtils.getOrderData(view.mContext, "hotelcitycode");
                view.tv_city.setText(citystart);
            }
            //日期时间
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String startdata = SharedPreferencesUtils.getOrderData(view.mContext, "datastart");
            String startweek = SharedPreferencesUtils.getOrderData(view.mContext, "startweeks");
            String endData = SharedPreferencesUtils.getOrderData(view.mContext, "dataend");
            String endweek = SharedPreferencesUtils.getOrderData(view.mContext, "endweeks");
            // A stay whose start and end dates are equal would count zero nights, so the end moves
            // one day forward and its weekday label is recomputed from the new date.
            if (endData.equals(startdata)) {
                endData = TimeUtils.gonextDay(startdata);
                endweek = DateUtils.getWeekTwos(endData);
            }
            // Both strings must be in yyyy-MM-dd form; any other form throws a ParseException,
            // which skips the remaining steps and leaves the views below unchanged.
            Date mDateStart = sdf.parse(startdata);
            Date mDateEnd = sdf.parse(endData);
            long startTime = mDateStart.getTime();
            long endTime = mDateEnd.getTime();
            // The resolved values are stored under separate hotel keys, so the general
            // "datastart"/"dataend" entries keep their own values.
            SharedPreferencesUtils.putOrderData(view.mContext, "hoteldatastart", startdata);
            SharedPreferencesUtils.putOrderData(view.mContext, "hotelstartweeks", startweek);
            SharedPreferencesUtils.putOrderData(view.mContext, "hoteldataend", endData);
            SharedPreferencesUtils.putOrderData(view.mContext, "hotelendweeks", endweek);
            view.tv_hotel_go_week.setText(startweek);
            view.tv_hotel_back_week.setText(endweek);
            view.tv_hotel_go_date.setText(startdata);
            view.tv_hotel_back_date.setText(endData);
            // The millisecond gap is divided by 86,400,000 with integer division; for example, an
            // end two days after the start gives 172,800,000 / 86,400,000 = 2 nights.
            view.intervalTime = (endTime - startTime) / (1000 * 3600 * 24);
            view.tv_hotel_time.setText("共" + view.intervalTime + "晚");
        } catch (Exception e) {
            // Any exception from reading, parsing or setting views is only logged; fields set
            // before the failure keep their new values.
            FeibaLog.e(e.getMessage(), e);
        }
    }

    /**
     * 初始化出行日期
     */
    private void DataInit() {
        // The check-in date and then the check-out date pass through the same two steps, and each
        // step runs only when that key holds a non-empty value.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getOrderData(view.mContext, "hoteldatastart"))) {
            boolean datastartbol = DateUtils.wayData(TimeUtil.getNowDate(), SharedPreferencesUtils.getOrderData(view.mContext, "hoteldatastart"));
            if (!datastartbol) {
                SharedPreferencesUtils.putOrderData(view.mContext, "hoteldatastart", TimeUtil.getNowDate());
                SharedPreferencesUtils.putOrderData(view.mContext, "hotelstartweeks", "今天"); //出发日
            }
            // A "今天" label is left over from an earlier day once the stored date differs from
            // today, so it becomes "周" plus the weekday that DateUtils.getWeek gives for that
            // date.
            if (SharedPreferencesUtils.getOrderData(view.mContext, "hotelstartweeks").equals("今天")
                    && !TimeUtil.getNowDate().equals(SharedPreferencesUtils.getOrderData(view.mContext, "hoteldatastart"))) {
                String weedks = DateUtils.getWeek(SharedPreferencesUtils.getOrderData(view.mContext, "hoteldatastart"));
                SharedPreferencesUtils.putOrderData(view.mContext, "hotelstartweeks", "周" + weedks);
            }
        }
        // Same handling as the start date, applied to the check-out keys.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getOrderData(view.mContext, "hoteldataend"))) {
            boolean datastartbol = DateUtils.wayData(TimeUtil.getNowDate(), SharedPreferencesUtils.getOrderData(view.mContext, "hoteldataend"));
            if (!datastartbol) {
                SharedPreferencesUtils.putOrderData(view.mContext, "hoteldataend", TimeUtil.getNowDate());
                SharedPreferencesUtils.putOrderData(view.mContext, "hotelendweeks", "今天");
            }
            if (SharedPreferencesUtils.getOrderData(view.mContext, "hotelendweeks").equals("今天") //返回日
                    && !TimeUtil.getNowDate().equals(SharedPreferencesUtils.getOrderData(view.mContext, "hoteldataend"))) {
                String weedks = DateUtils.getWeek(SharedPreferencesUtils.getOrderData(view.mContext, "hoteldataend"));
                SharedPreferencesUtils.putOrderData(view.mContext, "hotelendweeks", "周" + weedks);
            }
        }
    }
}
