/*
 * Sends the device token bean to "/auth/devicetoken" as a signed POST for MainEmbeddedActivity.
 * The stored login token, a timestamp, app id, app type "1" and version are written into the
 * caller's DeviceToken. That bean is then serialized and signed as MD5 of the path followed by the
 * JSON.
 */
package com.dorravo.feiba.activity.model;

import com.dorravo.feiba.activity.MainEmbeddedActivity;
import com.dorravo.feiba.application.bean.DeviceToken;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class MainEmbedModel extends BaseModle {
    String sign = "";
    String token = "";
    private MainEmbeddedActivity activity;

    public MainEmbedModel(MainEmbeddedActivity activity) {
        this.activity = activity;
    }

    public void getListData(String values, CommonResponseLogoListener li, DeviceToken requestBean){
        // This already includes ConfigInterFace.Service, while the sign uses only the path
        // literal, so both copies of "/auth/devicetoken" must change together.
        String getStrUrl = ConfigInterFace.Service+"/auth/devicetoken";
        getCommonPar(activity);
        token= SharedPreferencesUtils.getUserLogoData(activity,"token");
        // Runs after getCommonPar and the token read, so the bean gets the current token and
        // timestamp.
        setCommon(requestBean);
        String info = JsonUtil.bean2jsonnew(requestBean);
        sign="/auth/devicetoken"+info;
        sign= MD5.toMD5String("/auth/devicetoken"+JsonUtil.bean2jsonnew(requestBean));
        postHttpString(activity, getStrUrl,sign,li,values);
    }

    /**
     * Copies this class's token field as it stands, which is blank until getListData has read the
     * stored token.
     */
    private void setCommon(DeviceToken bean){
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(activity));
        bean.setAppType("1");
        bean.setAppVersion(VersionName);
    }
}
