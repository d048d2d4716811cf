/*
 * Backs the train search form. It seeds and shows the saved departure city, arrival city and
 * travel date, swaps the two cities with an animation, and checks and saves the choice before
 * broadcasting a move to the train list. It also reports banner views through TrainModel. The
 * preference keys trainCityStart, trainCityEnd, their Code keys, trainDate and startweeks are kept
 * in step with the on-screen views and the fragment's citystartcode and cityendcode. The swap
 * relies on the fragment's animalend flag, its handler and its cityOne and cityDouble fields.
 */
package com.dorravo.feiba.fragment.presenter;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.model.bean.EventBannerShow;
import com.dorravo.feiba.fragment.TrainFragment;
import com.dorravo.feiba.fragment.model.TrainModel;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.hjq.toast.ToastUtils;
import com.qianhai.app_sdk.util.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TrainPresenter {
    public TrainFragment view;
    public TrainModel model;
    public TrainPresenter(TrainFragment view) {
        this.view = view;
        model = new TrainModel(view);
    }
    public void bannerShow(String type, EventBannerShow bean){
        // The reply, error and failure are only logged; the banner report has no effect on the
        // screen.
        model.bannerShow(type,bannerShowListener(), bean);
    }

    private CommonResponseLogoListener bannerShowListener(){
        CommonResponseLogoListener listener=new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                FeibaLog.e(response);
            }

            @Override
            public void onError(String errorMsg) {
                FeibaLog.e(errorMsg);
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
            }
        };
        return listener;
    }

    //初始化界面数据
    public void initDataWay(){
        try {
            // The travel date is always reset to today with the today label. The cities are kept
            // from earlier searches and are only given defaults when never stored.
            SharedPreferencesUtils.putOrderData(view.mContext, "trainDate", TimeUtil.getNowDate());
            SharedPreferencesUtils.putOrderData(view.mContext,"startweeks","今天");
            // An empty stored start name means no earlier search, so a default name and its code
            // are written together. The end city is handled the same way.
            if (SharedPreferencesUtils.getOrderData(view.mContext, "trainCityStart").length()==0){SharedPreferencesUtils.putOrderData(view.mContext, "trainCityStart", "杭州");SharedPreferencesUtils.putOrderData(view.mContext,"trainCityStartCode","hzh");}
            if (SharedPreferencesUtils.getOrderData(view.mContext, "trainCityEnd").length()==0){SharedPreferencesUtils.putOrderData(view.mContext, "trainCityEnd", "上海");SharedPreferencesUtils.putOrderData(view.mContext,"trainCityEndCode","shh");}

            view.tv_train_go_date.setText(TimeUtil.getNowDate());
            view.tv_go_city.setText(SharedPreferencesUtils.getOrderData(view.mContext, "trainCityStart"));
            view.tv_arrive_city.setText(SharedPreferencesUtils.getOrderData(view.mContext, "trainCityEnd"));
            view.tv_train_go_date_week.setText(SharedPreferencesUtils.getOrderData(view.mContext,"startweeks"));
            // The codes are copied into the fragment so that Switchs can exchange them without
            // reading preferences again.
            view.citystartcode = SharedPreferencesUtils.getOrderData(view.mContext, "trainCityStartCode");
            view.cityendcode = SharedPreferencesUtils.getOrderData(view.mContext, "trainCityEndCode");
        }catch (Exception e){
            FeibaLog.e(e.getMessage());
        }
    }

    private void DataInit(){
        // This runs only when a date was stored. wayData(today, stored) returns false in two
        // cases: the stored date is before today, or either string fails to parse. Both cases
        // reset the date to today.
        if(SharedPreferencesUtils.getOrderData(view.mContext, "trainDate").length()!=0) {
            boolean datastartbol = wayData(TimeUtil.getNowDate(), SharedPreferencesUtils.getOrderData(view.mContext, "trainDate"));
            if (!datastartbol) {
                //出行日期早于今天时重置为今天
                SharedPreferencesUtils.putOrderData(view.mContext, "trainDate", TimeUtil.getNowDate());
                SharedPreferencesUtils.putOrderData(view.mContext, "startweeks", "今天");
            }
            // If the label still says today but the stored date is not today, the label is
            // replaced by "周" plus the weekday text that DateUtils returns for the stored date.
            if (SharedPreferencesUtils.getOrderData(view.mContext, "startweeks").equals("今天")) {
                if (!TimeUtil.getNowDate().equals(SharedPreferencesUtils.getOrderData(view.mContext, "trainDate"))) {
                    String weedks = DateUtils.getWeek(SharedPreferencesUtils.getOrderData(view.mContext, "trainDate"));
                    SharedPreferencesUtils.putOrderData(view.mContext, "startweeks", "周" + weedks);
                }
            }
        }
    }

    /**
     * 开始时间和结束时间做比较，开始时间不晚于结束时间时返回true
     */
    public boolean wayData(String startTime, String endTime) {
        // Stays false if either string does not parse as yyyy-MM-dd, because the ParseException is
        // swallowed. Example: a start one day after the end gives compareTo 1, so false; equal
        // dates give 0, so true.
        boolean istrue = false;
        //创建日期转换对象，并设置日期格式
        SimpleDateFormat sdf =

                new SimpleDateFormat("yyyy-MM-dd");
        try {
            //将字符串转换成日期
            Date startDate = sdf.parse(startTime);
            Date endDate = sdf.parse(endTime);

            //比较两个时间
            int i = startDate.compareTo(endDate);
            if (i <= 0) {//"开始时间" <= "截止时间"
                istrue = true;
            } else {
                istrue = false;
            }
        } catch (ParseException e) { }

        return istrue;
    }

    /**
     * 转换城市
     */
    public void Switchs() {
        // animalend works as a busy flag. Taps during the 300 ms animation are ignored until the
        // posted runnable sets it back to 0.
        if (view.animalend==0) {
            view.animalend=1;
            view.animleft = AnimationUtils.loadAnimation(view.mContext, R.anim.ordersearch_way_left);
            view.animright = AnimationUtils.loadAnimation(view.mContext, R.anim.ordersearch_way_right);

            view.tv_go_city.startAnimation(view.animleft);
            view.tv_arrive_city.startAnimation(view.animright);

            // 加载动画
            Animation operatingAnim = AnimationUtils.loadAnimation(view.mContext, R.anim.rotating);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            if (operatingAnim != null) {
                view.iv_train_change_icon.startAnimation(operatingAnim);
            }

            view.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.iv_train_change_icon.clearAnimation();
                    view.tv_go_city.clearAnimation();
                    view.tv_arrive_city.clearAnimation();
                    // The visible names swap through the cached fields: departure takes cityDouble
                    // and arrival takes cityOne. Both caches are then refreshed from the new
                    // texts, so the next swap reverses this one.
                    view.tv_go_city.setText(view.cityDouble);
                    view.tv_arrive_city.setText(view.cityOne);
                    SharedPreferencesUtils.putOrderData(view.mContext, "trainCityStart", view.tv_go_city.getText().toString());//记录上次搜索城市
                    SharedPreferencesUtils.putOrderData(view.mContext, "trainCityEnd", view.tv_arrive_city.getText().toString());

                    // Codes are stored crosswise to follow the swapped names.
                    SharedPreferencesUtils.putOrderData(view.mContext, "trainCityStartCode", view.cityendcode);//记录上次搜索城市
                    SharedPreferencesUtils.putOrderData(view.mContext, "trainCityEndCode", view.citystartcode);
                    // Swapping the fragment's code fields too keeps them matching the views, so a
                    // second swap restores both the names and the codes.
                    String code = view.citystartcode; view.citystartcode = view.cityendcode; view.cityendcode = code;
                    view.cityOne=view.tv_go_city.getText().toString();
                    view.cityDouble=view.tv_arrive_city.getText().toString();
                    view.animalend=0;
                }
            }, 300);
        }
    }

    public void searchBtn(){
        // The search is blocked with a toast when the departure text compares equal to the arrival
        // text.
        if(view.tv_go_city.getText().toString().equals(view.tv_arrive_city.getText())){
            ToastUtils.show("出发城市和目的城市不能相同");
        }else{
            searchInit();
        }
    }

    private void searchInit(){
        // Saves the week label and both city names as shown on screen; the date and the city codes
        // are not written here.
        SharedPreferencesUtils.putOrderData(view.mContext, "startweeks",view.tv_train_go_date_week.getText().toString());
        SharedPreferencesUtils.putOrderData(view.mContext, "trainCityStart",view.tv_go_city.getText().toString());
        SharedPreferencesUtils.putOrderData(view.mContext, "trainCityEnd",view.tv_arrive_city.getText().toString());
        view.sendGoBroadcast(BranchActivity.TRAINLIST);
    }

}
