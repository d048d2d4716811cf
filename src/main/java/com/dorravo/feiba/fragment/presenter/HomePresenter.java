/*
 * Drives the home screen fragment: the request methods hand HomeModel a freshly built
 * CommonResponseLogoListener, and each listener parses the JSON reply with Gson and writes results
 * straight into the fragment's public fields and views. The session-update reply is the busiest
 * path: it picks the enterprise logo, caches the login object in SharedPreferences, registers the
 * push agent and, when flagged, forces a password change. Push alias binding runs as a chain:
 * registration success posts the device token, the reply lists aliases, each is deleted and the
 * current user id is added, with the "umengType" preference recording whether binding succeeded.
 * Other handlers toggle the car-order banner, open an event dialog, cache corporate events, page
 * the trip list and set the message icons.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorravo.feiba.R;
import com.dorravo.feiba.Service.MyPushIntentService;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.model.bean.EventBean;
import com.dorravo.feiba.application.bean.DeviceToken;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.dialog.BannerDialog;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.fragment.HomeFragment;
import com.dorravo.feiba.fragment.model.HomeModel;
import com.dorravo.feiba.fragment.model.bean.CarOrderDidiData;
import com.dorravo.feiba.fragment.model.bean.EventUserCount;
import com.dorravo.feiba.fragment.model.bean.LoginUserString;
import com.dorravo.feiba.fragment.model.bean.ScheduleBeanString;
import com.dorravo.feiba.fragment.model.bean.UserMessageNumResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.qianhai.app_sdk.util.DensityUtil;
import com.qianhai.app_sdk.widget.DividerItemDecoration;
import com.squareup.picasso.Picasso;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.UTrack;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.List;

/**
 * Every callback dereferences view and its widgets, so the fragment and its views need to exist
 * whenever a reply arrives.
 */
public class HomePresenter {
    /**
     * The fragment whose public fields (mContext, image_logo, rows, adapter, mPushAgent and
     * others) every listener reads and writes directly.
     */
    public HomeFragment view;
    private HomeModel model;
    /**
     * Kept as a field so the dialog's own confirm callback can reach it and dismiss it after
     * construction.
     */
    private NotCancelDialog dialog;
    /**
     * Image list from the latest parsed session reply, scanned for the first entry whose type is
     * "2" to choose the logo.
     */
    public List<LoginUserString.EnterpriseImage> imageList;
    /**
     * Pixel width and height of the last logo bitmap Glide delivered; both stay 0 until one loads.
     */
    private int width = 0;
    private int height = 0;
    public HomePresenter(HomeFragment view) {
        this.view = view;
        // The model receives the same fragment, so requests and responses both work against it.
        model = new HomeModel(view);

    }

    public void sessionUpdateListener(){
        // The reply drives the logo, the cached login data, push registration and the
        // password-change prompt.
        model.sessionUpdate(getSessionUpdateListerer());
    }

    /**
     * 获取用户未结束滴滴专车订单
     */
    public void getDiDiOrderUnfinished() {
        // The reply only toggles view.rl_didi_massage and its animation; nothing is stored.
        model.getDiDiOrder(getDiDiOrderListener());
    }

    /**
     * 获取用户事件
     */
    public void getEventUserCount(String eventId) {
        // When the count comes back "0" the reply opens a dialog built from view.eventResponse, so
        // that list needs at least one element by then.
        model.getEventUserCount(getEventUserCountListener(), eventId);
    }

    /**
     * 获取活动通知
     */
    public void getCorpEvents() {
        // The reply either replaces or clears the cached "eventResponseList" preference.
        model.getCorpEvents(getCorpEventsListener());
    }


