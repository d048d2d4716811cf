/*
 * Presents the train timetable for one route and date. getTrainList asks the model for trains; the
 * listener parses the JSON and filters it. With the G/D box ticked it keeps only G/D codes;
 * otherwise it keeps trains that pass all four checks of the fragment's filter dialog. The result
 * goes into the fragment's adapter, and a cheapest-flight offer is then requested for the same
 * route. The date and the two cities come from the SharedPreferences keys "trainDate",
 * "trainCityStart" and "trainCityEnd". beforeDay and nextDay move "trainDate" by one day and
 * re-request through view.getResult. Both sorts reorder view.trainListResponseList in place and
 * rebind the adapter, so that list is the state all of these methods share.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.TrainListFragment;
import com.dorravo.feiba.fragment.model.TrainListModel;
import com.dorravo.feiba.fragment.model.bean.FlightTicketLowPriceResponse;
import com.dorravo.feiba.fragment.model.bean.TrainListRequest;
import com.dorravo.feiba.fragment.model.bean.TrainListResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 功能：火车列表
 */
public class TrainListPresenter {
    /**
     * week and goTime hold the weekday and month/day label computed by the last beforeDay or
     * nextDay call.
     */
    public String week;
    public String goTime;
    /**
     * Only beforeDay and nextDay write this bean, and they set just its train date; getTrainList
     * uses the bean passed to it instead.
     */
    public TrainListRequest requestBean = new TrainListRequest();//请求实体类
    String[] strTime = null;//日期拆分后的年月日
    Date mDateStart = null;
    Date mDateNew = null;//新日期转换成date类型
    /**
     * Both the stored "trainDate" value and TimeUtils.subdate output are parsed with this
     * yyyy-MM-dd pattern.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//日期格式

    public TrainListFragment view;
    public TrainListModel model;
    /**
     * The model is bound to the same fragment that receives the results.
     */
    public TrainListPresenter(TrainListFragment view) {
        this.view = view;
        model = new TrainListModel(view);
    }

    /**
     * 请求火车列表数据
     * @param page
     * @param requestBean
     */
    public void getTrainList(String page,TrainListRequest requestBean){
        // The flight offer panel is hidden for each new request and shown again only by a
        // successful getLowPrice response.
        view.ll_preferential_ticket.setVisibility(View.GONE);
        model.getList(page,getListener(),requestBean);
    }

    /**
     * These flags are overwritten for each train in the filter loop and only mean something inside
     * one iteration.
     */
    private boolean trainCodeFlag = false;
    private boolean trainTimeFlag = false;
    private boolean trainFromStation = false;
    private boolean trainArriveStation = false;
    /**
     * newList is cleared and refilled on every successful response; view.trainListResponseList can
     * end up pointing at this same object, so later sorts reorder it.
     */
    List<TrainListResponse> newList = new ArrayList<>();

