/*
 * Fetches the international city list with a signed GET: it reloads the token, serializes the
 * common parameters into an AirListBeanString and sends the MD5 of "/app/interCity" plus that
 * JSON.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.InternationalCityListFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class InternationalCityListModel extends BaseModle {

    public String sign = "";
    public String token = "";

    public InternationalCityListFragment view;

    public InternationalCityListModel(InternationalCityListFragment view) {
        this.view = view;
    }

    /**
     * description:获取城市列表
     */
    public void getList(CommonResponseLogoListener li){
        String getStrUrl = "/app/interCity";
        getCommonPar(view.mContext);
        // Read fresh on each call, so a token changed in preferences since the last call is picked
        // up.
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(
                DataBinding.getUUid(view.mContext), "1",
                VersionName, token, nowTimeStr);
        sign = getStrUrl + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getStrUrl + JsonUtil.bean2json(mAirListBeanString));
        // Only the URL, the digest and the listener reach the request; the bean is used solely for
        // the signature.
        getHttpString(view.mContext, ConfigInterFace.Service + getStrUrl, sign,
                li);
    }
}
