/*
 * Runs a flight-status query screen. initDataWay seeds today's date and the departure and arrival
 * cities, Switchs swaps the two cities with an animation, and getFocusDynamicList and getCancle
 * load and cancel followed entries through FlightDynamicQueryPageModel. City names and the date
 * live in the order SharedPreferences store and are mirrored into fragment fields such as
 * citystartcode, cityendcode, cityOne and cityDouble. Network results are written straight into
 * the fragment's list, adapter and empty-state view, and isNetFinish marks a load as finished.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.FlightDynamicQueryPageFragment;
import com.dorravo.feiba.fragment.model.FlightDynamicQueryPageModel;
import com.dorravo.feiba.fragment.model.bean.CityListBeanString;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicBean;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicListResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.sqlite.dao.ICityAllListOutDao;
import com.dorravo.feiba.utils.sqlite.dao.impl.CityAllListOutDaoImpl;
import com.google.gson.Gson;
import com.qianhai.app_sdk.util.TimeUtil;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.util.List;

public class FlightDynamicQueryPagePresenter {

    public FlightDynamicQueryPageFragment view;
    public FlightDynamicQueryPageModel model;

    public FlightDynamicQueryPagePresenter(FlightDynamicQueryPageFragment view){
        this.view=view;
        this.model=new FlightDynamicQueryPageModel(view);
    }

    /**
     * Date and weekday label are reset to today on each call. Stored cities get defaults, with
     * codes HGH and PEK, only when their name entry is empty.
     */
    public void initDataWay() {
        SharedPreferencesUtils.putOrderData(view.mContext, "trainDate", TimeUtil.getNowDate());// 默认当天日期
        SharedPreferencesUtils.putOrderData(view.mContext, "startweeks", "今天"); // 存值星期几
        view.tv_fly_time.setText(TimeUtil.getNowDate());
        view.tv_fly_num_date.setText("今天");
        view.tv_fly_date.setText(TimeUtil.getNowDate());
        view.tv_fly_week.setText("今天");

        // Only the name key is checked, so a stored name with an empty code keeps the empty code.
        if (SharedPreferencesUtils.getOrderData(view.mContext, "dynamicCitystart").length() == 0) {
            SharedPreferencesUtils.putOrderData(view.mContext, "dynamicCitystart", "杭州");
            SharedPreferencesUtils.putOrderData(view.mContext, "dynamicCitystartcode", "HGH");
        }

        if (SharedPreferencesUtils.getOrderData(view.mContext, "dynamicCityend").length() == 0) {
            SharedPreferencesUtils.putOrderData(view.mContext, "dynamicCityend", "北京");
            SharedPreferencesUtils.putOrderData(view.mContext, "dynamicCityendcode", "PEK");
        }
        view.tv_from_city.setText(SharedPreferencesUtils.getOrderData(view.mContext, "dynamicCitystart"));
        view.tv_arrive_city.setText(SharedPreferencesUtils.getOrderData(view.mContext, "dynamicCityend"));
        view.citystartcode = SharedPreferencesUtils.getOrderData(view.mContext, "dynamicCitystartcode");
        view.cityendcode = SharedPreferencesUtils.getOrderData(view.mContext, "dynamicCityendcode");
    }

    public void getFocusDynamicList(String page, String rows){
        model.getFocusDynamicList(getDynamicListener(), page, rows);
    }

    /**
     * Every onResponse path sets isNetFinish to 1, while onError and onFailure only show
     * nocontent_tops.
     */
    private CommonResponseLogoListener getDynamicListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                try {
                    // Both an empty string and an empty JSON array count as no data, and Gson is
                    // skipped.
                    if (result.equals("[]") || result.equals("")) {
                        view.initLayListEndsLoading(2, false, false, true);
                        view.isNetFinish = 1;
                    } else {
                        FlightDynamicListResponse response = new Gson().fromJson(result, FlightDynamicListResponse.class);
                        if (!response.equals("")) {
                            List<FlightDynamicBean> list = response.getRows();
                            if (null != list && list.size() > 0) {
                                // The old list is emptied before the field is pointed at the new
                                // rows, so any holder of the old list sees it cleared.
                                view.flightDynamicBeenList.clear();
                                view.flightDynamicBeenList = list;
                                view.nocontent_tops.setVisibility(View.GONE);
                                view.rececler_flight.setVisibility(View.VISIBLE);
                                view.adapter.setDatas(list);
                                view.rececler_flight.setAdapter(view.adapter);
                                view.initLayListEndsLoading(2, false, false, false);
                            } else {
                                // Parsed but with no rows: loading ends with the last flag true
                                // and the visible list is left as it was.
                                view.initLayListEndsLoading(2, false, false, true);
                            }
                        } else {
                            view.nocontent_tops.setVisibility(View.VISIBLE);
                        }
                        view.isNetFinish = 1;
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                    view.nocontent_tops.setVisibility(View.VISIBLE);
                    view.isNetFinish = 1;
                }
            }

            @Override
            public void onError(String result) {
                view.nocontent_tops.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(String result) {
                view.nocontent_tops.setVisibility(View.VISIBLE);
            }
        };
        return listener;
    }
    public void getCancle(String dynamicId){
        model.getCancle(getCancleListener(),dynamicId);
    }
    /**
     * Only logs and refreshes the adapter. No entry is removed from the list here, so the adapter
     * redraws what it already holds.
     */
    private CommonResponseLogoListener getCancleListener() {
        CommonResponseLogoListener li = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                FeibaLog.e(result);
                view.adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String result) {
                FeibaLog.e(result);
            }

            @Override
            public void onFailure(String result) {
                FeibaLog.e(result);
            }
        };
        return li;
    }

    /**
     * animalend works as a busy flag. At 0 a swap may start, and it stays 1 until the delayed task
     * finishes, so taps during the 300 ms animation are ignored.
     */
    public void Switchs() {
        if (view.animalend == 0) {
            view.animalend = 1;
            // 添加出去的动画
            view. animleft = AnimationUtils.loadAnimation(view.mContext , R.anim.ordersearch_way_left);
            view. animright = AnimationUtils.loadAnimation(view.mContext , R.anim.ordersearch_way_right);
            view. tv_from_city.startAnimation(view.animleft);
            view. tv_arrive_city.startAnimation(view.animright);
            /** 添加旋转效果 */
            Animation operatingAnim = AnimationUtils.loadAnimation(view.mContext, R.anim.rotating);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            if (operatingAnim != null) {
                view. iv_change_icon.startAnimation(operatingAnim);
            }
            // After 300 ms the texts swap: with cityOne A and cityDouble B, from shows B and
            // arrive shows A. cityOne and cityDouble are then reset to the new from and arrive, so
            // the next call swaps back.
            view.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.iv_change_icon.clearAnimation();
                    view.tv_from_city.clearAnimation();
                    view.tv_arrive_city.clearAnimation();
                    view.tv_from_city.setText(view.cityDouble);
                    view.tv_arrive_city.setText(view.cityOne);
                    // Only the names are persisted. The new codes go to the fragment fields, not
                    // to dynamicCitystartcode or dynamicCityendcode.
                    SharedPreferencesUtils.putOrderData(view.mContext, "dynamicCitystart", view.tv_from_city.getText().toString()); //从哪
                    SharedPreferencesUtils.putOrderData(view.mContext, "dynamicCityend", view.tv_arrive_city.getText().toString());  //到哪
                    ICityAllListOutDao mIAddPassDao = new CityAllListOutDaoImpl(view.mContext);
                    // Each code is taken from the first match of a selectlikes lookup on the new
                    // city name.
                    List<CityListBeanString> serialDetailsOne = mIAddPassDao.selectlikes(view.tv_from_city.getText().toString());
                    List<CityListBeanString> serialDetailsDouble = mIAddPassDao.selectlikes(view.tv_arrive_city.getText().toString());
                    view.citystartcode = serialDetailsOne.get(0).getCityCode();
                    view.cityendcode = serialDetailsDouble.get(0).getCityCode();
                    view.cityOne = view.tv_from_city.getText().toString();
                    view.cityDouble = view.tv_arrive_city.getText().toString();
                    view.animalend = 0;
                }
            }, 300);
        }
    }

    /**
     * Vertical linear list with a divider sized by common_marg_onepx and colored hotel_gray.
     */
    public void initRecyclerView(RecyclerView recycler_list) {
        int spacingInPixels = view.mContext.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);

        final Context context = view.mContext;
        recycler_list.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recycler_list.setLayoutManager(linearLayoutManager);

        recycler_list.addItemDecoration(new DividerItemDecoration(context, 1, spacingInPixels, context.getResources().getColor(R.color.hotel_gray)));
    }
}