    private CommonResponseLogoListener getListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    // An empty array and an empty body both give the no-data state with
                    // isNetFinish 0; a null response throws on equals and ends in the catch block
                    // instead.
                    if (response.equals("[]") || response.equals("")) {
                        view.initLayListEndsLoading(2, false, false, true);
                        view.isNetFinish = 0;
                    } else {
                        Type listType = new TypeToken<List<TrainListResponse>>() {
                        }.getType();
                        List<TrainListResponse> serialDetails = new Gson().fromJson(response, listType);
                        // Both fields start as the same parsed list; trainListResponseList is
                        // narrowed further below while allTrainList keeps every train.
                        view.trainListResponseList = serialDetails;
                        view.allTrainList = serialDetails;//所有车次集合
                        if (serialDetails.size() == 0) {
                            view.initLayListEndsLoading(2, false, false, true);
                            view.isNetFinish = 0;
                        } else {  //不为空数据时根据车次类型是否选中显示
                            ((BranchActivity) view.mContext).setTrainListResponseList(serialDetails);
                            view.listview_train.setVisibility(View.VISIBLE);
                            view.getArraylistChose.clear();
                            newList.clear();
                            // In G/D mode the dialog criteria are ignored. A code is kept if it
                            // contains G or D anywhere, so "G102" and "D3005" stay while "K1234"
                            // is dropped.
                            if (view.GDisChecked.equals("1")) {    //显示G  D打勾的车次
                                for (TrainListResponse trainListResponse : serialDetails) {
                                    if (trainListResponse.getTrainCode().contains("G") || trainListResponse.getTrainCode().contains("D")) {
                                        view.getArraylistChose.add(trainListResponse);
                                        newList.add(trainListResponse);
                                    }
                                }
                                view.trainListResponseList = view.getArraylistChose;
                                view.head_item_unread.setVisibility(View.VISIBLE);//是否显示筛选图标
                                view.image_dressing.setBackgroundResource(R.mipmap.filter_blue);//显示筛选蓝色标记
                                view.tv_the_screen.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
                            } else {
                                for (TrainListResponse trainList : serialDetails) {
                                    // A train goes into newList only when type, departure time
                                    // window, departure station and arrival station all pass the
                                    // dialog's current selections.
                                    trainCodeFlag = view.dialog.checkTrainType(view.dialog.needTrainType, trainList.getTrainCode());//判断车次类型是否包含当前火车类型
                                    trainTimeFlag = view.dialog.checkTrainTime(view.dialog.needTrainTime, trainList.getFromTime());//出发时间是否在当前时间段
                                    trainFromStation = view.dialog.checkTrainStation(view.dialog.needTrainFromStation, trainList.getFromStation());//车站类型是否包含当前车站
                                    trainArriveStation = view.dialog.checkTrainStation(view.dialog.needTrainArriveStation, trainList.getArriveStation());//车站类型是否包含当前车站
                                    if (trainCodeFlag && trainTimeFlag && trainFromStation && trainArriveStation) {
                                        newList.add(trainList);
                                    }
                                }
                            }
                            // With no matches the list is hidden and the no-content view shown;
                            // trainListResponseList then still refers to the unfiltered list, or
                            // to the G/D subset in G/D mode.
                            if (newList.size() != 0) {
                                view.ll_nocontent.setVisibility(View.GONE);
                                view.trainListResponseList = newList;
                                view.adapter.setData(view.trainListResponseList);
                            } else {
                                view.listview_train.setVisibility(View.GONE);
                                view.ll_nocontent.setVisibility(View.VISIBLE);
                            }
                            // The adapter is reattached and notified in both branches; isNetFinish
                            // 1 marks a successful load, and the refresh layout is reset so more
                            // data can be loaded again.
                            view.listview_train.setAdapter(view.adapter);
                            view.adapter.notifyDataSetChanged();
                            view.isNetFinish = 1;
                            view.mRefreshLayout.finishRefresh();
                            view.mRefreshLayout.resetNoMoreData();
                            //获取当前城市的优惠机票
                            getLowPrice(SharedPreferencesUtils.getOrderData(view.mContext, "trainDate"),
                                    SharedPreferencesUtils.getOrderData(view.mContext, "trainCityStart"),
                                    SharedPreferencesUtils.getOrderData(view.mContext, "trainCityEnd"));
                            // What gets saved is the filtered list as it stands now, not
                            // allTrainList.
                            SharedPreferencesUtils.setDataList(view.mContext, "trainListResponse", view.trainListResponseList);//火车数据保存
                            view.initLayListEndsLoading(2, false, false, false);
                        }
                    }
                } catch (Exception e) {
                    // Any exception in parsing or updating the views marks the load as failed;
                    // note the last flag passed here is false, unlike the true used for an empty
                    // result and for onError.
                    FeibaLog.e(e.getMessage());
                    view.isNetFinish = 0;
                    view.initLayListEndsLoading(2, false, false, false);
                }
            }

            @Override
            public void onError(String throwable) {
                view.isNetFinish = 0;
                view.initLayListEndsLoading(2, false, false, true);
            }
            @Override
            public void onFailure(String throwable) {
                FeibaLog.e(throwable);
                // A failure is logged and then handled exactly like an error, so both paths leave
                // isNetFinish 0 and the same loading state.
                onError(throwable);
            }
        };
        return listener;
    }
    /**
     * 获取优惠机票
     * @param startTime
     * @param departureCity
     * @param destinationCity
     */
    public void getLowPrice(String startTime,String departureCity,String destinationCity){
        model.getFlightTicket(getLowPriceListener(),startTime, departureCity,destinationCity);
    }
    private  CommonResponseLogoListener getLowPriceListener(){
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    // A null parse result or any exception hides the offer panel; otherwise every
                    // field of the panel is filled from this one response.
                    FlightTicketLowPriceResponse lowPriceResponse = new Gson().fromJson(response, FlightTicketLowPriceResponse.class);//机票响应实体类
                    if (lowPriceResponse != null) {
                        view.lowPriceResponse = new FlightTicketLowPriceResponse();
                        view.lowPriceResponse = lowPriceResponse;
                        view.ll_preferential_ticket.setVisibility(View.VISIBLE);
                        view.tv_fly_from_city.setText(lowPriceResponse.getDepartureCityName());
                        view.tv_fly_arrive_city.setText(lowPriceResponse.getDestinationCityName());
                        view.tv_fly_cost_time.setText(lowPriceResponse.getFlyingTime());
                        // stripTrailingZeros followed by toPlainString drops needless decimals
                        // without scientific notation: 450.00 shows as 450, and 1200.0 as 1200
                        // rather than 1.2E+3.
                        view.tv_fly_piice.setText(new BigDecimal(lowPriceResponse.getMinPrice()).stripTrailingZeros().toPlainString());
                    } else {
                        view.ll_preferential_ticket.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                    view.ll_preferential_ticket.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String throwable) {
                FeibaLog.e(throwable);
                view.ll_preferential_ticket.setVisibility(View.GONE);
            }

            // onFailure only logs, so the panel keeps the hidden state set in getTrainList.
            @Override
            public void onFailure(String throwable) {
                FeibaLog.e(throwable);
            }
        };
        return listener;
    }

    /**
     * 日期选择-跳到前一天
     */
    public void beforeDay() {
        // The list and the no-content view are hidden and the loading state shown before the date
        // changes, so the old day's trains are not displayed while the new ones load.
        view.listview_train.setVisibility(View.GONE);
        view.ll_nocontent.setVisibility(View.GONE);
        view.initLayListEndsLoading(1, false, true, false);
        try {
            // The stored date must be in yyyy-MM-dd form; a parse failure is only logged, and the
            // views hidden above stay hidden.
            mDateStart = sdf.parse(SharedPreferencesUtils.getOrderData(view.mContext, "trainDate"));
            // 1000*60*60*24 is 86,400,000 ms and fits in an int. subdate turns the millisecond
            // string back into a date string, which is split on '-' and parsed with sdf below, so
            // it must follow the same yyyy-MM-dd shape.
            long yesterday = mDateStart.getTime() - (1000 * 60 * 60 * 24);
            String d = TimeUtils.subdate("" + yesterday);
            SharedPreferencesUtils.putOrderData(view.mContext, "trainDate", d);//缓存中保存上一天时间
            strTime = TimeUtils.subdate("" + yesterday).split("-");
            // strTime[1] is the month and strTime[2] the day, giving a label of the form month 月
            // day 号.
            goTime = strTime[1] + "月" + strTime[2] + "号";//出发时间
            mDateNew = sdf.parse(TimeUtils.subdate("" + yesterday));
            week = TimeUtils.getWeekOfDate(mDateNew);
            SharedPreferencesUtils.putOrderData(view.mContext, "startweeks", week);//保存上一天的礼拜
            view.tv_train_list_date.setText(goTime + " " + week);
            requestBean.setTrainDate(TimeUtils.subdate("" + yesterday));//设置请求时间
            // The stored date, the weekday and the header label are all updated before the
            // re-request, so the request and the screen show the same day.
            view.getResult(requestBean);
            view.isEnabled();
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * 日期选择-跳到后一天
     */
    public void nextDay() {
        view.listview_train.setVisibility(View.GONE);
        view.ll_nocontent.setVisibility(View.GONE);
        view.initLayListEndsLoading(1, false, true, false);
        try {
            mDateStart = sdf.parse(SharedPreferencesUtils.getOrderData(view.mContext, "trainDate"));
            // Same steps as beforeDay, but one day (86,400,000 ms) is added.
            long tomorrow = mDateStart.getTime() + (1000 * 60 * 60 * 24);
            SharedPreferencesUtils.putOrderData(view.mContext, "trainDate", TimeUtils.subdate("" + tomorrow));//缓存中保存下一天时间
            strTime = TimeUtils.subdate("" + tomorrow).split("-");
            goTime = strTime[1] + "月" + strTime[2] + "号";//出发时间
            mDateNew = sdf.parse(TimeUtils.subdate("" + tomorrow));
            week = TimeUtils.getWeekOfDate(mDateNew);
            SharedPreferencesUtils.putOrderData(view.mContext, "startweeks", week);//保存第二天的礼拜
            view.tv_train_list_date.setText(goTime + " " + week);
            requestBean.setTrainDate(TimeUtils.subdate("" + tomorrow));//设置请求时间
            view.getResult(requestBean);
            view.isEnabled();
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * 时间排序的布局图片转换
     */
    public void sortTimeView() {
        view.image_consuming.setBackgroundResource(R.mipmap.time_expend);
        view.image_dressing.setBackgroundResource(R.mipmap.filter2_gray);
        view.tv_business.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
        view.tv_the_screen.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
        view.tv_train_list_time.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
        try {
            // Only the rows currently attached to listview_train are recolored; any exception,
            // such as a row that is not a RelativeLayout, is logged and the sort still runs.
            for (int i = 0; i < view.listview_train.getChildCount(); i++) {
                RelativeLayout lay_content_trian1 = (RelativeLayout) view.listview_train.getChildAt(i);
                TextView tv_interval = (TextView) lay_content_trian1.findViewById(R.id.tv_interval);
                TextView tv_go_time = (TextView) lay_content_trian1.findViewById(R.id.tv_go_time);
                TextView tv_arrive_time = (TextView) lay_content_trian1.findViewById(R.id.tv_arrive_time);
                tv_interval.setTextColor(view.mContext.getResources().getColor(R.color.train_list_black));
                tv_go_time.setTextColor(view.mContext.getResources().getColor(R.color.kw_hotel_address_blue));
                tv_arrive_time.setTextColor(view.mContext.getResources().getColor(R.color.kw_hotel_address_blue));
            }
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
        // The direction is chosen by the label text. "时间早到晚" switches to latest-first; any other
        // label, including "时间排序" set by sortConsumingView, switches to earliest-first.
        if (view.tv_train_list_time.getText().toString().equals("时间早到晚")) {
            view.image_time.setBackgroundResource(R.mipmap.time_ordering2);
            view.tv_train_list_time.setText("时间晚到早");
            dataSort(1);//晚到早排序1
        } else {
            view.image_time.setBackgroundResource(R.mipmap.time_ordering1);
            view.tv_train_list_time.setText("时间早到晚");
            dataSort(0);//早到晚排序0
        }
    }

    /**
     * 时间排序的的循环
     *
     * @param Type type等于0早到晚，等于1晚到早
     */
    private void dataSort(int Type) {
        // Lists with fewer than two items skip the sort, but the adapter is still rebound and told
        // that time sorting is active.
        if (view.trainListResponseList.size() >= 2) {
            if (Type == 0) {
                Collections.sort(view.trainListResponseList, new Comparator<TrainListResponse>() {
                    @Override
                    public int compare(TrainListResponse lhs, TrainListResponse rhs) {
                        // Departure times are compared as strings, so the order is lexicographic:
                        // "08:15" sorts before "13:40".
                        return lhs.getFromTime().compareTo(rhs.getFromTime());
                    }
                });
            } else {
                Collections.sort(view.trainListResponseList, new Comparator<TrainListResponse>() {
                    @Override
                    public int compare(TrainListResponse lhs, TrainListResponse rhs) {
                        return rhs.getFromTime().compareTo(lhs.getFromTime());
                    }
                });
            }
        }
        // setmCurrentItem records which sort is active: 1 here for time, 2 in costTimeSort for
        // duration.
        view.adapter.setmCurrentItem(1);
        view.adapter.setData(view.trainListResponseList);
        view.listview_train.setAdapter(view.adapter);
    }
    /**
     * 费耗时间排序布局图片转换
     */
    public void sortConsumingView() {
        // Switching to duration sort resets the time label to "时间排序", so the next time tap sorts
        // earliest-first.
        view.image_time.setBackgroundResource(R.mipmap.time_ordering3);//时间排序图标
        view.image_consuming.setBackgroundResource(R.mipmap.time_expend_blue);//费耗时间
        view.image_dressing.setBackgroundResource(R.mipmap.filter2_gray);//筛选
        view.tv_train_list_time.setText("时间排序");
        view.tv_train_list_time.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
        view.tv_the_screen.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
        view.tv_business.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
        // The duration sort always runs shortest-first here.
        costTimeSort(0);
    }
    /**
     * 费耗时间排序的的循环
     *
     * @param Type type等于0短到长，等于1长到短
     */
    private void costTimeSort(int Type) {
        if (view.trainListResponseList.size() >= 2) {
            if (Type == 0) {
                Collections.sort(view.trainListResponseList, new Comparator<TrainListResponse>() {
                    @Override
                    public int compare(TrainListResponse lhs, TrainListResponse rhs) {
                        // Durations are compared as numbers through BigDecimal, so "95" comes
                        // before "120", although a plain string comparison would put "120" first.
                        return new BigDecimal(lhs.getCostTime()).compareTo(new BigDecimal(rhs.getCostTime()));
                    }
                });
            } else {
                Collections.sort(view.trainListResponseList, new Comparator<TrainListResponse>() {
                    @Override
                    public int compare(TrainListResponse lhs, TrainListResponse rhs) {
                        return rhs.getCostTime().compareTo(lhs.getCostTime());
                    }
                });
            }
        }
        view.adapter.setmCurrentItem(2);
        view.adapter.setData(view.trainListResponseList);
        view.listview_train.setAdapter(view.adapter);
    }


    /**
     * 初始化列表
     * @param recyclerView
     */
    public void initRecyclerView(RecyclerView recyclerView) {

        // The divider spacing comes from a dimension resource in pixels and is drawn in the
        // background color.
        final int spacingInPixels = view.mContext.getResources().getDimensionPixelSize(R.dimen.meorder_linesheight);
        Context mContext = view.mContext;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext,
                1, spacingInPixels, mContext.getResources().getColor(R.color.background)));
    }

}
