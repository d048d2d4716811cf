// A plain stand-in for Didi's open SDK, written from the project's callers: Didi's app and service can't be
// had here, so it opens nothing and answers every API call, on the main thread, as the SDK does when the
// service is absent (errno "-1", errmsg saying the service is not available).
package com.sdu.didi.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class DIOpenSDK {

    public interface DDCallBack {
        void onFinish(Map<String, String> result);
    }

    public static void registerApp(Context context, String appId, String secret) {
    }

    public static void showDDPage(Context context, Map<String, ?> extras) {
    }

    public static void asynCallDDApi(Context context, String api, Map<String, String> params, final DDCallBack callBack) {
        final Map<String, String> result = new HashMap<>();
        result.put("errno", "-1");
        result.put("errmsg", "didi service not available");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onFinish(result);
            }
        });
    }
}
