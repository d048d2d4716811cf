/*
 * Drives a train ticket list screen and works directly on the public fields of
 * TrainTicketAfterFragment. postTrainList gives the model a listener. That listener parses the
 * JSON list into view.serialDetails, rebuilds view.childList from each item's getList(), and
 * installs a new adapter with every group expanded. beforeDay and nextDay move the date kept under
 * the "trainDate" preference by one day, update the label and weekday, and request again through
 * the fragment. The sort and filter methods reorder or select trains and repeat the same rebuild,
 * so the group list and childList must stay index-aligned for the adapter.
 */
package com.dorravo.feiba.fragment.presenter;

import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.TrainTicketAfterAdapter;
import com.dorravo.feiba.fragment.TrainTicketAfterFragment;
import com.dorravo.feiba.fragment.model.TrainTicketAfterModel;
import com.dorravo.feiba.fragment.model.bean.TrainListRequest;
import com.dorravo.feiba.fragment.model.bean.TrainTicketAfterResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class TrainTicketAfterPresenter {

    public TrainTicketAfterFragment view;
    public TrainTicketAfterModel model;

    /**
     * Weekday text from TimeUtils.getWeekOfDate for the most recently shifted date, also saved
     * under the "startweeks" preference.
     */
    public String week;
    //设置日期格式
    Date mDateStart = null;
    /**
     * mDateStart holds the parsed stored date and mDateNew the shifted one; every beforeDay or
     * nextDay call overwrites both.
     */
    Date mDateNew = null;
    /**
     * This pattern must match both the "trainDate" preference value and TimeUtils.subdate output,
     * because both are parsed with it.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public TrainTicketAfterPresenter(TrainTicketAfterFragment view) {
        this.view = view;
        model = new TrainTicketAfterModel(view);
    }

    /**
     * 获取火车票列表数据
     *
     * @param token
     * @param requestBean
     */
    public void postTrainList(String token, TrainListRequest requestBean) {
        // Each request gets a new listener, which reads and writes the fragment's fields when the
        // response arrives.
        model.postTrainList(token, getTrainListener(), requestBean);
    }

    /**
     * 获取网络请求返回值
     *
     * @return CommonResponseLogoListener
     */
    private CommonResponseLogoListener getTrainListener() {

        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    // Both "[]" and "" count as no trains and set isNetFinish to 0; any other text
                    // goes to Gson.
                    if (!response.equals("[]") && !"".equals(response)) {
                        Type type = new TypeToken<List<TrainTicketAfterResponse>>() {
                        }.getType();
                        // Gson builds a List<TrainTicketAfterResponse> from the type token;
                        // malformed text throws and falls to the catch, which only logs.
                        view.serialDetails = new Gson().fromJson(response, type);

                        //清除旧数据
                        view.childList.clear();
                        // isNetFinish becomes 1 once a non-empty payload parses, even if the
                        // parsed list then turns out empty.
                        view. isNetFinish = 1;
                        if (view.serialDetails != null && view.serialDetails.size() > 0) {
                            for (TrainTicketAfterResponse serialDetail : view.serialDetails) {
                                // One childList entry per train, in the same order, so adapter
                                // group i pairs serialDetails.get(i) with childList.get(i).
                                view.childList.add(serialDetail.getList());
                            }
                            view.expandableListView.setVisibility(View.VISIBLE);
                            //初始化内容
                            view.afterAdapter = new TrainTicketAfterAdapter(view,view.serialDetails, view.childList);
                            view.expandableListView.setAdapter(view.afterAdapter);

                            //默认展开所有列表
                            if (view.childList.size() > 0) {
                                // Groups are expanded only after setAdapter, because expandGroup
                                // works on the groups of the attached adapter.
                                for (int i = 0; i < view.childList.size(); i++) {
                                    view.expandableListView.expandGroup(i);
                                }
                            }
                            // This is the same call as the empty paths except the last flag, which
                            // is false only when rows are shown.
                            view.initLayListEndsLoading(2, false, false, false);
                        } else {
                            view.initLayListEndsLoading(2, false, false, true);
                        }
                    } else {
                        view.initLayListEndsLoading(2, false, false, true);
                        view.isNetFinish = 0;
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                FeibaLog.e(message);
                view.initLayListEndsLoading(2, false, false, true);
            }

            @Override
            public void onFailure(String error) {
                // Failures reuse onError, so they log and end loading in the same way.
                onError(error);
            }
        };
        return listener;
    }

    /**
     * 前一天
     */
    public void beforeDay() {
        view.expandableListView.setVisibility(View.GONE);
        // The list is hidden and loading starts with first argument 1; the response listener later
        // finishes it with 2.
        view.initLayListEndsLoading(1, false, true, false);
        try {
            // The saved "trainDate" is read back each time, so repeated presses keep stepping from
            // the last value stored.
            mDateStart = sdf.parse(SharedPreferencesUtils.getOrderData(view.mContext, "trainDate"));
            // 86400000 ms is 24 × 60 × 60 × 1000, one day; sdf parses to midnight, so subtracting
            // gives midnight of the previous day.
            long beforeTime = mDateStart.getTime() - 86400000;
            // subdate turns the millisecond string back into text that is later parsed with sdf
            // and split on "-", so it has to be in yyyy-MM-dd form.
            String string = TimeUtils.subdate("" + beforeTime);
            SharedPreferencesUtils.putOrderData(view.mContext, "trainDate", string);
            //日期月份
            view.strTime = TimeUtils.subdate("" + beforeTime).split("-");
            view.goTime = view.strTime[1] + "月" + view.strTime[2] + "号";
            mDateNew = sdf.parse(TimeUtils.subdate("" + beforeTime));
            week = TimeUtils.getWeekOfDate(mDateNew);
            SharedPreferencesUtils.putOrderData(view.mContext, "startweeks", week);
            view.tv_train_list_date.setText(view.goTime + " " + week);
            //重新请求接口
            view.requestBean.setTrainDate(TimeUtils.subdate("" + beforeTime));
            // getResult receives requestBean after its date is updated, so the new request uses
            // the shifted date.
            view.getResult(view.requestBean);
            view.isEnabled();
        } catch (Exception e) {
            // If the stored date can't be parsed, the error is logged and the list stays hidden
            // after the loading call above.
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * 后一天
     */

    public void nextDay() {
        view.expandableListView.setVisibility(View.GONE);
        view.initLayListEndsLoading(1, false, true, false);
        try {
            mDateStart = sdf.parse(SharedPreferencesUtils.getOrderData(view.mContext, "trainDate"));
            // Mirrors beforeDay but adds one day; the new date is saved before the label and
            // request are updated.
            long nextTime = mDateStart.getTime() + 86400000;
            SharedPreferencesUtils.putOrderData(view.mContext, "trainDate", TimeUtils.subdate("" + nextTime));
            //日期月份
            view.strTime = TimeUtils.subdate("" + nextTime).split("-");
            view.goTime = view.strTime[1] + "月" + view.strTime[2] + "号";
            mDateNew = sdf.parse(TimeUtils.subdate("" + nextTime));
            week = TimeUtils.getWeekOfDate(mDateNew);
            SharedPreferencesUtils.putOrderData(view.mContext, "startweeks", week);
            view.tv_train_list_date.setText(view.goTime + " " + week);
            //重新请求接口
            view.requestBean.setTrainDate(TimeUtils.subdate("" + nextTime));
            view.getResult(view.requestBean);
            view.isEnabled();
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * 点击时间排序
     */
    public void sortTimeView() {
        // Highlights the departure-time sort controls and greys the duration ones;
        // sortConsumingView does the reverse.
        view.image_time.setImageResource(R.mipmap.time_blue);
        view.image_consuming.setImageResource(R.mipmap.time_consuming_annulus_gray);
        view.tv_train_list_time.setTextColor(view.mContext.getResources().getColor(R.color.kw_hotel_address_blue));
        view.tv_business.setTextColor(view.mContext.getResources().getColor(R.color.train_order_reminder));
        // Only 0 triggers sorting in dataSort; any other value just rebuilds the list.
        dataSort(0);
    }

    /**
     * 时间排序
     *
     * @param Type
     */
    private void dataSort(int Type) {
        // With fewer than two trains, or a Type other than 0, the sort is skipped, but the rows
        // are still rebuilt and the adapter replaced.
        if (view.serialDetails.size() >= 2 && Type == 0) {
            //时间排序
            Collections.sort(view.serialDetails, new Comparator<TrainTicketAfterResponse>() {
                // Ascending by the compareTo of getFromTime values; Collections.sort is stable, so
                // trains with equal times keep their received order.
                @Override
                public int compare(TrainTicketAfterResponse lhs, TrainTicketAfterResponse rhs) {
                    //由小到大
                    return lhs.getFromTime().compareTo(rhs.getFromTime());
                }
            });
        }
        //清除数据,重新刷新
        view.childList.clear();
        //刷新后重新添加值
        for (TrainTicketAfterResponse serialDetail : view.serialDetails) {
            // childList is rebuilt after sorting so each group's children follow their train to
            // its new index.
            view.childList.add(serialDetail.getList());
        }
        view.afterAdapter = new TrainTicketAfterAdapter(view, view.serialDetails, view.childList);
        view.expandableListView.setAdapter(view.afterAdapter);
        //默认展开所有列表
        if (view.childList.size() > 0) {
            for (int i = 0; i < view.childList.size(); i++) {
                view.expandableListView.expandGroup(i);
            }
        }
    }

    /**
     * 点击耗时排序
     */
    public void sortConsumingView() {
        view.image_time.setImageResource(R.mipmap.time_gray);
        view.image_consuming.setImageResource(R.mipmap.time_consuming_annulus_blue);
        view.tv_business.setTextColor(view.mContext.getResources().getColor(R.color.kw_hotel_address_blue));
        view.tv_train_list_time.setTextColor(view.mContext.getResources().getColor(R.color.train_order_reminder));
        costTimeSort(0);
    }

    /**
     * 耗时排序
     *
     * @param Type
     */
    private void costTimeSort(int Type) {
        if (view.serialDetails.size() >= 2 && Type == 0) {
            //耗时时间排序
            Collections.sort(view.serialDetails, new Comparator<TrainTicketAfterResponse>() {
                @Override
                public int compare(TrainTicketAfterResponse lhs, TrainTicketAfterResponse rhs) {
                    // Each getCostTime value must parse as a whole number, or Integer.valueOf
                    // throws NumberFormatException, which nothing here catches. Numeric order puts
                    // "95" before "120", where text order would put "120" first.
                    return Integer.valueOf(lhs.getCostTime()).compareTo(Integer.valueOf(rhs.getCostTime()));
                }
            });
        }
        //清除数据,重新刷新
        view.childList.clear();
        //刷新后重新添加值
        for (TrainTicketAfterResponse serialDetail : view.serialDetails) {
            view.childList.add(serialDetail.getList());
        }
        view.afterAdapter = new TrainTicketAfterAdapter(view, view.serialDetails, view.childList);
        view.expandableListView.setAdapter(view.afterAdapter);
        //默认展开所有列表
        if (view.childList.size() > 0) {
            for (int i = 0; i < view.childList.size(); i++) {
                view.expandableListView.expandGroup(i);
            }
        }
    }

    /**
     * 获取动车票，高铁票
     */
    public void getBolletOnlyList() {
        // A train is kept when its code contains D, G or C anywhere in the string, not just as its
        // first letter.
        for (int i = 0; i < view.serialDetails.size(); i++) {
            if (view.serialDetails.get(i).getTrainCode().contains("D") || view.serialDetails.get(i).getTrainCode().contains("G") || view.serialDetails.get(i).getTrainCode().contains("C")) {
                // Matches go to bolletOnlyList and serialDetails is left unchanged, so the full
                // list is still there for the sort methods.
                view.bolletOnlyList.add(view.serialDetails.get(i));
            }
        }
        view.childList.clear();
        //刷新后重新添加值
        for (TrainTicketAfterResponse serialDetail : view.bolletOnlyList) {
            view.childList.add(serialDetail.getList());
        }
        // The adapter receives bolletOnlyList, so its group indexes refer to that list and not to
        // serialDetails.
        view.afterAdapter = new TrainTicketAfterAdapter(view, view.bolletOnlyList, view.childList);
        view.expandableListView.setAdapter(view.afterAdapter);
        //默认展开所有列表
        if (view.childList.size() > 0) {
            for (int i = 0; i < view.childList.size(); i++) {
                view.expandableListView.expandGroup(i);
            }
        }
    }


}
