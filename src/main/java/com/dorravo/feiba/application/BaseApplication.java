/*
 * Sets up the process at start. It stores itself as a static instance, sets an app status and
 * starts tracking every created activity. It then registers the WeChat API, starts Umeng analytics
 * and registers for Umeng push. Each SDK step runs in its own try block that catches and logs any
 * Throwable, so a failing step does not stop the next one or end onCreate. Calling exit later
 * finishes the tracked activities.
 */
package com.dorravo.feiba.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.apputils.AppStatus;
import com.dorravo.feiba.utils.apputils.AppStatusManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

public class BaseApplication extends Application {

    public static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
    public static final String UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";

    /**
     * Public and static, set in onCreate; it stays null if createWXAPI throws.
     */
    public static IWXAPI iwxapi;
    private static BaseApplication instance;
    /**
     * Holds activities between their creation and destruction; the lifecycle callbacks below add
     * and remove them.
     */
    private final List<Activity> activities = new ArrayList<Activity>();

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getApplication() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so getInstance and getApplication return this object to code
        // run later in onCreate; before onCreate runs, they return null.
        instance = this;
        AppStatusManager.getInstance().setAppStatus(AppStatus.STATUS_RECYVLE);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
        try {
            iwxapi = WXAPIFactory.createWXAPI(this, ConfigInterFace.WX_APP_ID, true);
            iwxapi.registerApp(ConfigInterFace.WX_APP_ID);
        } catch (Throwable e) {
            FeibaLog.e(e.getMessage());
        }
        try {
            UMConfigure.init(this, UMENG_APPKEY, "umeng", UMConfigure.DEVICE_TYPE_PHONE, UMENG_MESSAGE_SECRET);
            MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        } catch (Throwable e) {
            FeibaLog.e(e.getMessage());
        }
        try {
            // On success the callback logs the device token, and on failure it logs its first
            // argument, both through FeibaLog.e.
            PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
                @Override
                public void onSuccess(String deviceToken) {
                    FeibaLog.e(deviceToken);
                }

                @Override
                public void onFailure(String s, String s1) {
                    FeibaLog.e(s);
                }
            });
        } catch (Throwable e) {
            FeibaLog.e(e.getMessage());
        }
    }

    public void exit() {
        // Iterates over a copy, so any removal by onActivityDestroyed can't change the list
        // mid-loop.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            // Skips activities that are already finishing, so finish is not called on them again.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
