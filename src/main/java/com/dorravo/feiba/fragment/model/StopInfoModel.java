/*
 * Fetches stopover details for one flight with a signed GET to "/flight/stopover/" plus the flight
 * id. It is built from a plain Context instead of a fragment. That context is used for the common
 * parameters, the token lookup and the device id.
 */
package com.dorravo.feiba.fragment.model;

import android.content.Context;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class StopInfoModel extends BaseModle {

    private Context context;

    public StopInfoModel(Context context) {
        this.context = context;
    }

    String sign = "";
    String token = "";

    public void getList(CommonResponseLogoListener li, String flightId) {
        String getstr = "/flight/stopover/" + flightId;
        getCommonPar(context);
        token = SharedPreferencesUtils.getUserLogoData(context, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(
                DataBinding.getUUid(context), "1", VersionName, token, nowTimeStr);
        sign = getstr + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
        // The URL rebuilds the same path as getstr, so the signed path and the requested path
        // match for any flightId.
        getHttpString(context, ConfigInterFace.Service + "/flight/stopover/" + flightId, sign, li);
    }


}
