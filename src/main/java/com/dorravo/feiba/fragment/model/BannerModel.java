/*
 * Reports a banner click. It fills the click bean with the common token, timestamp and app fields,
 * signs the event path plus that bean's JSON with MD5, and POSTs it with the caller's values
 * string.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.BannerFragment;
import com.dorravo.feiba.fragment.model.bean.BannerClickResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

/**
 * Description: BannerModel
 *
 */

public class BannerModel extends BaseModle {

    public BannerFragment view;
    String sign = "";
    String token = "";


    public BannerModel(BannerFragment view) {
        this.view = view;
    }

    /**
     * 点击banner
     */
    public void getList(String values, CommonResponseLogoListener li,BannerClickResponse bannerClickResponse ){

        // The event id from the bean forms the last path segment, and the URL below calls
        // getEventId again. setCommon does not touch the event id, so both reads give the same
        // value.
        String url = "/event/banner/click/" + bannerClickResponse.getEventId();
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Must run before serialisation so the signed JSON carries the token and timestamp.
        setCommon(bannerClickResponse);
        sign=url+ JsonUtil.bean2jsonnew(bannerClickResponse);
        sign= MD5.toMD5String(url+ JsonUtil.bean2jsonnew(bannerClickResponse));
        postHttpString(view.mContext, ConfigInterFace.Service + "/event/banner/click/" + bannerClickResponse.getEventId(), sign,li,values);

    }

    private void setCommon(BannerClickResponse bean) {
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType("1");
        bean.setAppVersion(VersionName);
    }
}
