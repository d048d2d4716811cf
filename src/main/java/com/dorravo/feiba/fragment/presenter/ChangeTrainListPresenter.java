/*
 * Runs the train list screen for changing a train. It fetches trains through ChangeTrainListModel,
 * keeps the parsed list on the view, on BranchActivity and in shared preferences, and optionally
 * narrows what is shown to train codes containing G or D when "GDisChecked" is "1". Day navigation
 * reads and writes the "trainDate" preference and asks the view to request again through
 * getResult. The sort controls reorder view.trainListResponseList in place and then reset the
 * adapter with either the full list or the filtered subset. The presenter works directly on the
 * fragment's public fields.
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
import com.dorravo.feiba.fragment.ChangeTrainListFragment;
import com.dorravo.feiba.fragment.model.ChangeTrainListModel;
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
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ChangeTrainListPresenter {
    public ChangeTrainListFragment view;
    public ChangeTrainListModel model;
    /**
     * Reused by beforeDay and nextDay. Only trainDate is set on it here, so other fields keep
     * whatever they already held; getTrainList is given its own request object instead.
     */
    public TrainListRequest requestBean = new TrainListRequest();
    /**
     * Scratch values rebuilt on each day shift: the split date parts, the "MM月dd号" label and the
     * weekday.
     */
    String[] strTime = null;
    public String goTime;
    public String week;
    Date mDateStart = null;
    Date mDateNew = null;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public ChangeTrainListPresenter(ChangeTrainListFragment view) {
        this.view = view;
        model = new ChangeTrainListModel(view);
    }

    /**
     * 获取火车列表
     */
    public void getTrainList(final String value, TrainListRequest requestBean) {
        model.getList(value, getListener(), requestBean);
    }

    /**
     * 获取火车列表监听
     *
     * @return
     */
    private CommonResponseLogoListener getListener() {
        CommonResponseLogoListener responseListener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String s) {
                // An empty body or "[]" shows the empty state and sets isNetFinish to 0, the same
                // as an empty parsed list below.
                if (!s.equals("[]") && !s.equals("")) {
                    try {
                        Type listType = new TypeToken<List<TrainListResponse>>() {
                        }.getType();
                        Gson gson = new Gson();
                        List<TrainListResponse> serialDetails = gson.fromJson(s, listType);
                        view.trainListResponseList = serialDetails;
                        if (view.trainListResponseList.size() == 0) {
                            view.initLayListEndsLoading(2, false, false, true);
                            view.isNetFinish = 0;
                        } else {
                            ((BranchActivity) view.mContext).setTrainListResponseList(serialDetails);
                            view.listview_train.setVisibility(View.VISIBLE);
                            // The filtered list is always cleared, but it is refilled only when
                            // the G/D filter is on; otherwise the adapter gets the full list.
                            view.getArraylistChose.clear();
                            if (SharedPreferencesUtils.getOrderData(view.mContext, "GDisChecked").equals("1")) {
                                for (TrainListResponse item : serialDetails) {
                                    // Matches G or D anywhere in the code: "G123" and "D45" are
                                    // kept, "K12" is dropped.
                                    if (item.getTrainCode().contains("G") || item.getTrainCode().contains("D"))
                                        view.getArraylistChose.add(item);
                                }
                                view.adapter.setData(view.getArraylistChose);
                            } else
                                view.adapter.setData(serialDetails);
                            view.listview_train.setAdapter(view.adapter);
                            view.adapter.notifyDataSetChanged();
                            // The full unfiltered list is saved under "trainListResponse", even
                            // when only the subset is displayed.
                            SharedPreferencesUtils.setDataList(view.mContext, "trainListResponse", view.trainListResponseList);
                            // isNetFinish becomes 1 only for a non-empty result; error and failure
                            // callbacks leave it unchanged.
                            view.isNetFinish = 1;
                            view.initLayListEndsLoading(2, false, false, false);
                        }

                    } catch (Exception e) {
                        FeibaLog.e(e.getMessage(), e);
                    }
                } else {
                    view.initLayListEndsLoading(2, false, false, true);
                    view.isNetFinish = 0;
                }

            }

            @Override
            public void onError(String error) {
                // Errors show the same empty state as an empty reply.
                view.initLayListEndsLoading(2, false, false, true);
            }

            // Failures end the loading state and show the empty state.
            @Override
            public void onFailure(String error) {
                view.initLayListEndsLoading(2, false, false, true);
            }
        };
        return responseListener;
    }

    /**
     * 前一天
     */
    public void beforeDay() {
        view.listview_train.setVisibility(View.GONE);
        view.initLayListEndsLoading(1, false, true, false);
        try {
            // The current date comes from the "trainDate" preference rather than view.trainDate.
            // If parsing fails, every later step is skipped and the list stays hidden.
            mDateStart = sdf.parse(SharedPreferencesUtils.getOrderData(view.mContext, "trainDate"));
            long beforeTime = (mDateStart.getTime() - 24 * 3600 * 1000);
            // The shifted date is saved back before the label and the request are built from it.
            SharedPreferencesUtils.putOrderData(view.mContext, "trainDate", TimeUtils.subdate("" + beforeTime));
            // A yyyy-MM-dd string splits into year, month and day, so parts 1 and 2 make the
            // "MM月dd号" label.
            strTime = TimeUtils.subdate("" + beforeTime).split("-");
            goTime = strTime[1] + "月" + strTime[2] + "号";
            mDateNew = sdf.parse(TimeUtils.subdate("" + beforeTime));
            week = TimeUtils.getWeekOfDate(mDateNew);
            SharedPreferencesUtils.putOrderData(view.mContext, "startweeks", week);
            view.tv_train_list_date.setText(goTime + " " + week);
            view.trainDate = TimeUtils.subdate("" + beforeTime);
            requestBean.setTrainDate(view.trainDate);
            // The request is sent before view.isEnabled is called, so the view refreshes its
            // controls while the reply is still pending.
            view.getResult(requestBean);
            view.isEnabled();
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * 后一天
     */
    public void nextDay() {
        view.listview_train.setVisibility(View.GONE);
        view.initLayListEndsLoading(1, false, true, false);
        try {
            mDateStart = sdf.parse(SharedPreferencesUtils.getOrderData(view.mContext, "trainDate"));
            long nextTime = (mDateStart.getTime() + 24 * 3600 * 1000);
            SharedPreferencesUtils.putOrderData(view.mContext, "trainDate", TimeUtils.subdate("" + nextTime));
            strTime = TimeUtils.subdate("" + nextTime).split("-");
            goTime = strTime[1] + "月" + strTime[2] + "号";
            mDateNew = sdf.parse(TimeUtils.subdate("" + nextTime));
            week = TimeUtils.getWeekOfDate(mDateNew);
            SharedPreferencesUtils.putOrderData(view.mContext, "startweeks", week);
            view.tv_train_list_date.setText(goTime + " " + week);
            view.trainDate = TimeUtils.subdate("" + nextTime);
            requestBean.setTrainDate(view.trainDate);
            view.getResult(requestBean);
            view.isEnabled();
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * 时间排序
     */
    public void sortTimeView() {
        // Marks the time sort as the active control and greys out the duration and filter
        // controls.
        view.image_consuming.setBackgroundResource(R.mipmap.time_expend);
        view.image_dressing.setBackgroundResource(R.mipmap.filter2_gray);
        view.tv_business.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
        view.tv_the_screen.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
        view.tv_train_list_time.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
        try {
            // Recolours only the rows currently attached to the list. Each child must be a
            // RelativeLayout with these ids; otherwise the exception is logged and the loop stops
            // at that row.
            for (int i = 0; i < view.listview_train.getChildCount(); i++) {
                RelativeLayout detailView = (RelativeLayout) view.listview_train.getChildAt(i);
                TextView tv_contact = (TextView) detailView.findViewById(R.id.tv_interval);
                TextView tv_go_time = (TextView) detailView.findViewById(R.id.tv_go_time);
                TextView tv_arrive_time = (TextView) detailView.findViewById(R.id.tv_arrive_time);
                tv_contact.setTextColor(view.mContext.getResources().getColor(R.color.train_list_black));
                tv_go_time.setTextColor(view.mContext.getResources().getColor(R.color.kw_hotel_address_blue));
                tv_arrive_time.setTextColor(view.mContext.getResources().getColor(R.color.kw_hotel_address_blue));
            }
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
        // The label decides the direction. If it reads "时间早到晚", the next press sorts late to early
        // with dataSort(1). Any other text, including "时间排序" set by sortConsumingView, sorts early
        // to late.
        if (view.tv_train_list_time.getText().toString().equals("时间早到晚")) {
            view.image_time.setBackgroundResource(R.mipmap.time_ordering2);
            view.tv_train_list_time.setText("时间晚到早");
            dataSort(1);
        } else {
            view.image_time.setBackgroundResource(R.mipmap.time_ordering1);
            view.tv_train_list_time.setText("时间早到晚");
            dataSort(0);
        }
    }

    private void dataSort(int Type) {
        // Fewer than two items are not sorted, but the adapter is still reset. The sort reorders
        // trainListResponseList in place, and the adapter is then given that list, or its G/D
        // subset when "GDisChecked" is "1".
        if (view.trainListResponseList.size() >= 2) {
            if (Type == 0)//排序的两个对象比较的结果,小于返回<0数(负数),等于返回0,大于返回>0数(正数)
            {
                Collections.sort(view.trainListResponseList, new Comparator<TrainListResponse>() {
                    @Override
                    public int compare(TrainListResponse lhs, TrainListResponse rhs) {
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
        // The adapter's current item is 1 after a time sort, while costTimeSort sets 2.
        view.adapter.setmCurrentItem(1);
        view.adapter.setData(shownList());
        // Setting the adapter again makes the list rebind every row in the new order.
        view.listview_train.setAdapter(view.adapter);
    }

    /**
     * Always sorts by duration in ascending order. Resetting the time label to "时间排序" means the
     * next time sort starts in ascending order.
     */
    public void sortConsumingView() {
        view.image_time.setBackgroundResource(R.mipmap.time_ordering3);
        view.image_consuming.setBackgroundResource(R.mipmap.time_expend_blue);
        view.image_dressing.setBackgroundResource(R.mipmap.filter2_gray);
        view.tv_train_list_time.setText("时间排序");
        view.tv_train_list_time.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
        view.tv_the_screen.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
        view.tv_business.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
        costTimeSort(0);
    }

    private void costTimeSort(int Type) {
        // Mirrors dataSort but compares getCostTime; lists with fewer than two items are left as
        // they are, and the adapter is still reset.
        if (view.trainListResponseList.size() >= 2) {
            if (Type == 0)//排序的两个对象比较的结果,小于返回<0数(负数),等于返回0,大于返回>0数(正数)
            {
                Collections.sort(view.trainListResponseList, new Comparator<TrainListResponse>() {
                    @Override
                    public int compare(TrainListResponse lhs, TrainListResponse rhs) {
                        return lhs.getCostTime().compareTo(rhs.getCostTime());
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
        view.adapter.setData(shownList());
        view.listview_train.setAdapter(view.adapter);
    }

    /**
     * With the filter on, the subset is rebuilt from the list that was just sorted, so it follows
     * the new order. The method returns the view's own getArraylistChose list, not a copy.
     */
    private List<TrainListResponse> shownList() {
        if (SharedPreferencesUtils.getOrderData(view.mContext, "GDisChecked").equals("1")) {
            view.getArraylistChose.clear();
            for (TrainListResponse item : view.trainListResponseList) {
                if (item.getTrainCode().contains("G") || item.getTrainCode().contains("D"))
                    view.getArraylistChose.add(item);
            }
            return view.getArraylistChose;
        }
        return view.trainListResponseList;
    }

    /**
     * 初始化
     *
     * @param mRecyclerView
     */
    public void initRecyclerView(RecyclerView mRecyclerView) {
        // Same setup as the flight list: a vertical linear layout, fixed size, and a one-pixel
        // divider in color_line.
        int dividerHeight = view.mContext.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
        Context context = view.mContext;
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1,
                dividerHeight, context.getResources().getColor(R.color.color_line)));
    }
}
