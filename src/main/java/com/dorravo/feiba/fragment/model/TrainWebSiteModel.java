/*
 * Issues one signed GET to the train web-site endpoint. The sign is MD5 of the endpoint path plus
 * the JSON of an AirListBeanString holding device id, app type "1", version, stored token and
 * timestamp; that bean is built only for the sign and is not passed to getHttpString.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.TrainWebSiteFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class TrainWebSiteModel extends BaseModle {
    public TrainWebSiteFragment view;
    String sign = "";
    String token = "";

    public TrainWebSiteModel(TrainWebSiteFragment view) {
        this.view = view;
    }

    public void getImage(CommonResponseLogoListener li) {
        // Called before the inherited nowTimeStr and VersionName are read into the bean.
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = MD5.toMD5String(ConfigInterFace.TRAIN_WEB_SITE + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + ConfigInterFace.TRAIN_WEB_SITE, sign, li);
    }
}
