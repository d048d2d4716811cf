/*
 * Drives the flight list screen for changing a flight: it moves the search date one day back or
 * forward, requests the flight list through ChangeAirListsModel, and fills each row of the list.
 * The day-shift methods write the new date into the view's public fields and into shared
 * preferences, then call view.setData to reload. The response listener parses the JSON reply and
 * collects de-duplicated airline short names for BranchActivity. It also hands the parsed list to
 * the adapter and sets the view's isNetFinish flag. Much of the state is the fragment's own public
 * fields, which this presenter reads and overwrites directly.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.ChangeAirListAdapter;
import com.dorravo.feiba.fragment.ChangeAirlistFrament;
import com.dorravo.feiba.fragment.model.ChangeAirListsModel;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.fragment.model.bean.ChangeAirlistRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.sqlite.bean.AirLineList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ChangeAirListPresenter {
    public ChangeAirlistFrament view;
    public ChangeAirListsModel model;
    /**
     * Scratch dates reused by beforeDay and nextDay; each call overwrites them.
     */
    Date mDateStart = null;
    Date mDateNew = null;
    /**
     * Must match the format held in view.startdata; if parsing fails, the catch logs the error and
     * setData is never called.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public ChangeAirListPresenter(ChangeAirlistFrament view) {
        this.view = view;
        model = new ChangeAirListsModel(view);
    }

    /**
     * 前一天
     */
    public void beforeDay() {
        // The list is hidden and the loading layout is set before the date changes, so flights for
        // the old date don't stay on screen while reloading.
        view.mRecyclerView.setVisibility(View.GONE);
        view.initLayListEndsLoading(1, false, true, false);
        try {
            mDateStart = sdf.parse(view.startdata);
            // One day is 86,400,000 ms, which still fits in an int before it is widened to long,
            // so the product does not overflow.
            long beforeTime = (mDateStart.getTime() - 24 * 3600 * 1000);
            // The millisecond value is passed to TimeUtils.subdate as a string; the result is
            // parsed again by sdf below, so it has to come back as yyyy-MM-dd.
            view.startdata = TimeUtils.subdate("" + beforeTime);
            SharedPreferencesUtils.putOrderData(view.mContext, "datastart", view.startdata);
            mDateNew = sdf.parse(view.startdata);
            view.startweek = TimeUtils.getWeekOfDate(mDateNew);
            SharedPreferencesUtils.putOrderData(view.mContext, "startweeks", view.startweek);
            // Called last, after startdata and startweek are both updated, so the reload uses the
            // new day.
            view.setData();
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * 后一天
     */
    public void nextDay() {
        view.mRecyclerView.setVisibility(View.GONE);
        view.initLayListEndsLoading(1, false, true, false);
        try {
            mDateStart = sdf.parse(view.startdata);
            long nextTime = (mDateStart.getTime() + 24 * 3600 * 1000);
            view.startdata = TimeUtils.subdate("" + nextTime);
            SharedPreferencesUtils.putOrderData(view.mContext, "datastart", view.startdata);
            mDateNew = sdf.parse(view.startdata);
            view.startweek = TimeUtils.getWeekOfDate(mDateNew);
            SharedPreferencesUtils.putOrderData(view.mContext, "startweeks", view.startweek);
            view.setData();
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * 初始化
     *
     * @param mRecyclerView
     */
    public void initRecyclerView(RecyclerView mRecyclerView) {
        int dividerHeight = view.mContext.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
        Context context = view.mContext;
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1,
                dividerHeight, context.getResources().getColor(R.color.color_line)));
    }

    /**
     * 获取航班列表
     */
    public void prepareListListener(final String value, ChangeAirlistRequest requestBean) {
        // Each request gets a new listener object, so every reply is handled by its own callbacks.
        model.getList(value, getListListener(), requestBean);
    }

    /**
     * 获取航班列表成功、失败
     *
     * @return
     */
    private CommonResponseLogoListener getListListener() {
        CommonResponseLogoListener customeListener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String s) {
                // An empty body or "[]" means no flights; the view's loading layout is then
                // switched to mode 2 with its last flag set.
                if (!s.equals("[]")&&!s.equals("")) {
                    Type listType = new TypeToken<List<AirListResponseString>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<AirListResponseString> serialDetails = gson.fromJson(s, listType);
                    if (serialDetails != null) {
                        if(serialDetails.size()>0) {
                            // One AirLineList is appended per flight to view.airlineShortName,
                            // which is not cleared here; removeOrder below removes the repeats in
                            // place.
                            for (AirListResponseString AirListget : serialDetails) {
                                AirLineList AirLineList1 = new AirLineList();
                                AirLineList1.setAirlineName(AirListget.getAirlineShortName());
                                view.airlineShortName.add(AirLineList1);
                            }
                            ((BranchActivity)view.mContext).setAirListShortName(removeOrder(view.airlineShortName));
                            view.initAdapter(serialDetails);
                            // Both fields end up referring to the same parsed list object.
                            view.getArraylist = serialDetails;
                            view.getArraylistChose = serialDetails;
                        }
                    }
                    // Set to 1 even when the parsed list is null or empty, in which case the
                    // adapter is left untouched.
                    view.isNetFinish = 1;
                }else {
                    view.isNetFinish = 1;
                    view.initLayListEndsLoading(2, false, false, true);
                }
            }

            @Override
            public void onError(String error) {
                view.isNetFinish = 1;
                view.initLayListEndsLoading(2, false, false, false);
            }

            @Override
            public void onFailure(String result) {
                FeibaLog.e(result);
                // Only a "404" result changes the view; any other failure is just logged and
                // isNetFinish keeps its value.
                if (result.equals("404"))
                    view.initLayListEndsLoading(2, true, false, false);
            }
        };

        return customeListener;
    }

    /**
     * 航班列表每条航班
     */
    public void initAirlistItem(ChangeAirListAdapter.MyHolder myHolder, AirListResponseString bean) {
        // Times arrive as at least four digits "HHmm", so "0830" becomes "08:30"; a shorter string
        // throws StringIndexOutOfBoundsException.
        myHolder.airlist_starttime.setText(bean.getDepartureTime().substring(0, 2) + ":" + bean.getDepartureTime().substring(2, 4));
        myHolder.airlist_endtime.setText(bean.getDestinationTime().substring(0, 2) + ":" + bean.getDestinationTime().substring(2, 4));
        // For a price of 850.00, stripTrailingZeros gives 8.5E+2 and toPlainString turns that into
        // "850".
        myHolder.airlist_prizes.setText(bean.getMinPrice().stripTrailingZeros().toPlainString());
        myHolder.airlist_flightNumber.setText(bean.getAirlineShortName() + bean.getFlightNumber());
        // When there is no plane type, layout_ww is hidden together with the plane type text.
        if (TextUtils.isEmpty(bean.getPlaneType())) {
            myHolder.airlist_planeType.setVisibility(View.GONE);
            myHolder.layout_ww.setVisibility(View.GONE);
        } else {
            myHolder.airlist_planeType.setVisibility(View.VISIBLE);
            myHolder.layout_ww.setVisibility(View.VISIBLE);
            myHolder.airlist_planeType.setText(bean.getPlaneType());
        }
        initdaylongs(myHolder, bean);
    }

    private void initdaylongs(ChangeAirListAdapter.MyHolder myHolder, AirListResponseString item) {
        try {
            // Only the hour digits are compared. Departure "2230" and arrival "0105" give 1 - 22 =
            // -21, so airlist_days is shown. Equal hours give 0 and also show it.
            int getdata = Integer.parseInt(item.getDestinationTime().substring(0, 2)) - Integer.parseInt(item.getDepartureTime().substring(0, 2));
            if (getdata > 0) {
                myHolder.airlist_days.setVisibility(View.GONE);
            } else {
                myHolder.airlist_days.setVisibility(View.VISIBLE);
            }
            // A duration such as "2:35" is shown as "2小时35分钟"; a value without a colon is shown
            // unchanged. Any exception here is swallowed, so the row keeps what it already had.
            if (item.getFlyingTime().contains(":")) {
                String[] flyTime = item.getFlyingTime().split(":");
                myHolder.airlist_timeall.setText(flyTime[0] + "小时" + flyTime[1] + "分钟");
            } else {
                myHolder.airlist_timeall.setText(item.getFlyingTime());
            }
        } catch (Exception e) {
        }
    }

    /**
     * 去除航空公司列表中的重复项
     */
    public List<AirLineList> removeOrder(List<AirLineList> airlineShortName) {
        // Keeps the first occurrence of each airline name and mutates the list it is given. The
        // inner loop walks down from the end, so removing index j does not shift entries still to
        // be checked. Names A,B,A,C,B become A,B,C,B after i=0, then A,B,C after i=1.
        for (int i = 0; i < airlineShortName.size() - 1; i++) {//外循环是循环的次数
            for (int j = airlineShortName.size() - 1; j > i; j--) {//内循环是 外循环一次比较的次数
                if (airlineShortName.get(j).getAirlineName().equals(airlineShortName.get(i).getAirlineName())) {
                    airlineShortName.remove(j);
                }
            }
        }
        return airlineShortName;
    }
}
