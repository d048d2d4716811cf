/*
 * Drives a flight-search screen by reading and writing the fragment's public widgets and fields
 * directly, with the search conditions persisted as order data in SharedPreferences. initDataWay
 * fills empty stored dates and cities with defaults and then normalises stale dates before copying
 * everything into the views. Switchs swaps the two cities after a short animation, and searchBtn
 * validates the inputs before searchInit saves the final query and opens the results activity. Two
 * network calls go through the model, and their listeners either just log or cache a booking
 * switch flag. The stored keys are the state shared between these steps and later screens.
 */
package com.dorravo.feiba.fragment.presenter;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.model.bean.EventBannerShow;
import com.dorravo.feiba.fragment.OrderSearchFrament;
import com.dorravo.feiba.fragment.model.OrderSearchModel;
import com.dorravo.feiba.fragment.model.bean.CityListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.DownLoadUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.sqlite.dao.ICityAllListOutDao;
import com.dorravo.feiba.utils.sqlite.dao.impl.CityAllListOutDaoImpl;
import com.hjq.toast.ToastUtils;
import com.qianhai.app_sdk.util.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OrderSearchPresenter {
    private OrderSearchFrament view;
    private  OrderSearchModel model;
    private DownLoadUtils downLoadUtils;
    private ProgressDialog mProgressDialog;

    public  OrderSearchPresenter(OrderSearchFrament OrderSearchView) {
        view = OrderSearchView;
        // The model is built with the same fragment, so network calls and UI updates share one
        // view reference.
        model = new OrderSearchModel(view);
    }
    /**
     * 接口：横幅展示/隐藏
     */
    public void bannerShow(String type, EventBannerShow classBean) {
        model.bannerShow(type, bannerShowListener(), classBean);
    }

    /**
     * Every callback only logs, so a banner show/hide request never changes the screen or stored
     * data.
     */
    private CommonResponseLogoListener bannerShowListener() {
        CommonResponseLogoListener commonResponseLogoListener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                FeibaLog.e(response);
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
            }

            @Override
            public void onFailure(String error) {
                FeibaLog.e(error);
            }
        };
        return commonResponseLogoListener;
    }

    /**
     * 接口：查询当前机票预定开关获取
     */
    public void getTicketSearch() {
        model.getTicketSearch(getTicketSearchListener());
    }

    private CommonResponseLogoListener getTicketSearchListener() {
        CommonResponseLogoListener commonResponseLogoListener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                // Only the first element of a non-empty JSON array is used, and it is stored under
                // "ticketIsShow" only when non-empty; otherwise the previously cached flag stays.
                if (response!=null) {
                    JSONArray jsonArray = JSON.parseArray(response);
                    if (jsonArray!=null&&jsonArray.size()>0) {
                        String ticketIsShow = jsonArray.getString(0);
                        if (!TextUtils.isEmpty(ticketIsShow))
                            SharedPreferencesUtils.putOrderData(view.mContext, "ticketIsShow", ticketIsShow);
                    }
                }
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
            }

            @Override
            public void onFailure(String error) {
                FeibaLog.e(error);
            }
        };
        return commonResponseLogoListener;
    }

    //判断机票搜索条件可用的时间
    private void DataInit() {
        try {
            // Dates are only normalised when something is stored, so initDataWay must write its
            // defaults first for a fresh install to be covered.
            if(!TextUtils.isEmpty(SharedPreferencesUtils.getOrderData(view.mContext,"datastart"))){
                // wayData(today, stored) is false when the stored date is earlier than today or
                // cannot be parsed, and in both cases it is reset to today with the label "今天".
                boolean datastartbol = wayData(TimeUtil.getNowDate(), SharedPreferencesUtils.getOrderData(view.mContext,"datastart"));
                if (!datastartbol) {
                    SharedPreferencesUtils.putOrderData(view.mContext, "datastart", TimeUtil.getNowDate());
                    SharedPreferencesUtils.putOrderData(view.mContext, "startweeks", "今天");
                }
                // A date labelled "今天" on an earlier day, for example a date saved for two days
                // ahead that has not yet arrived, keeps its date but gets a "周" plus weekday label
                // from DateUtils instead.
                if (SharedPreferencesUtils.getOrderData(view.mContext, "startweeks").equals("今天") && !TimeUtil.getNowDate().equals(SharedPreferencesUtils.getOrderData(view.mContext, "datastart"))) {
                    String weedks = DateUtils.getWeek(SharedPreferencesUtils.getOrderData(view.mContext, "datastart"));
                    SharedPreferencesUtils.putOrderData(view.mContext, "startweeks", "周" + weedks);
                }
            }
            // The return date follows the same two rules independently of the start date, so a
            // past return date also becomes today.
            if(!TextUtils.isEmpty(SharedPreferencesUtils.getOrderData(view.mContext,"dataend"))){
                boolean datastartbol = wayData(TimeUtil.getNowDate(), SharedPreferencesUtils.getOrderData(view.mContext,"dataend"));
                if (!datastartbol) {
                    SharedPreferencesUtils.putOrderData(view.mContext, "dataend", TimeUtil.getNowDate());
                    SharedPreferencesUtils.putOrderData(view.mContext, "endweeks", "今天");
                }
                if (SharedPreferencesUtils.getOrderData(view.mContext, "endweeks").equals("今天") && !TimeUtil.getNowDate().equals(SharedPreferencesUtils.getOrderData(view.mContext, "dataend"))) {
                    String weedks = DateUtils.getWeek(SharedPreferencesUtils.getOrderData(view.mContext, "dataend"));
                    SharedPreferencesUtils.putOrderData(view.mContext, "endweeks", "周" + weedks);
                }
            }
        }catch (Exception e){
            FeibaLog.e(e.getMessage());
        }
    }

    /********************  --获取上次缓存的搜索条件--  ****************************/

    public void initDataWay() {
        String datastart =SharedPreferencesUtils.getOrderData(view.mContext, "datastart");
        if(TextUtils.isEmpty(datastart)) {
            SharedPreferencesUtils.putOrderData(view.mContext, "datastart", TimeUtil.getNowDate());
            SharedPreferencesUtils.putOrderData(view.mContext, "startweeks","今天");
        }
        String dataend = SharedPreferencesUtils.getOrderData(view.mContext, "dataend");
        // With no stored return date, the default is two days from today in yyyy-MM-dd form, with
        // its weekday label computed from that same formatted string.
        if(TextUtils.isEmpty(dataend)){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar lastDate = Calendar.getInstance();
            lastDate.add(Calendar.DATE,2);//把日期往后增加两天
            String week= DateUtils.getWeek(sdf.format(lastDate.getTime()));
            SharedPreferencesUtils.putOrderData(view.mContext, "dataend", sdf.format(lastDate.getTime()));
            SharedPreferencesUtils.putOrderData(view.mContext, "endweeks", "周"+week);
        }
        String citystart = SharedPreferencesUtils.getOrderData(view.mContext, "citystart");
        // Default cities are written together with their codes, so a name and its code are set as
        // a pair only when the name is missing.
        if(TextUtils.isEmpty(citystart)) {
            SharedPreferencesUtils.putOrderData(view.mContext, "citystart", "杭州");
            SharedPreferencesUtils.putOrderData(view.mContext, "citystartcode", "HGH");
        }
        String cityend = SharedPreferencesUtils.getOrderData(view.mContext, "cityend");
        if(TextUtils.isEmpty(cityend)) {
            SharedPreferencesUtils.putOrderData(view.mContext, "cityend", "北京");
            SharedPreferencesUtils.putOrderData(view.mContext, "cityendcode", "PEK");
        }
        // Runs after the defaults and before the views are filled, so the screen always shows the
        // normalised dates.
        DataInit();
        view.ordersearch_dataonestxts.setText(SharedPreferencesUtils.getOrderData(view.mContext, "datastart"));
        view.ordersearch_datadoubletxts.setText(SharedPreferencesUtils.getOrderData(view.mContext, "dataend"));
        view.ordersearch_cityone.setText(SharedPreferencesUtils.getOrderData(view.mContext, "citystart"));
        view.ordersearch_citydouble.setText(SharedPreferencesUtils.getOrderData(view.mContext, "cityend"));
        view.ordersearch_dataonesweeks.setText(SharedPreferencesUtils.getOrderData(view.mContext, "startweeks"));
        view.ordersearch_datadoubleweeks.setText(SharedPreferencesUtils.getOrderData(view.mContext, "endweeks"));
        // The codes are also kept in fragment fields because Switchs swaps those fields rather
        // than reading them back from storage.
        view.citystartcode=SharedPreferencesUtils.getOrderData(view.mContext, "citystartcode");
        view.cityendcode=SharedPreferencesUtils.getOrderData(view.mContext, "cityendcode");
        view.ordersearch_cityonecode.setText(SharedPreferencesUtils.getOrderData(view.mContext, "citystartcode"));
        view.ordersearch_citydoublecode.setText(SharedPreferencesUtils.getOrderData(view.mContext, "cityendcode"));
    }

    /********************  --单程选择模式--  ****************************/

    public void WayOneBtn() {
        // One-way mode hides the return date block and centres the departure date in the space
        // left.
        view.ordersearch_datadouble.setVisibility(View.GONE);
        view.ordersearch_dataones.setGravity(Gravity.CENTER | Gravity.BOTTOM);
    }

    /********************  --往返选择模式--  ****************************/

    public void WayDoubleBtn() {
        view.ordersearch_datadouble.setVisibility(View.VISIBLE);
        view.ordersearch_dataones.setGravity(Gravity.LEFT | Gravity.BOTTOM);
    }

    /********************  --时间判断：新日期大于当前日期--  ****************************/

    public boolean wayData(String startTime, String endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        boolean istrue = false;
        try {
            Date startDate = sdf.parse(startTime);
            Date endDate = sdf.parse(endTime);
            if (startDate.compareTo(endDate) <= 0) {
                istrue = true;
            } else {
                istrue = false;
            }
        } catch (ParseException e) {
        }
        return istrue;
    }

    /********************  --时间判断：起飞时间大于降落时间台--  ****************************/

    private boolean wayDatastyle(String startTime, String endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        boolean istrue = false;
        try {
            Date startDate = sdf.parse(startTime);
            Date endDate = sdf.parse(endTime);
            if (startDate.compareTo(endDate) >= 0) {
                istrue = true;
            } else {
                istrue = false;
            }
        } catch (ParseException e) {
        }
        return istrue;
    }

    /***************** 搜索按钮 ********************/

    public void searchBtn() {
        //判断是否点击为往返模式
        if (view.ordersearch_cityone.getText().toString().equals(view.ordersearch_citydouble.getText().toString())) {
            ToastUtils.show("出发城市和目的城市不能相同");
        } else {
            // wayMark 1 means round trip, where the return date must not be earlier than the
            // departure date; a same-day return passes.
            if (String.valueOf(view.wayMark).equals("1")) {
                boolean dataisTrue = wayData(view.ordersearch_dataonestxts.getText().toString(), view.ordersearch_datadoubletxts.getText().toString());
                if (dataisTrue) {
                    searchInit();
                } else {
                    ToastUtils.show("返程日期不能小于出发日期");
                }
            } else {//判断是否为单程模式
                searchInit();
            }
        }
    }
    /**
     * ------------------------保存信息跳转列表--------------------------------
     */
    private void searchInit() {
        try {
            SharedPreferencesUtils.putOrderData(view.mContext, "wayMark", String.valueOf(view.wayMark));
            // The "air…" keys are read by the list screen; airMark is reset to "0" on every new
            // search.
            SharedPreferencesUtils.putOrderData(view.mContext, "airMark", "0");
            SharedPreferencesUtils.putOrderData(view.mContext, "airStarttime", view.ordersearch_dataonestxts.getText().toString());
            SharedPreferencesUtils.putOrderData(view.mContext, "airStarttimeweek",view.ordersearch_dataonesweeks.getText().toString());
            // Return date and weekday are only written for round trips, so one-way searches leave
            // any earlier values under those keys.
            if(view.wayMark==1) {
                SharedPreferencesUtils.putOrderData(view.mContext, "airEndtime",view.ordersearch_datadoubletxts.getText().toString());
                SharedPreferencesUtils.putOrderData(view.mContext, "airEndtimeweek", view.ordersearch_datadoubleweeks.getText().toString());
            }
            SharedPreferencesUtils.putOrderData(view.mContext, "airStartcityOne", view.ordersearch_cityone.getText().toString());
            SharedPreferencesUtils.putOrderData(view.mContext, "airStartcityTwo", view.ordersearch_citydouble.getText().toString());
            ICityAllListOutDao mIAddPassDao = new CityAllListOutDaoImpl(view.mContext);
            //按城市名查询数据库
            List<CityListBeanString> serialDetailsOne = mIAddPassDao.selectlikes(view.ordersearch_cityone.getText().toString());
            List<CityListBeanString> serialDetailsDouble = mIAddPassDao.selectlikes(view.ordersearch_citydouble.getText().toString());
            // If a name has no match, get(0) throws, the catch below logs it and the list activity
            // is not opened.
            SharedPreferencesUtils.putOrderData(view.mContext, "airStartcityOnecode", serialDetailsOne.get(0).getCityCode());
            SharedPreferencesUtils.putOrderData(view.mContext, "airStartcityTwocode",serialDetailsDouble.get(0).getCityCode());
            // Opened for a result with request code 1, passing AIRLIST as "branchType" so
            // BranchActivity knows which page to show.
            view.openActivityResult(BranchActivity.class, "branchType", BranchActivity.AIRLIST, 1);

        }catch (Exception e){
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * 出发城市与目的城市交换
     */

    public void Switchs() {
        // animalend works as a busy flag: taps while a swap is running are ignored until the
        // delayed task resets it to 0.
        if (view.animalend == 0) {
            view.animalend = 1;
            view.animleft = AnimationUtils.loadAnimation(view.mContext, R.anim.ordersearch_way_left);
            view.animright = AnimationUtils.loadAnimation(view.mContext, R.anim.ordersearch_way_right);
            view.ordersearch_cityone.startAnimation(view.animleft);
            view.ordersearch_citydouble.startAnimation(view.animright);
            // 使ImageView执行动画
            Animation operatingAnim = AnimationUtils.loadAnimation(view.mContext, R.anim.rotating);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            if (operatingAnim != null) {
                view.iv_train_change_icon.startAnimation(operatingAnim);
            }
            // The actual swap waits 300 ms so the slide and rotate animations can play before the
            // text changes.
            view.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.iv_train_change_icon.clearAnimation();
                    view.ordersearch_cityone.clearAnimation();
                    view.ordersearch_citydouble.clearAnimation();
                    // The new texts come from the cityOne/cityDouble fields, not the TextViews, so
                    // those fields must match what is displayed for the swap to be correct.
                    view.ordersearch_cityone.setText(view.cityDouble);
                    view.ordersearch_citydouble.setText(view.cityOne);
                    view.ordersearch_cityonecode.setText(view.cityendcode);
                    view.ordersearch_citydoublecode.setText(view.citystartcode);
                    // The codes are swapped through a temporary, then both names and codes are
                    // persisted so initDataWay restores the swapped order next time.
                    String startCode = view.citystartcode;
                    view.citystartcode = view.cityendcode;
                    view.cityendcode = startCode;
                    SharedPreferencesUtils.putOrderData(view.mContext, "citystartcode", view.citystartcode);
                    SharedPreferencesUtils.putOrderData(view.mContext, "cityendcode", view.cityendcode);
                    SharedPreferencesUtils.putOrderData(view.mContext, "citystart", view.ordersearch_cityone.getText().toString());
                    SharedPreferencesUtils.putOrderData(view.mContext, "cityend", view.ordersearch_citydouble.getText().toString());
                    view.cityOne = view.ordersearch_cityone.getText().toString();
                    view.cityDouble = view.ordersearch_citydouble.getText().toString();
                    view.animalend = 0;
                }
            }, 300);
        }
    }



}
