/*
 * Requests banner data for the train screen with a signed POST to "/marketEvent/banner/show".
 * bannerShow fills the caller's EventBannerShow through setCommon and signs the path plus that
 * bean's bean2jsonnew JSON with MD5. It then posts the separate values string as the body.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.activity.model.bean.EventBannerShow;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.TrainFragment;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class TrainModel extends BaseModle {

    private TrainFragment view;

    public TrainModel(TrainFragment view) {
        this.view = view;
    }

    String sign = "";
    String token = "";

    public void bannerShow(String values, CommonResponseLogoListener li, EventBannerShow userParam) {
        String getStrUrl = ConfigInterFace.Service + "/marketEvent/banner/show";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setCommon(userParam);
        sign = "/marketEvent/banner/show" + JsonUtil.bean2jsonnew(userParam);
        sign = MD5.toMD5String("/marketEvent/banner/show" + JsonUtil.bean2jsonnew(userParam));
        postHttpString(view.mContext, getStrUrl, sign, li, values);

    }

    /**
     * Overwrites the common fields on the bean, so any token or timestamp the caller had set is
     * replaced by the current token and nowTimeStr.
     */
    private void setCommon(EventBannerShow bean) {

        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType("1");
        bean.setAppVersion(VersionName);

    }


}
