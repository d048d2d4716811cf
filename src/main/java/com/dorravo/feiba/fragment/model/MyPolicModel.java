/*
 * Requests the user's policy details with a signed GET, following the same steps as the other
 * models here: read the stored token, build the common parameter bean, MD5 the path plus its JSON,
 * and hand the URL, hash and listener to the inherited GET helper.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.MyPolicFrament;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class MyPolicModel extends BaseModle {
    String token = "";
    String sign = "";
    private MyPolicFrament view;

    public MyPolicModel(MyPolicFrament view) {
        this.view = view;
    }

    public void listGet(CommonResponseLogoListener li) {
        String getStrUrl = "/user/policy/details";
        // Runs before VersionName and nowTimeStr are read below, so whatever values it sets on
        // those inherited fields are the ones that get signed.
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");

        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = getStrUrl + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getStrUrl + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + getStrUrl, sign, li);
    }
}