    private CommonResponseLogoListener getSessionUpdateListerer() {
        CommonResponseLogoListener logoListener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    // Set before parsing, so a reply that fails to parse still marks the token as
                    // normal; onError does the same, onFailure does not.
                    view.tokenNormal = true;
                    LoginUserString loginObject = GsonTools.changeGsonToBean(response, LoginUserString.class);
                    imageList = loginObject.getImages();
                    // A null or empty image list falls through to the bundled logo.
                    if (imageList != null && imageList.size() != 0) {
                        String imageUrl = "";
                        // Takes the first image whose type is "2"; if none matches, imageUrl stays
                        // empty and the default logo is shown.
                        for (int i = 0; i < imageList.size(); i++) {
                            if(imageList.get(i).getImageType().equals("2")){
                                imageUrl = imageList.get(i).getImageUrl();
                                break;
                            }
                        }
                        // Final copy so the anonymous Glide target can use it in its Picasso call.
                        String finalImageUrl = imageUrl;
                        if(!TextUtils.isEmpty(finalImageUrl)){
                            try {
                                // Loaded first as a Bitmap only to learn its size; both this load
                                // and the Picasso load below append a time query parameter from
                                // TimeUtils.getNowDates().
                                Glide.with(view.mContext)
                                        .asBitmap()
                                        .load(imageUrl + "?time=" + TimeUtils.getNowDates())
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                super.onLoadFailed(errorDrawable);
                                                // A failed download falls back to the bundled logo.
                                                view.image_logo.setImageResource(R.mipmap.logo_fei_ba);
                                            }

                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                // Stores the raw size in the fields; the local width
                                                // declared below shadows the field and holds the
                                                // scaled target width.
                                                width = resource.getWidth();
                                                height  = resource.getHeight();
                                                BigDecimal badWidth = new BigDecimal(width);
                                                BigDecimal badHeight = new BigDecimal(height);
                                                // Scales to a fixed 70 dp height keeping the aspect
                                                // ratio: a 300 x 100 bitmap gives ratio 3.00 (two
                                                // decimals, rounded half up), and if 70 dp is 210 px
                                                // the target width is 630 px. A bitmap height of 0
                                                // makes divide throw ArithmeticException.
                                                BigDecimal bigDecimalScale = badWidth.divide(badHeight,2, BigDecimal.ROUND_HALF_UP);
                                                BigDecimal bigDecimalResult = bigDecimalScale.multiply(new BigDecimal(DensityUtil.Dp2Px(view.mContext, 70)));
                                                int width = bigDecimalResult.intValue();
                                                // Picasso downloads the image again and draws it at
                                                // that size; onlyScaleDown keeps smaller images from
                                                // being enlarged, and a load error shows the bundled
                                                // logo.
                                                Picasso.with(view.mContext)
                                                        .load(finalImageUrl + "?time=" + TimeUtils.getNowDates())
                                                        .resize(width, DensityUtil.Dp2Px(view.mContext, 70))
                                                        .onlyScaleDown()
                                                        .centerCrop()
                                                        .error(R.mipmap.logo_fei_ba)
                                                        .into(view.image_logo);
                                            }
                                        });
                            }catch (Exception e){
                                // Catches exceptions thrown while building the Glide request;
                                // download failures arrive through onLoadFailed instead.
                                view.image_logo.setImageResource(R.mipmap.logo_fei_ba);
                            }
                        }else{
                            view.image_logo.setImageResource(R.mipmap.logo_fei_ba);
                        }
                    }else{
                        view.image_logo.setImageResource(R.mipmap.logo_fei_ba);
                    }
                    // The login object is cached twice: through putUserLogoData and as a Gson JSON
                    // string under the "uploadImage" key.
                    SharedPreferencesUtils.putUserLogoData(view.mContext, loginObject);
                    Gson gson = new Gson();
                    String userString = gson.toJson(loginObject);
                    SharedPreferencesUtils.putOrderData(view.mContext,"uploadImage", userString);
                    // Registration runs after each successful parse; the device token is posted
                    // only while the "umengType" preference is empty, and getListener fills it
                    // once alias binding succeeds.
                    view.mPushAgent.register(new IUmengRegisterCallback() {
                        @Override
                        public void onSuccess(String deviceToken) {
                            //注册成功会返回device token
                            FeibaLog.e(deviceToken);
                            String type = SharedPreferencesUtils.getOrderData(view.mContext, "umengType");
                            if(TextUtils.isEmpty(type)) {
                                DeviceToken deviceTokenObject = new DeviceToken();
                                // The alias is the userId read from the user logo data in
                                // SharedPreferences.
                                deviceTokenObject.setAlias(SharedPreferencesUtils.getUserLogoData(view.mContext, "userId"));
                                deviceTokenObject.setAliasType("android");
                                deviceTokenObject.setDeviceToken(deviceToken);
                                // Sends the token as JSON; the reply is handled by getListener.
                                postDeviceToken(GsonTools.createGsonString(deviceTokenObject), deviceTokenObject);
                            }
                        }

                        @Override
                        public void onFailure(String s, String s1) {
                            FeibaLog.e(s);
                        }
                    });

                    // A flag of "1" shows a dialog that cannot be dismissed by touching outside;
                    // its confirm button leads to the change-password screen.
                    if(loginObject.getForceModifyPwd().equals("1")){
                        dialog = new NotCancelDialog(view.mContext, "温馨提示","请修改初始密码，减少账号被盗风险。", null, new NotCancelDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean isOk, Bundle extraData) {
                                // Order in the callback: clear any progress dialog, record
                                // "isForceModifyPwd" as "1", open BranchActivity with
                                // CHANGEPASSWORD from whichever activity is in the foreground,
                                // then dismiss the dialog.
                                DialogProgress.getInstance().unRegistDialogProgress();
                                SharedPreferencesUtils.putOrderData(view.mContext, "isForceModifyPwd", "1");
                                BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType", BranchActivity.CHANGEPASSWORD, 1);
                                dialog.dismiss();
                            }
                        }, true, "确定");
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                   }
                } catch (Exception e) {
                    // Any exception above, such as a null field in the parsed object, resets the
                    // logo and is only logged; steps after the throwing line, like push
                    // registration or the password prompt, are skipped.
                    view.image_logo.setImageResource(R.mipmap.logo_fei_ba);
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String response) {
                // onError still marks the token normal; onFailure only logs.
                view.tokenNormal = true;
                FeibaLog.e(response);
            }

            @Override
            public void onFailure(String response) {
                FeibaLog.e(response);
            }
        };
        return logoListener;
    }

    private void postDeviceToken(String token, DeviceToken deviceToken) {
        // The model receives both the JSON string and the object, and getListener handles the
        // reply.
        model.getListData(token, getListener(), deviceToken);
    }

    /**
     * Handles the reply to the device-token post: a JSON array of DeviceToken entries whose
     * aliases are each removed before the current user is bound.
     */
    public CommonResponseLogoListener getListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    Type listType = new TypeToken<List<DeviceToken>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<DeviceToken> tokenList = gson.fromJson(response, listType);
                    // With a null or empty list nothing is bound and "umengType" stays empty, so
                    // the token is posted again on the next session update.
                    if (tokenList == null || tokenList.size() == 0) {
                    return;
                    }
                    // For each entry, delete that alias, then in its callback add the current
                    // userId as an "android" alias; with N entries the add runs N times.
                    for (int i = 0; i < tokenList.size(); i++) {
                        view.mPushAgent.deleteAlias(tokenList.get(i).getAlias(), tokenList.get(i).getAliasType(), new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean b, String s) {
                                FeibaLog.e(s);
                                view.mPushAgent.addAlias(SharedPreferencesUtils.getUserLogoData(view.mContext, "userId"), "android", new UTrack.ICallBack() {
                                    @Override
                                    public void onMessage(boolean b, String s) {
                                        FeibaLog.e(s);
                                        // Written as "true" first and cleared back to "" when the
                                        // message contains "失败", so a failed add lets the next
                                        // session update retry; a success also sets
                                        // MyPushIntentService as the push handler class.
                                        SharedPreferencesUtils.putOrderData(view.mContext, "umengType", "true");
                                        if(s.contains("失败")){
                                            SharedPreferencesUtils.putOrderData(view.mContext, "umengType", "");
                                        }else{
                                            view.mPushAgent.setPushIntentServiceClass(MyPushIntentService.class);
                                        }
                                    }
                                });
                            }
                        });
                    }
                } catch (Exception e) {
                    // Parse errors are only logged and leave "umengType" unchanged.
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String response) {
                FeibaLog.e(response);
            }

            @Override
            public void onFailure(String response) {
                FeibaLog.e(response);
            }
        };
        return listener;
    }

    private CommonResponseLogoListener getDiDiOrderListener() {
        CommonResponseLogoListener logoListener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    // An empty reply hides the banner.
                    if (TextUtils.isEmpty(response)) {
                        view.rl_didi_massage.setVisibility(View.GONE);
                        return;
                    }
                    Gson gson = new Gson();
                    CarOrderDidiData carDidi = gson.fromJson(response, CarOrderDidiData.class);
                    // A parsed order shows the banner and starts the frame animation taken from
                    // gifImageView's background; if that background is not an AnimationDrawable
                    // the cast throws and the error is only logged.
                    if (carDidi != null) {
                        view.rl_didi_massage.setVisibility(View.VISIBLE);
                        //显示
                        view.ani = (AnimationDrawable)view. gifImageView.getBackground();
                        view.ani.start();
                    } else {
                        view.rl_didi_massage.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }

            }

            @Override
            public void onError(String response) {
                FeibaLog.e(response);
            }

            @Override
            public void onFailure(String response) {
                FeibaLog.e(response);
            }
        };
        return logoListener;
    }

    private CommonResponseLogoListener getEventUserCountListener() {
        CommonResponseLogoListener logoListener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                // Empty replies and missing counts do nothing; the dialog appears only when the
                // count string is exactly "0".
                if(!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    EventUserCount eventUserCount = gson.fromJson(response, EventUserCount.class);
                    if (eventUserCount != null && !TextUtils.isEmpty(eventUserCount.getCount())) {
                        if (eventUserCount.getCount().equals("0")) {
                            //显示弹出框
                            view.bannerDialog = new BannerDialog(view.mContext, view.eventResponse.get(0));
                            view.bannerDialog.show();
                        }
                    }
                }
            }

            @Override
            public void onError(String response) {
                FeibaLog.e(response);
            }

            @Override
            public void onFailure(String response) {
                FeibaLog.e(response);
            }
        };
        return logoListener;
    }

    private CommonResponseLogoListener getCorpEventsListener() {
        CommonResponseLogoListener logoListener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    // An empty body or the literal "[]" clears the cache; a spaced form such as "[
                    // ]" parses to an empty list that is neither saved nor cleared, while "null"
                    // parses to null and ends in the catch.
                    if (!TextUtils.isEmpty(response) && !response.equals("[]")) {
                        Type listType = new TypeToken<List<EventBean>>() {}.getType();
                        Gson gson = new Gson();
                        // The parsed list also becomes view.eventBeanList before it is saved.
                        view.eventBeanList = gson.fromJson(response, listType);
                        if(view.eventBeanList.size() > 0){
                            //保存到本地
                            SharedPreferencesUtils.setBannerList(view.mContext, "eventResponseList", view.eventBeanList);
                        }
                    } else {
                        //清除本地
                        SharedPreferencesUtils.clearBannerList(view.mContext, "eventResponseList");
                    }
                } catch (Exception e) {
                    // Parse errors, error replies and failures all clear the cached list.
                    FeibaLog.e(e.getMessage());
                    //清除本地
                    SharedPreferencesUtils.clearBannerList(view.mContext, "eventResponseList");
                }

            }

            @Override
            public void onError(String response) {
                FeibaLog.e(response);
                //清除本地
                SharedPreferencesUtils.clearBannerList(view.mContext, "eventResponseList");
            }

            @Override
            public void onFailure(String response) {
                FeibaLog.e(response);
                //清除本地
                SharedPreferencesUtils.clearBannerList(view.mContext, "eventResponseList");
            }
        };
        return logoListener;
    }

    /**
     * loading selects how the reply is merged: 0 replaces view.rows, any other value appends to
     * it.
     */
    public void getMyTrip(int page, int rows, String tripType, int loading) {
        model.getMyNewTrip(getMyTripListener(loading), page, rows, tripType);
    }

    private CommonResponseLogoListener getMyTripListener(int loading) {
        CommonResponseLogoListener logoListener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                // Every reply reaching onResponse first stops the refresh indicator, resets its
                // no-more-data state and shows the list view.
                view.mRefreshLayout.finishRefresh();
                view.mRefreshLayout.resetNoMoreData();
                view.listview_trip.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(response)){
                    try {
                        Gson gson = new Gson();
                        ScheduleBeanString tSchedule = gson.fromJson(response, ScheduleBeanString.class);
                        if(tSchedule != null){
                            // totalPage arrives as a string; a non-numeric value throws into the
                            // catch below, which shows the empty state and clears the rows
                            // whatever the page.
                            view.totalPage = Integer.parseInt(tSchedule.getTotalPage());
                            // Empty rows branch on view.page, the fragment's own counter, not the
                            // page argument: page 1 shows the empty state with a cleared adapter,
                            // later pages toast "没有更多数据" only when rows are already listed.
                            if (tSchedule.getRows() == null || tSchedule.getRows().size() <= 0) {
                                if(view.page == 1) {
                                    view.ll_no_trip.setVisibility(View.VISIBLE);
                                    view.rows.clear();
                                    view.adapter.setData(view.rows);
                                    view.listView.setAdapter(view.adapter);
                                    view.adapter.notifyDataSetChanged();
                                }else {
                                    if(view.rows != null && view.rows.size() > 0)
                                        ToastUtils.show("没有更多数据");
                                }
                            }else {
                                // removeOrder marks rows sharing a departure date before they
                                // reach the adapter.
                                List<ScheduleBeanString.SheduleResponse> orderList = removeOrder(tSchedule.getRows());
                                if(orderList != null && orderList.size() > 0) {
                                    // The replace path rebinds the adapter to the list view; the
                                    // append path only notifies the existing adapter.
                                    if(loading == 0){
                                        view.rows.clear();
                                        view.rows.addAll(orderList);
                                        view.adapter.setData(view.rows);
                                        view.listView.setAdapter(view.adapter);
                                    }else {
                                        view.rows.addAll(orderList);
                                        view.adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }else{
                            // A null parse result takes the same route as an empty page.
                            if(view.page == 1) {
                                view.ll_no_trip.setVisibility(View.VISIBLE);
                                view.rows.clear();
                                view.adapter.setData(view.rows);
                                view.listView.setAdapter(view.adapter);
                                view.adapter.notifyDataSetChanged();
                            }else {
                                if(view.rows != null && view.rows.size() > 0)
                                    ToastUtils.show("没有更多数据");
                            }
                        }
                    }catch (Exception e){
                        view.ll_no_trip.setVisibility(View.VISIBLE);
                        view.rows.clear();
                        view.adapter.setData(view.rows);
                        view.listView.setAdapter(view.adapter);
                        view.adapter.notifyDataSetChanged();
                    }
                }else {
                    // An empty body gets the same page-dependent empty handling.
                    if(view.page == 1) {
                        view.ll_no_trip.setVisibility(View.VISIBLE);
                        view.rows.clear();
                        view.adapter.setData(view.rows);
                        view.listView.setAdapter(view.adapter);
                        view.adapter.notifyDataSetChanged();
                    }else {
                        if(view.rows != null && view.rows.size() > 0)
                            ToastUtils.show("没有更多数据");
                    }
                }

            }

            @Override
            public void onError(String response) {
                // On error the empty-state view is shown, the list hidden and the refresh stopped.
                view.ll_no_trip.setVisibility(View.VISIBLE);
                view.listview_trip.setVisibility(View.GONE);
                view.mRefreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(String response) {
                // Failure hides the empty-state view; the refresh indicator is stopped only when
                // the response is "404".
                view.ll_no_trip.setVisibility(View.GONE);
                if(response.equals("404")){
                    view.mRefreshLayout.finishRefresh();
                    view.mRefreshLayout.resetNoMoreData();
                }
            }
        };
        return logoListener;
    }

    public void getMessageNum() {
        // The reply sets view.msgNum and the message icons.
        model.getList(getMessageListener());
    }

    private CommonResponseLogoListener getMessageListener() {
        CommonResponseLogoListener logoListener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();
                    UserMessageNumResponse userMessageNumResponse = gson.fromJson(response, UserMessageNumResponse.class);
                    int sysNum = userMessageNumResponse.getSysNum();
                    int orderNum = userMessageNumResponse.getOrderNum();
                    int auditNum = userMessageNumResponse.getAuditNum();
                    // Icons follow the sum of system, order and audit counts: 0, 2 and 0 sum to 2
                    // and show the new-message icons; only a total of 0 shows the plain ones.
                    if (sysNum + orderNum + auditNum == 0) {
                        view.msgNum = false;
                        view.image_add.setBackgroundResource(R.mipmap.no_msg);
                        // windowHomePager may be null, so its icon is updated only when it exists.
                        if(view.windowHomePager != null) {
                            view.windowHomePager.image_info.setBackgroundResource(R.mipmap.home_info);
                        }
                    } else {
                        view.msgNum = true;
                        view.image_add.setBackgroundResource(R.mipmap.new_msg);
                        if(view.windowHomePager != null) {
                            view.windowHomePager.image_info.setBackgroundResource(R.mipmap.info_msg);
                        }
                    }
                } catch (Exception e) {
                    // A null or malformed reply ends here and leaves the icons and msgNum
                    // unchanged.
                    FeibaLog.e(e.getMessage(), e);
                }
            }

            @Override
            public void onError(String response) {
                FeibaLog.e(response);
            }

            @Override
            public void onFailure(String response) {
                FeibaLog.e(response);
            }
        };
        return logoListener;
    }

    /**
     * Marks rows in place and returns the same list: every row starts with isShow "1", then each
     * later row sharing an earlier row's departure date gets "0". Dates A, B, A, A give 1, 1, 0,
     * 0, so only the first row for each date stays shown.
     */
    public  List<ScheduleBeanString.SheduleResponse> removeOrder(List<ScheduleBeanString.SheduleResponse> list){
        //初始化为显示
        for(int i =0;i<list.size();i++) {
            list.get(i).setIsShow("1");
        }
        //同一出发日期只显示第一条
        for(int i =0;i<list.size();i++){
            // Walks from the end down to i + 1; the nested loops make the pass quadratic in the
            // list length.
            for(int j=list.size()-1;j>i;j--) {
                if (list.get(j).getDepartureDate().equals(list.get(i).getDepartureDate())) {
                    list.get(j).setIsShow("0");
                }
            }
        }
        return list;
    }

    /**
     * Uses a vertical LinearLayoutManager plus a DividerItemDecoration coloured with
     * R.color.color_line.
     */
    public void initRecyclerView(RecyclerView mRecyclerView) {
        Context context = view.mContext;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                // Overridden so children without their own layout params take the full width and
                // their content height.
                return new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
            }
        };
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(
                context, 1, 0,
                context.getResources().getColor(R.color.color_line)));
    }
}
