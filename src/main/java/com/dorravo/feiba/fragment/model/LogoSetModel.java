/*
 * Signs and posts the password reset request for the reset screen. The stored token is read first
 * and copied onto the caller's LogoSetPassWordString along with the timestamp and app fields. The
 * MD5 of "/auth/retrieve" plus the bean's JSON goes with the values string to postHttpString.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.LogoReSetFrament;
import com.dorravo.feiba.fragment.model.bean.LogoSetPassWordString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

import okhttp3.OkHttpClient;

public class LogoSetModel extends BaseModle {

    private final OkHttpClient client = new OkHttpClient();
    private LogoReSetFrament view;
    String sign = "";
    String token = "";

    public LogoSetModel(LogoReSetFrament view) {
        this.view = view;
    }

    public void resetPassWord(String values, CommonResponseLogoListener li, LogoSetPassWordString postSetPassWord) {
        getCommonPar(view.mContext);
        // This must come before setCommonParament, which copies the token field onto the bean.
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setCommonParament(postSetPassWord);
        sign = "/auth/retrieve/" + JsonUtil.bean2jsonnew(postSetPassWord);
        // The digest is taken over "/auth/retrieve" with no trailing slash, which is the same path
        // posted to.
        sign = MD5.toMD5String("/auth/retrieve" + JsonUtil.bean2jsonnew(postSetPassWord));
        postHttpString(view.mContext, ConfigInterFace.Service + "/auth/retrieve", sign, li, values);
    }


    /**
     * Changes the caller's bean in place, overwriting any token, ts or app fields it already had.
     */
    private void setCommonParament(LogoSetPassWordString beanString) {
        beanString.setToken(token);
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view.mContext));
        beanString.setAppType("1");
        beanString.setAppVersion(VersionName);
    }
}
