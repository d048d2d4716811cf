/*
 * Collects a hotel search (city, check-in and check-out dates, night count, room count) and hands
 * it to the host BranchActivity. Date and city picks happen on other screens. A click records
 * which pick is pending in dateType or isFlagCity, stores a marker in SharedPreferences and sends
 * a broadcast. When the fragment is shown again, onHiddenChanged reads the results back from
 * shared keys. getDataRes redraws both dates, moves check-out forward when the stored pair fails
 * DateUtils.wayData, and recomputes the night count. The search click copies the displayed texts
 * into a HotelAccommodationBean before sending the back broadcast.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.SelectRoomCountDialog;
import com.dorravo.feiba.fragment.model.bean.HotelAccommodationBean;
import com.dorravo.feiba.fragment.presenter.HotelAccommodationPresenter;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HotelAccommodationFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set to 1 when the city picker is opened. onHiddenChanged consumes it, resets it to 0 and
     * checks it before dateType.
     */
    public int isFlagCity = 0;
    /**
     * Pending date pick: 1 is check-in, 2 is check-out, 0 is none. getDataRes resets it to 0 only
     * when it finishes without an exception.
     */
    public int dateType = 0;
    public TextView tv_city;
    public TextView tv_room_count;
    public TextView tv_hotel_go_date;
    public TextView tv_hotel_go_week;
    public TextView tv_hotel_time;
    public TextView tv_hotel_back_date;
    public TextView tv_hotel_back_week;
    public TextView ordersearch_datasearch;
    public String backTime;
    public String goTime;
    /**
     * Night count from the last successful getDataRes, 0 until then; sent as text in the search
     * bean.
     */
    public long intervalTime;
    /**
     * City code copied from the "hotelcitycode" key after a city pick and sent with the search.
     */
    public String hotelcitycode = "";
    private LinearLayout ll_hotel_go_date;
    private LinearLayout ll_hotel_back_date;
    
    private HotelAccommodationPresenter presenter;
    private String[] strTime = null;
    private String[] endTime = null;
    private SelectRoomCountDialog dialog;

    /**
     * Builds the fragment with its presenter already attached, because stepView calls the
     * presenter only when it is non-null.
     */
    public static HotelAccommodationFragment newInstance() {
        HotelAccommodationFragment hotelAccommodationFragment = new HotelAccommodationFragment();
        hotelAccommodationFragment.setPresenter(new HotelAccommodationPresenter(hotelAccommodationFragment));
        return hotelAccommodationFragment;
    }

    private void setPresenter(HotelAccommodationPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Wires the clicks, lets the presenter fill the initial data, then creates the room-count
     * dialog with this fragment as its second argument.
     */
    @Override
    protected void stepView() {
        initOnclick();
        if (presenter != null)
            presenter.initDataWay();
        dialog = new SelectRoomCountDialog(mContext, this);
    }

    private void initOnclick() {
        tv_city.setOnClickListener(this);
        tv_room_count.setOnClickListener(this);
        ordersearch_datasearch.setOnClickListener(this);
        ll_hotel_go_date.setOnClickListener(this);
        ll_hotel_back_date.setOnClickListener(this);
    }


    @Override
    protected void initView(View view) {
        tv_city = (TextView) view.findViewById(R.id.tv_city);
        tv_room_count = (TextView) view.findViewById(R.id.tv_room_count);
        tv_hotel_go_date = (TextView) view.findViewById(R.id.tv_hotel_go_date);
        tv_hotel_go_week = (TextView) view.findViewById(R.id.tv_hotel_go_week);
        tv_hotel_time = (TextView) view.findViewById(R.id.tv_hotel_time);
        tv_hotel_back_date = (TextView) view.findViewById(R.id.tv_hotel_back_date);
        tv_hotel_back_week = (TextView) view.findViewById(R.id.tv_hotel_back_week);
        ordersearch_datasearch = (TextView) view.findViewById(R.id.ordersearch_datasearch);
        ll_hotel_go_date = (LinearLayout) view.findViewById(R.id.ll_hotel_go_date);
        ll_hotel_back_date = (LinearLayout) view.findViewById(R.id.ll_hotel_back_date);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hotel_accommodation, container, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_hotel_go_date://入住时间
                dateType = 1;
                // HotelDateFragment reads "dataType" in its stepView to decide whether it is
                // choosing the start date or the end date.
                SharedPreferencesUtils.putOrderData(mContext, "dataType", "hotelstart");
                sendGoBroadcast(BranchActivity.HOTELDATE);
                break;
            case R.id.ll_hotel_back_date://退房时间
                dateType = 2;
                SharedPreferencesUtils.putOrderData(mContext, "dataType", "hotelend");
                sendGoBroadcast(BranchActivity.HOTELDATE);
                break;
            case R.id.tv_city://选择城市
                isFlagCity = 1;
                // A hotelVoyage of "0" makes HotelCityListFragment.back skip its duplicate-city
                // checks, which run only for "1" and "2".
                SharedPreferencesUtils.putOrderData(mContext, "hotelVoyage", "0");
                sendGoBroadcast(BranchActivity.HOTELCITYLIST);
                break;
            case R.id.tv_room_count://房间
                dialog.show();
                break;
            case R.id.ordersearch_datasearch://搜索
                // Values come from the on-screen texts, so the dates are whatever was last
                // displayed. The night count is intervalTime turned into a string, e.g. 2 becomes
                // "2".
                HotelAccommodationBean hotelAccommodationBean = new HotelAccommodationBean();
                hotelAccommodationBean.setCityName(tv_city.getText().toString());
                hotelAccommodationBean.setHotelGoDate(tv_hotel_go_date.getText().toString());
                hotelAccommodationBean.setHotelBackDate(tv_hotel_back_date.getText().toString());
                hotelAccommodationBean.setIntervalTime(intervalTime+"");
                hotelAccommodationBean.setRoomCount(tv_room_count.getText().toString());
                hotelAccommodationBean.setCityCode(hotelcitycode);
                ((BranchActivity) mContext).setAccommodationBean(hotelAccommodationBean);
                // setAccommodationBean above casts mContext, so the host must be a BranchActivity.
                // The bean is set before this broadcast is sent.
                sendBackBroadcast();
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            initTitleManagerBaseFrament("酒店住宿");
            managerincl.rl_search.setVisibility(View.GONE);
            // Only one pending result is applied per showing. A city pick wins, and dateType is
            // not looked at in the same pass.
            if (isFlagCity==1){
                isFlagCity=0;
                String hotelLocation = SharedPreferencesUtils.getOrderData(mContext, "hotelcitylist");
                // An empty stored name keeps the current text, but the code below is copied even
                // when empty.
                if(!TextUtils.isEmpty(hotelLocation)) {
                    tv_city.setText(hotelLocation);
                }
                hotelcitycode = SharedPreferencesUtils.getOrderData(mContext, "hotelcitycode");
            }else if(dateType == 1){   //入住日期
                getDataRes();
            }else if (dateType == 2) { //退房日期
                getDataRes();
            }
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Rebuilds the date labels and night count from "hoteldatastart", "hoteldataend" and their
     * week-label keys. Any exception, such as a ParseException on an empty stored date, is logged
     * and leaves intervalTime, the night label and dateType unchanged.
     */
    private void getDataRes() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // 入住时间
            strTime = SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart").split("-");
            goTime = SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart");
            // 退房时间
            endTime = SharedPreferencesUtils.getOrderData(mContext, "hoteldataend").split("-");
            backTime = SharedPreferencesUtils.getOrderData(mContext, "hoteldataend");
            // 入住时间选择
            if (SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart").length() != 0 && dateType == 1) {

                boolean dataisTrue = DateUtils.wayData(SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart"), SharedPreferencesUtils.getOrderData(mContext, "hoteldataend"));
                if (!dataisTrue) {
                    // 退房时间改为入住时间的后一天
                    String GetNewDays = TimeUtils.gonextDay(SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart"));
                    String GetNewDaysWeek = DateUtils.getWeekTwos(GetNewDays);
                    endTime = GetNewDays.split("-");
                    backTime = GetNewDays;
                    SharedPreferencesUtils.putOrderData(mContext, "hoteldataend", GetNewDays);
                    SharedPreferencesUtils.putOrderData(mContext, "hotelendweeks", GetNewDaysWeek);
                    tv_hotel_back_date.setText(backTime);
                    tv_hotel_back_week.setText(GetNewDaysWeek);
                } else {
                    tv_hotel_back_date.setText(backTime);
                    tv_hotel_back_week.setText(SharedPreferencesUtils.getOrderData(mContext, "hotelendweeks"));
                }
                tv_hotel_go_date.setText(goTime);
                tv_hotel_go_week.setText(SharedPreferencesUtils.getOrderData(mContext, "hotelstartweeks"));
            }
            // A check-out pick only redraws the check-out labels and does not test the pair.
            if (SharedPreferencesUtils.getOrderData(mContext, "hoteldataend").length() != 0 && dateType == 2) {
                // 退房时间
                tv_hotel_back_date.setText(backTime);
                tv_hotel_back_week.setText(SharedPreferencesUtils.getOrderData(mContext, "hotelendweeks"));
            }
            // Dates are reparsed from the stored keys rather than from goTime/backTime, so the
            // night count includes any correction written above.
            Date mDateStart = sdf.parse(SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart"));
            Date mDateEnd = sdf.parse(SharedPreferencesUtils.getOrderData(mContext, "hoteldataend"));
            long startTime = mDateStart.getTime();
            long endTime = mDateEnd.getTime();

            // 毫秒差换算为天数
            intervalTime = (endTime - startTime) / (1000 * 60 * 60 * 24);
            // Whole days by integer division of the millisecond gap by 86,400,000. Two midnights
            // two days apart give 172,800,000 / 86,400,000 = 2, shown as "共2晚"; any leftover part
            // of a day is dropped.
            tv_hotel_time.setText("共" + intervalTime + "晚");
            // Cleared here so a later showing does not redraw the dates again.
            dateType = 0;
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }
}
