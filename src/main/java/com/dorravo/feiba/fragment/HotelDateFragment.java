/*
 * Shows a calendar list from the presenter and stores the chosen hotel check-in or check-out date
 * in shared preferences. stepView reads the "dataType" key written by HotelAccommodationFragment
 * to choose the title, the preselected date and the internal dataType (0 for start, 1 for end).
 * Tapping today or a later day calls initOkHotelData. It writes the date and its week label, and
 * after a start pick moves the end date to the next day when the presenter rejects the pair. It
 * then sends the back broadcast.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.presenter.HotelDatePresenter;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.datas.DatasAdapter;
import com.dorravo.feiba.widget.datas.MyCalendar;
import com.qianhai.app_sdk.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HotelDateFragment extends BaseFragment implements DatasAdapter.OnDaySelectListener {

    public MyCalendar c1;
    public SimpleDateFormat simpleDateFormat;
    public String nowday;
    public SimpleDateFormat formatYear;
    public SimpleDateFormat formatDay;
    public HotelDatePresenter presenter;
    public ListView ll;
    public String sp_inday;
    /**
     * 0 edits the start keys and 1 the end keys; set in stepView and reset to 0 after each stored
     * pick.
     */
    public int dataType = 0;

    public static HotelDateFragment newInstance() {
        HotelDateFragment hotelDateFragment = new HotelDateFragment();
        hotelDateFragment.setPresenter(new HotelDatePresenter(hotelDateFragment));
        return hotelDateFragment;
    }

    public void setPresenter(HotelDatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        // If the key holds neither value, sp_inday and dataType keep their earlier values.
        if (SharedPreferencesUtils.getOrderData(mContext, "dataType").equals("hotelstart")) {
            initTitleManagerBaseFrament("入住日期");
            sp_inday = SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart");
            dataType = 0;
        } else if (SharedPreferencesUtils.getOrderData(mContext, "dataType").equals("hotelend")) {
            initTitleManagerBaseFrament("结束日期");
            sp_inday = SharedPreferencesUtils.getOrderData(mContext, "hoteldataend");
            dataType = 1;
        }
        setData();
        ((BranchActivity) mContext).clearInternet();
    }

    @Override
    protected void initView(View view) {
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Today is fixed when the view is built and is the lower bound in onDaySelectListener.
        nowday = simpleDateFormat.format(new Date());
        formatYear = new SimpleDateFormat("yyyy");
        formatDay = new SimpleDateFormat("dd");
        ll = (ListView) view.findViewById(R.id.ll);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hotel_date, null, false);
    }

    private void setData() {
        // sp_inday tells the adapter which stored date is currently chosen; this fragment receives
        // the day taps.
        DatasAdapter datasAdapter = new DatasAdapter(mContext, presenter.getDateList(), sp_inday, this);
        ll.setAdapter(datasAdapter);
        isLoading(false);
    }

    private void initOkHotelData(String date) {
        // The label is "周" followed by DateUtils.getWeek's result. It is replaced by "今天" when the
        // date string equals TimeUtil.getNowDate().
        String weeks = ("周" + DateUtils.getWeek(date));
        if (dataType == 0) {
            SharedPreferencesUtils.putOrderData(mContext, "hoteldatastart", date);
            if (!TimeUtil.getNowDate().equals(date)) {
                SharedPreferencesUtils.putOrderData(mContext, "hotelstartweeks", weeks);
            } else {
                SharedPreferencesUtils.putOrderData(mContext, "hotelstartweeks", "今天");
            }
            // Only a start pick checks the pair. When getwayData returns false, the end date
            // becomes the day after the start, along with its DateUtils.getWeekTwos label.
            boolean dateisTrue = presenter.getwayData(SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart"), SharedPreferencesUtils.getOrderData(mContext, "hoteldataend"));
            if (!dateisTrue) {
                // 结束时间改为开始时间的后一天
                String GetNewDays = TimeUtils.gonextDay(SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart"));
                String GetNewDaysWeek = DateUtils.getWeekTwos(GetNewDays);
                SharedPreferencesUtils.putOrderData(mContext, "hoteldataend", GetNewDays);
                SharedPreferencesUtils.putOrderData(mContext, "hotelendweeks", GetNewDaysWeek);
            }
        } else {
            // Stored as chosen; HotelAccommodationFragment.getDataRes later computes the night
            // count from these keys.
            SharedPreferencesUtils.putOrderData(mContext, "hoteldataend", date);
            if (!TimeUtil.getNowDate().equals(date)) {
                SharedPreferencesUtils.putOrderData(mContext, "hotelendweeks", weeks);
            } else {
                SharedPreferencesUtils.putOrderData(mContext, "hotelendweeks", "今天");
            }
        }
        dataType = 0;
        sendBackBroadcast();
    }

    private void initData() {
    }

    @Override
    public void onDaySelectListener(View view, String data) {
        try {
            // Both strings are parsed with the same "yyyy-MM-dd" format, so the comparison is by
            // day: a day before today is ignored and today itself is accepted. Parse errors are
            // swallowed and nothing is stored.
            Date str = simpleDateFormat.parse(data);
            long dateTime = str.getTime();
            str = simpleDateFormat.parse(nowday);
            long nowdateTime = str.getTime();
            if (dateTime >= nowdateTime) {
                // A pick is stored only while "dataType" holds one of the two hotel values.
                if (SharedPreferencesUtils.getOrderData(mContext,"dataType").equals("hotelstart") || SharedPreferencesUtils.getOrderData(mContext, "dataType").equals("hotelend")) {
                    initOkHotelData(data);
                }
            }
        } catch (Exception e) {
        }
    }
}
