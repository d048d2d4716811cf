/*
 * Fetches startup data for SplashActivity with signed GET requests: version info, the event banner
 * and a company start page. Each call runs getCommonPar and builds a common bean of app id, app
 * type "1", version, token and timestamp. It then sends the request with the MD5 of the URL path
 * followed by the bean's JSON. Only getEventBanner reads the stored login token; the other two use
 * the token field as it stands.
 */
package com.dorravo.feiba.activity.model;

import com.dorravo.feiba.activity.SplashActivity;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class SplashModel extends BaseModle {
    String sign = "";
    /**
     * Shared across calls: only getEventBanner sets it, and getUpdate and getCorpStartPage reuse
     * it afterwards.
     */
    String token = "";
    private SplashActivity view;

    public SplashModel(SplashActivity view) {
        this.view = view;
    }

    /**
     * No token is read here, so the sign covers a blank token unless getEventBanner ran earlier on
     * this instance.
     */
    public void getUpdate(CommonResponseLogoListener li){
        String strUrl = "/app/version";
        getCommonPar(view);
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view), "1", VersionName, token, nowTimeStr);
        String info = JsonUtil.bean2json(mAirListBeanString);
        sign = strUrl + info;
        sign = MD5.toMD5String(strUrl + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view, ConfigInterFace.Service + strUrl, sign, li);
    }
    public void getEventBanner(CommonResponseLogoListener li){
        getCommonPar(view);
        String strUrl = "/event/banner/app";
        // Storing the token in the field means later getUpdate and getCorpStartPage calls on this
        // instance sign with it too.
        token = SharedPreferencesUtils.getUserLogoData(view, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view), "1", VersionName, token, nowTimeStr);
        String info = JsonUtil.bean2json(mAirListBeanString);
        sign = strUrl + info;
        sign = MD5.toMD5String(strUrl + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view, ConfigInterFace.Service + strUrl, sign, li);
    }
    /**
     * Same as getUpdate, using the token field as any earlier getEventBanner call left it.
     */
    public void getCorpStartPage(CommonResponseLogoListener li){
        getCommonPar(view);
        String strUrl = "/marketEvent/getCorpStartPage";
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view), "1", VersionName, token, nowTimeStr);
        String info = JsonUtil.bean2json(mAirListBeanString);
        sign = strUrl + info;
        sign = MD5.toMD5String(strUrl + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view, ConfigInterFace.Service + strUrl, sign, li);
    }
}
