/*
 * Bridges the embedded web page to native features through methods exposed to JavaScript: alerts,
 * WeChat and Alipay payments, logout, map navigation and a one-shot location. The bridge methods
 * run on the WebView's JavaScript thread, so anything touching views is posted to the activity's
 * UI thread. Results go back to the page through the static agentWeb. A finished Alipay payment
 * reloads the home page via mHandler, and a location fix is serialized to JSON and passed to the
 * page's userLocationCallBack function. agentWeb must be set before either result arrives.
 */
package com.dorravo.feiba.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONArray;
import com.alipay.sdk.app.PayTask;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dorravo.feiba.activity.LoginActivity;
import com.dorravo.feiba.activity.MainEmbeddedActivity;
import com.dorravo.feiba.application.BaseApplication;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.dialog.NavigationDialog;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.fragment.model.bean.HotelCityInfo;
import com.dorravo.feiba.fragment.model.bean.LoginUserString;
import com.dorravo.feiba.fragment.model.bean.NavigationBean;
import com.dorravo.feiba.fragment.model.bean.ordersign.WXAppReqParam;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

public class HtmlUitl {
    /**
     * Static, so it is shared across instances; both the payment handler and the location listener
     * dereference it.
     */
    public static AgentWeb agentWeb;
    public Context context;
    private MainEmbeddedActivity activity;

    private AMapLocationClient locationClient = null;
    /**
     * Replaced with a new object on each successful fix, so holders of an earlier reference keep
     * the old data.
     */
    public HotelCityInfo locationInfo = new HotelCityInfo();

    public HtmlUitl(MainEmbeddedActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void showAlert(final String text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Built inside the UI runnable because dialogs must be created and shown on the UI
                // thread.
                NotCancelDialog notnoticeDialog = new NotCancelDialog(activity, "提示", text, null, new NotCancelDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean isSuccess, Bundle b) {

                    }
                }, true, "确定");
                notnoticeDialog.setCanceledOnTouchOutside(false);
                notnoticeDialog.show();
            }
        });
    }

    @JavascriptInterface
    public void payWechat(String data) {
        try {
            // Empty data sends nothing, and any parse or send error is swallowed without logging.
            if (!TextUtils.isEmpty(data)) {
                Gson gson_1 = new Gson();
                WXAppReqParam wxAppReqParam = gson_1.fromJson(data, WXAppReqParam.class);
                PayReq req = new PayReq();
                req.appId = "YOUR_WECHAT_APP_ID";
                req.partnerId = wxAppReqParam.getPartnerId();
                req.prepayId = wxAppReqParam.getPrepayId();
                req.packageValue = wxAppReqParam.get_package();
                req.nonceStr = wxAppReqParam.getNonceStr();
                req.timeStamp = wxAppReqParam.getTimeStamp();
                req.sign = wxAppReqParam.getSign();
                BaseApplication.iwxapi.sendReq(req);
            }
        } catch (Exception e) {

        }
    }

    @JavascriptInterface
    public void payAlipay(final String data) {

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // payV2 returns only when the payment flow ends, so it runs on its own thread,
                    // and its result map goes to mHandler as message 1.
                    PayTask alipay = new PayTask(activity);
                    Map<String, String> result = alipay.payV2(data, true);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();


    }

    @JavascriptInterface
    public void logout() {
        LoginUserString userString = new LoginUserString("");
        // The stored login data is overwritten before LoginActivity opens; finishing this activity
        // keeps back navigation from returning to the web page.
        SharedPreferencesUtils.putUserLogoData(activity, userString);
        Intent i = new Intent(activity, LoginActivity.class);
        activity.startActivity(i);
        activity.finish();
    }

    @JavascriptInterface
    public void mapGuide(String location) {
        Gson gson = new Gson();
        // Parsed on the JavaScript thread, so a malformed string throws out of this method before
        // any dialog is built.
        final NavigationBean locationBean = gson.fromJson(location, NavigationBean.class);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NavigationDialog dialog = new NavigationDialog(activity, locationBean.getLocationName(), locationBean.getLatitude(), locationBean.getLongitude());
                dialog.show();
            }
        });
    }

    @JavascriptInterface
    public void myLocationInfo() {
        startLocation();
    }

    private void startLocation() {
        // Any previous client is stopped and destroyed first, so repeated calls from the page
        // leave only one client running.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(activity);
        locationClient.setLocationOption(getDefaultOption());
        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so
     * payment results are handled there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Intent busTicketOrderDetailsActivity = new Intent();
                    // Status "9000" and every other status both reload the same home URL, so the
                    // page sees the same navigation whatever the outcome.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        agentWeb.getWebCreator().getWebView().loadUrl(ConfigInterFace.ServiceHtml + "home?isHybird=true");
                    } else {
                        agentWeb.getWebCreator().getWebView().loadUrl(ConfigInterFace.ServiceHtml + "home?isHybird=true");
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**************************获取定位**********************************/
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            try {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        locationInfo = new HotelCityInfo();
                        String adress = aMapLocation.getPoiName();
                        String Address = LocationUtils.getLocation(activity, aMapLocation);
                        String cityCode = LocationUtils.getLocationCityCode(activity, aMapLocation);
                        // Drops the last character of the address; an empty address makes
                        // substring throw, which the catch below logs.
                        String place = Address.substring((0), Address.length() - 1);
                        locationInfo.setAddress(adress);
                        locationInfo.setCityName(place);
                        locationInfo.setShortName(place);
                        locationInfo.setCityCode(cityCode);
                        locationInfo.setLatitude(aMapLocation.getLatitude());
                        locationInfo.setLongitude(aMapLocation.getLongitude());
                        String locationjson = JSONArray.toJSON(locationInfo).toString();
                        // 转义后放入 JS 单引号字符串中
                        String escapedJson = locationjson.replace("\\", "\\\\").replace("'", "\\'");
                        agentWeb.getJsAccessEntrace().callJs("userLocationCallBack('" + escapedJson + "')");
                    } else {
                        //定位失败:
                        FeibaLog.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                    }
                } else {
                    FeibaLog.e("定位失败");
                }
            } catch (Exception e) {
                FeibaLog.e(e.getMessage());
            }
        }
    };


    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间为30秒
        // With once-location set, each startLocation delivers a single fix to the listener.
        mOption.setOnceLocation(true);
        mOption.setOnceLocationLatest(true);

        return mOption;
    }
}
