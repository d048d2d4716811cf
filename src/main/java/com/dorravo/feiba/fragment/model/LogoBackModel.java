/*
 * Signs and posts the verification code requests for the login-recovery screen: sending a code by
 * SMS or email, and checking a code by SMS or email. Each method stamps the caller's bean through
 * setCommonParament and hashes the endpoint path plus the bean's bean2jsonnew JSON with MD5. It
 * then hands the full URL, sign, listener and values string to postHttpString. The two
 * setCommonParament overloads differ only in bean type.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.LogoBackFrament;
import com.dorravo.feiba.fragment.model.bean.VerficationSuccessBean;
import com.dorravo.feiba.fragment.model.bean.VerificationBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.databinding.DataBinding;

import okhttp3.OkHttpClient;

public class LogoBackModel extends BaseModle {

    private final OkHttpClient client = new OkHttpClient();
    public LogoBackFrament view;

    public LogoBackModel(LogoBackFrament view) {
        this.view = view;
    }

    String sign = "";
    String token = "";

    /**
     * setCommonParament changes the caller's verification bean in place. The timestamp and app
     * fields it sets become part of both the hashed JSON and the object the caller still holds.
     */
    public void postVerificationCode(String values, CommonResponseLogoListener li, VerificationBeanString verification) {
        getCommonPar(view.mContext);
        setCommonParament(verification);
        // The JSON comes from bean2jsonnew, not the bean2json used by the GET models. Both sign
        // steps and the server must see the same serialization.
        sign = "/verifycode/sms" + JsonUtil.bean2jsonnew(verification);
        sign = MD5.toMD5String("/verifycode/sms" + JsonUtil.bean2jsonnew(verification));
        // values goes to postHttpString as its own argument and is not part of the signed string.
        postHttpString(view.mContext, ConfigInterFace.Service + "/verifycode/sms", sign, li, values);
    }

    public void postVerEmailCode(String values, CommonResponseLogoListener li, VerificationBeanString verification) {
        // One string serves as both the signed path and the URL suffix, so the two cannot drift
        // apart.
        String url="/verifycode/email";
        getCommonPar(view.mContext);
        setCommonParament(verification);
        sign = url + JsonUtil.bean2jsonnew(verification);
        sign = MD5.toMD5String(url + JsonUtil.bean2jsonnew(verification));
        postHttpString(view.mContext, ConfigInterFace.Service + url, sign, li, values);
    }

    public void postVerificationSuccess(String values, CommonResponseLogoListener li, VerficationSuccessBean verification) {
        getCommonPar(view.mContext);
        setCommonParament(verification);
        sign = "/verifycode/check" + JsonUtil.bean2jsonnew(verification);
        sign = MD5.toMD5String("/verifycode/check" + JsonUtil.bean2jsonnew(verification));
        postHttpString(view.mContext, ConfigInterFace.Service + "/verifycode/check", sign, li, values);
    }

    public void postVerEmailSuccess(String values, CommonResponseLogoListener li, VerficationSuccessBean verification) {
        String url="/verifycode/checkByEmail";
        getCommonPar(view.mContext);
        setCommonParament(verification);
        sign = url + JsonUtil.bean2jsonnew(verification);
        sign = MD5.toMD5String(url + JsonUtil.bean2jsonnew(verification));
        postHttpString(view.mContext, ConfigInterFace.Service + url, sign, li, values);
    }

    /**
     * Unlike the password reset model, this sets no token, so these requests carry only device and
     * version fields.
     */
    private void setCommonParament(VerificationBeanString beanString) {
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view.mContext));
        beanString.setAppType("1");
        beanString.setAppVersion(VersionName);
    }

    private void setCommonParament(VerficationSuccessBean beanString) {
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view.mContext));
        beanString.setAppType("1");
        beanString.setAppVersion(VersionName);
    }
}
