/*
 * Rebinds the Umeng push alias after posting the device token. The server replies with a list of
 * aliases. For each entry the old alias is deleted, and only inside the delete callback is the
 * current userId added under alias type "android". The add result is recorded in the "umengType"
 * preference. When the add message does not contain "失败", MyPushIntentService is set as the push
 * handler.
 */
package com.dorravo.feiba.activity.presenter;

import com.dorravo.feiba.Service.MyPushIntentService;
import com.dorravo.feiba.activity.MainEmbeddedActivity;
import com.dorravo.feiba.activity.model.MainEmbedModel;
import com.dorravo.feiba.application.bean.DeviceToken;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.message.UTrack;

import java.lang.reflect.Type;
import java.util.List;

public class MainEmbeddedPresenter {

    private MainEmbeddedActivity activity;

    private MainEmbedModel model;

    public MainEmbeddedPresenter(MainEmbeddedActivity view) {
        this.activity = view;
        model = new MainEmbedModel(view);
    }

    /*MainEmbeddedPresenter 绑定mAlias*/
    public void postDeviceToken(String values, DeviceToken requestBean) {
        // The token is posted through the model, and the reply is handled by getListener's
        // callbacks.
        model.getListData(values, getListener(), requestBean);
    }

    public CommonResponseLogoListener getListener() {
        CommonResponseLogoListener li = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    Type listType = new TypeToken<List<DeviceToken>>() {
                    }.getType();
                    List<DeviceToken> deviceTokenList = new Gson().fromJson(response, listType);
                    // A null or empty list does nothing, so the userId alias is only added after
                    // at least one old alias has been returned.
                    if (deviceTokenList != null && deviceTokenList.size() != 0) {
                        for (int i = 0; i < deviceTokenList.size(); i++) {
                            // The add is nested in the delete callback so that it runs after the
                            // delete completes; n returned aliases lead to n separate add calls.
                            activity.mPushAgent.deleteAlias(deviceTokenList.get(i).getAlias(), deviceTokenList.get(i).getAliasType(), new UTrack.ICallBack() {
                                @Override
                                public void onMessage(boolean b, String s) {
                                    FeibaLog.e(s);
                                    activity.mPushAgent.addAlias(SharedPreferencesUtils.getUserLogoData(activity, "userId"), "android", new UTrack.ICallBack() {
                                        @Override
                                        public void onMessage(boolean b, String s) {
                                            FeibaLog.e(s);
                                            // "true" is written first and then overwritten with an
                                            // empty string when the message contains "失败".
                                            SharedPreferencesUtils.putOrderData(activity, "umengType", "true");
                                            if (s.contains("失败")) {
                                                SharedPreferencesUtils.putOrderData(activity, "umengType", "");
                                            } else {
                                                activity.mPushAgent.setPushIntentServiceClass(MyPushIntentService.class);
                                            }
                                        }
                                    });
                                }
                            });
                        }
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
        return li;
    }

}
