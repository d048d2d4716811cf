/*
 * Keeps the hotel search's check-in and check-out dates in the order-data preferences and copies
 * them into the fragment's labels. initDataWay resets the pair to today and tomorrow. It then runs
 * DataInit to correct any stored date that is not after today, and fills the date, weekday and
 * night-count views. wayData is the day comparison both steps use. bannerShow passes a banner
 * request to the model with a listener that only logs.
 */
package com.dorravo.feiba.fragment.presenter;

import android.text.TextUtils;

import com.dorravo.feiba.activity.model.bean.EventBannerShow;
import com.dorravo.feiba.fragment.HotelFragment;
import com.dorravo.feiba.fragment.model.HotelModel;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.qianhai.app_sdk.util.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class HotelPresenter{

    private HotelFragment view;
    private HotelModel model;

    private String[] strTime = null;
    private String[] endTime = null;

    private String goTime;
    private String backTime;

    public HotelPresenter(HotelFragment view) {
        this.view = view;
        model = new HotelModel(view);
    }



    public void bannerShow(String url,EventBannerShow bannerShow) {
        model.bannerShow(url, bannerShowListener(),bannerShow);
    }
    /**
     * The listener logs the response, error or failure text and changes no view state.
     */
    private CommonResponseLogoListener bannerShowListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String string) {
                FeibaLog.e(string);
            }

            @Override
            public void onError(String string) {
                FeibaLog.e(string);
            }

            @Override
            public void onFailure(String string) {
                FeibaLog.e(string);
            }
        };
        return listener;
    }

    /**
     * For each of the start and end keys, and only when the stored value is non-empty, a date not
     * strictly after today is replaced with today and labelled 今天. A 今天 label whose date is no
     * longer today is then relabelled 周 plus the DateUtils.getWeek result. initDataWay calls this
     * right after writing today as the start date, so wayData returns false for it and the start
     * is rewritten with the same value.
     */
    private void DataInit(){
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getOrderData(view.mContext, "hoteldatastart"))) {
            boolean datastartbol = wayData(TimeUtil.getNowDate(), SharedPreferencesUtils.getOrderData(view.mContext, "hoteldatastart"));
            if (!datastartbol) {
                SharedPreferencesUtils.putOrderData(view.mContext, "hoteldatastart", TimeUtil.getNowDate());
                SharedPreferencesUtils.putOrderData(view.mContext, "hotelstartweeks", "今天");
            }
            // This check only relabels. A past date was already reset above, so it fires only when
            // a 今天 label sits on a later date.
            if (SharedPreferencesUtils.getOrderData(view.mContext, "hotelstartweeks").equals("今天"))
                if (!TimeUtil.getNowDate().equals(SharedPreferencesUtils.getOrderData(view.mContext, "hoteldatastart"))) {
                    String weedks=DateUtils.getWeek(SharedPreferencesUtils.getOrderData(view.mContext, "hoteldatastart"));
                    SharedPreferencesUtils.putOrderData(view.mContext, "hotelstartweeks", "周" + weedks);
                }
        }
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getOrderData(view.mContext, "hoteldataend"))) {
            boolean datastartbol = wayData(TimeUtil.getNowDate(), SharedPreferencesUtils.getOrderData(view.mContext, "hoteldataend"));
            if (!datastartbol) {
                SharedPreferencesUtils.putOrderData(view.mContext, "hoteldataend", TimeUtil.getNowDate());
                SharedPreferencesUtils.putOrderData(view.mContext, "hotelendweeks", "今天");
            }
            if (SharedPreferencesUtils.getOrderData(view.mContext, "hotelendweeks").equals("今天"))
                if (!TimeUtil.getNowDate().equals(SharedPreferencesUtils.getOrderData(view.mContext, "hoteldataend"))) {
                    String weedks=DateUtils.getWeek(SharedPreferencesUtils.getOrderData(view.mContext, "hoteldataend"));
                    SharedPreferencesUtils.putOrderData(view.mContext, "hotelendweeks", "周" + weedks);
                }
        }
    }

    /**
     * Writes today and tomorrow first so that DataInit and the views below read a consistent pair.
     * Any exception is logged and can leave the views partly filled.
     */
    public void initDataWay() {
        try{
            SharedPreferencesUtils.putOrderData(view.mContext, "hoteldatastart", TimeUtil.getNowDate());
            SharedPreferencesUtils.putOrderData(view.mContext, "hotelstartweeks", "今天");

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar lastDate = Calendar.getInstance();
            // Calendar.add rolls over month and year boundaries, so the last day of a month moves
            // to the first of the next.
            lastDate.add(Calendar.DATE, 1);//增加一天

            SharedPreferencesUtils.putOrderData(view.mContext, "hoteldataend", sdf.format(lastDate.getTime()));
            String week = DateUtils.getWeek(sdf.format(lastDate.getTime()));
            SharedPreferencesUtils.putOrderData(view.mContext, "hotelendweeks", "周" + week);
            DataInit();
            view.tv_hotel_go_week.setText("今天");
            view.tv_hotel_back_week.setText("周" + week);
            view.tv_hotel_go_date.setText(TimeUtil.getNowDate());
            view.tv_hotel_back_date.setText(sdf.format(lastDate.getTime()));
            // Both ends are parsed from yyyy-MM-dd strings, so both fall on local midnight and
            // their difference counts whole days.
            Date mDateStart=sdf.parse(TimeUtil.getNowDate());
            Date mDateEnd=sdf.parse(SharedPreferencesUtils.getOrderData(view.mContext, "hoteldataend"));

            long startTime= mDateStart.getTime();
            long endTime = mDateEnd.getTime();
            // The millisecond gap is divided by 86,400,000 and truncated. Today to tomorrow gives
            // 86,400,000 / 86,400,000 = 1, shown as 共1晚.
            long intervalTime =(endTime - startTime) / (1000 * 60 * 60 * 24);

            view.tv_hotel_time.setText("共"+intervalTime+"晚");
        }catch (Exception ex){
            FeibaLog.e(ex.getMessage(),ex);
        }
    }
    /**
     * Returns true only when startTime is strictly earlier than endTime. Equal dates or a later
     * start give false, and an unparseable string is logged and also gives false.
     */
    public boolean wayData(String startTime, String endTime) {
       boolean istrue=false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date startDate = sdf.parse(startTime);
            Date endDate = sdf.parse(endTime);
            if (startDate.compareTo(endDate) < 0) {
                istrue = true;
            } else {
                istrue = false;
            }
        } catch (ParseException e) {
            FeibaLog.e(e.getMessage(), e);
        }
        return istrue;
    }
}
