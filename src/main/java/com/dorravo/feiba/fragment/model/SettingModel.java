/*
 * Sends two signed GET requests for the settings screen, one to "/app/version" and one to
 * "/auth/logout". Each reads the stored token and builds a bean from the device id, app type "1",
 * VersionName, token and nowTimeStr. It then passes the MD5 of the path plus the bean's JSON,
 * together with the full URL, to getHttpString.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.SettingFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.LogoutBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class SettingModel extends BaseModle {

    private SettingFragment view;

    public SettingModel(SettingFragment view) {
        this.view = view;
    }

    /**
     * Both fields are rewritten by each call and keep only the last call's values.
     */
    String sign = "";
    String token = "";

    public void getUpdate(CommonResponseLogoListener li) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString =
                new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = "/app/version" + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String("/app/version" + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/app/version", sign, li);
    }

    public void postLogOut(CommonResponseLogoListener li) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Logout uses LogoutBeanString instead of AirListBeanString, with the same argument order.
        // Its JSON form therefore determines the sign, even though the request is still a GET.
        LogoutBeanString mLogoutBeanString =
                new LogoutBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = "/auth/logout" + JsonUtil.bean2json(mLogoutBeanString);
        sign = MD5.toMD5String("/auth/logout" + JsonUtil.bean2json(mLogoutBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/auth/logout", sign, li);
    }

}
