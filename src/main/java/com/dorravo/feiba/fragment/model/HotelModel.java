/*
 * Requests the banner for the hotel screen with one signed POST to "/marketEvent/banner/show".
 * setCommon gives the caller's EventBannerShow the token, timestamp, device id, app type "1" and
 * version. The sign is the MD5 of the path followed by that bean's JSON, and the body sent is the
 * values string.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.activity.model.bean.EventBannerShow;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.HotelFragment;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class HotelModel extends BaseModle {
    private HotelFragment view;
    String sign="";
    String token="";

    public HotelModel(HotelFragment view) {
        this.view = view;
    }

    public void bannerShow(String values, CommonResponseLogoListener li, EventBannerShow userParam) {
        String getStrUrl = ConfigInterFace.Service + "/marketEvent/banner/show";

        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,
                "token");

        // Changes userParam in place and must come before the sign, which covers the fields it
        // sets.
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
