/*
 * Reports banner activity from WebViewActivity with signed requests: a GET for a banner click and
 * a POST for a banner read. Both read the stored login token first. They put it with app id, app
 * type "1", version and timestamp into a bean, then sign with MD5 of the URL path followed by that
 * bean's JSON.
 */
package com.dorravo.feiba.activity.model;

import com.dorravo.feiba.activity.WebViewActivity;
import com.dorravo.feiba.activity.model.bean.EventUserParam;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class WebViewModel extends BaseModle {
    private String sign = "";
    private String token = "";
    private WebViewActivity view;

    public WebViewModel(WebViewActivity view) {
        this.view = view;
    }

    public void bannerClick(CommonResponseLogoListener li, String values) {
        // values becomes the eventId query parameter, appended as given. With values "7" the
        // signed string starts with "/marketEvent/banner/click?eventId=7", so the query is part of
        // the sign.
        String strUrl = "/marketEvent/banner/click?eventId=" + values;
        getCommonPar(view);
        token = SharedPreferencesUtils.getUserLogoData(view, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view), "1", VersionName, token, nowTimeStr);
        String info = JsonUtil.bean2json(mAirListBeanString);
        sign = strUrl + info;
        sign = MD5.toMD5String(strUrl + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view, ConfigInterFace.Service + strUrl, sign, li);
    }

    public void bannerRead(String values, CommonResponseLogoListener li, EventUserParam userParam) {
        // This holds the full URL, while the sign below uses the path alone, so both literals must
        // stay identical.
        String getStrUrl = ConfigInterFace.Service + "/marketEvent/banner/read";
        getCommonPar(view);
        token = SharedPreferencesUtils.getUserLogoData(view, "token");
        // Fills the caller's EventUserParam in place before serialization, so the signed JSON
        // carries the current token and timestamp.
        setCommon(userParam);
        String info = JsonUtil.bean2jsonnew(userParam);
        sign = "/marketEvent/banner/read" + info;
        sign = MD5.toMD5String("/marketEvent/banner/read" + JsonUtil.bean2jsonnew(userParam));
        postHttpString(view, getStrUrl, sign, li, values);
    }

    /**
     * Overwrites any token, timestamp and app fields the caller had already set.
     */
    private void setCommon(EventUserParam bean) {
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view));
        bean.setAppType("1");
        bean.setAppVersion(VersionName);
    }
}
