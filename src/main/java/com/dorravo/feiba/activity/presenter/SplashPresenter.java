/*
 * Connects the splash screen to SplashModel. Each public fetch method hands the model a fresh
 * callback built by a private factory. That callback parses the JSON reply with Gson and either
 * sets a field on the activity or saves the raw reply in shared preferences: the update reply goes
 * to versonResponse and "appSplashVersion", a non-empty banner list to "BannerEventResponse", and
 * start-page events to serialDetails. Those activity fields are set only inside the callbacks. Two
 * further methods read the app's versionName and targetSdkVersion from the package manager.
 */
package com.dorravo.feiba.activity.presenter;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dorravo.feiba.activity.SplashActivity;
import com.dorravo.feiba.activity.model.SplashModel;
import com.dorravo.feiba.activity.model.bean.EventBean;
import com.dorravo.feiba.fragment.model.bean.BannerEventResponse;
import com.dorravo.feiba.fragment.model.bean.VersonResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class SplashPresenter {
    private SplashActivity view;
    private SplashModel model;

    /**
     * The same activity is passed to the model and later serves as the Context for preference
     * writes and package lookups.
     */
    public SplashPresenter(SplashActivity view) {
        this.view = view;
        model = new SplashModel(view);
    }

    /**
     * 获取升级信息监听
     */
    public void prepareUpdateListener() {
        // A new listener is built on every call, so separate requests never share callback state.
        model.getUpdate(getUpdateListener());
    }

    /**
     * 获取事件推广banner
     */
    public void getBanner() {
        model.getEventBanner(getBannerListener());
    }

    //获取 事件广告

    public void getCorpEvents() {
        model.getCorpStartPage(getCorpEventsListener());
    }

    /**
     * 获取版本
     */
    public String getVersonFromXml() {
        String version = "";
        PackageManager pm = view.getPackageManager();// context为当前Activity上下文
        PackageInfo pi = null;
        try {
            // Looks up the app's own package with flags 0, which is enough for versionName.
            pi = pm.getPackageInfo(view.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            FeibaLog.e(e.getMessage());
        }
        version = pi.versionName;
        // String.valueOf turns a null versionName into the text "null" instead of returning null.
        version = String.valueOf(version);
        return version;
    }

    /**
     * 获取SDK版本
     */
    public int getTargetSdkVersion() {
        // Stays 0 when the lookup throws, so callers get 0 rather than an exception.
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = view
                    .getPackageManager()
                    .getPackageInfo(view.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return targetSdkVersion;
    }

/* ---------------------------------------------- 私有函数 ----------------------------------------------*/

    /**
     * 获取升级信息监听
     * @return
     */
    private CommonResponseLogoListener getUpdateListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();
                    // If the JSON is malformed, Gson throws here, so the two preference writes
                    // below are skipped and versonResponse keeps its previous value.
                    view.versonResponse = gson.fromJson(response, VersonResponse.class);
                    //设置umeng在线参数
                    SharedPreferencesUtils.putOrderData(view, "umengType", "");
                    //保存版本信息
                    SharedPreferencesUtils.putOrderData(view, "appSplashVersion", response);
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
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

        return listener;
    }

    /**
     * 事件推广banner监听
     * @return
     */
    private CommonResponseLogoListener getBannerListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {

            @Override
            public void onResponse(String response) {
                try {
                    // An empty string or an empty JSON array clears the cached banners instead of
                    // storing them.
                    if (response.equals("") || response.equals("[]")) {
                        SharedPreferencesUtils.clear(view, "BannerEventResponse");
                    } else {
                        // The anonymous TypeToken subclass captures the generic
                        // List<BannerEventResponse> type, which a plain class literal cannot
                        // express.
                        Type type = new TypeToken<List<BannerEventResponse>>() {
                        }.getType();
                        Gson gson = new Gson();
                        List<BannerEventResponse> serialDetails = gson.fromJson(response, type);
                        // Only a reply that parses to at least one item is cached. For example, a
                        // one-element array is stored as raw text, while the literal "null" parses
                        // to null and clears the key.
                        if (serialDetails != null && !serialDetails.isEmpty()) {
                            SharedPreferencesUtils.putOrderData(view, "BannerEventResponse", response);
                        } else {
                            SharedPreferencesUtils.clear(view, "BannerEventResponse");
                        }
                    }
                } catch (Exception e) {
                    // A parse failure logs the raw reply and clears the key, so older banners are
                    // not left cached after a malformed reply.
                    FeibaLog.e(response);
                    SharedPreferencesUtils.clear(view, "BannerEventResponse");
                }
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
                // onError clears the cache, but onFailure below only logs, so a failure keeps
                // whatever banner was cached before.
                SharedPreferencesUtils.clear(view, "BannerEventResponse");
            }

            @Override
            public void onFailure(String error) {
                FeibaLog.e(error);
            }
        };

        return listener;
    }

    private CommonResponseLogoListener getCorpEventsListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    // TextUtils.isEmpty treats null and "" alike, and in both cases the activity's
                    // serialDetails is left unchanged.
                    if (!TextUtils.isEmpty(response)) {
                        Type type = new TypeToken<List<EventBean>>() {
                        }.getType();
                        // Unlike the banner path, the parsed list is assigned even when it is
                        // empty, and nothing is written to preferences.
                        view.serialDetails = new Gson().fromJson(response, type);
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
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
        return listener;
    }
}
