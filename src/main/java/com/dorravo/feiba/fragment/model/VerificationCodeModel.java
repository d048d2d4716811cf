/*
 * Sends four verification-code requests, two to configured paths and two to literal paths under
 * /verifycode. Each public method stamps its bean with timestamp, device id, app type "1" and
 * version, then hands the relative path and the bean JSON to post, which signs MD5(path + JSON)
 * and posts the caller's values string to the service base plus that path. No token is added to
 * these beans.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.VerificationCodeFragment;
import com.dorravo.feiba.fragment.model.bean.VerficationSuccessBean;
import com.dorravo.feiba.fragment.model.bean.VerificationBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class VerificationCodeModel extends BaseModle {
    public VerificationCodeFragment view;
    String sign = "";

    public VerificationCodeModel(VerificationCodeFragment view) {
        this.view = view;
    }

    public void postVerificationCode(String values, CommonResponseLogoListener li, VerificationBeanString verification) {
        getCommonPar(view.mContext);
        // Stamping has to precede the serialization on the next line, or the sign would cover a
        // bean without these fields.
        setCommonParament(verification);
        post(ConfigInterFace.Logoback_Code, JsonUtil.bean2jsonnew(verification), li, values);
    }

    public void postVerEmailCode(String values, CommonResponseLogoListener li, VerificationBeanString verification) {
        getCommonPar(view.mContext);
        setCommonParament(verification);
        post("/verifycode/email", JsonUtil.bean2jsonnew(verification), li, values);
    }

    public void postVerificationSuccess(String values, CommonResponseLogoListener li, VerficationSuccessBean verification) {
        getCommonPar(view.mContext);
        setCommonParament(verification);
        post(ConfigInterFace.LogoBack_Check, JsonUtil.bean2jsonnew(verification), li, values);
    }

    public void postVerEmailSuccess(String values, CommonResponseLogoListener li, VerficationSuccessBean verification) {
        getCommonPar(view.mContext);
        setCommonParament(verification);
        post("/verifycode/checkByEmail", JsonUtil.bean2jsonnew(verification), li, values);
    }

    /**
     * Shared by all four public methods: the sign is taken over the relative path, and only the
     * URL gets the Service prefix, so a change of base address does not alter the sign.
     */
    private void post(String url, String json, CommonResponseLogoListener li, String values) {
        // No separator is inserted: url "/verifycode/email" and json "{...}" hash the single
        // string "/verifycode/email{...}".
        sign = MD5.toMD5String(url + json);
        postHttpString(view.mContext, ConfigInterFace.Service + url, sign, li, values);
    }

    /**
     * One overload per bean type; Java picks the overload from the argument's declared type, so
     * each public method reaches the one matching its parameter.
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
