/*
 * Reports that a banner was shown. It fills the caller's EventBannerShow with the common token,
 * timestamp and app fields, signs the bare path plus its JSON with MD5, and POSTs to the full URL
 * with the caller's values string.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.activity.model.bean.EventBannerShow;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.CarFragment;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

/**
 * 用车Model
 *
 */
public class CarModel extends BaseModle {

    String sign = "";
    String token = "";
    private CarFragment view;

    public CarModel(CarFragment view) {
        this.view = view;
    }

    /**
     * banner展示上报
     */
    public void bannerShow(String values, CommonResponseLogoListener li, EventBannerShow userParam) {
        // The full URL is kept here, but the signature uses the bare path literal on the next
        // lines, so the two must change together.
        String getStrUrl = ConfigInterFace.Service + "/marketEvent/banner/show";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Fills the caller's bean in place; skipping it would sign JSON without token or
        // timestamp.
        setCommon(userParam);
        sign = "/marketEvent/banner/show" + JsonUtil.bean2jsonnew(userParam);
        sign = MD5.toMD5String("/marketEvent/banner/show" + JsonUtil.bean2jsonnew(userParam));
        postHttpString(view.mContext, getStrUrl, sign, li, values);
    }

    private void setCommon(EventBannerShow bean) {
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType("1");
        bean.setAppVersion(VersionName);
    }


}
