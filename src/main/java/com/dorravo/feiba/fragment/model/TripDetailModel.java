/*
 * Fetches one route's details by a signed GET. The route id is appended as a path segment, and
 * that full path, not just the endpoint constant, is hashed together with the AirListBeanString
 * JSON, so the sign differs for each route id.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.TripDetailFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class TripDetailModel extends BaseModle {
    private TripDetailFragment view;
    String sign = "";
    String token = "";

    public TripDetailModel(TripDetailFragment view) {
        this.view = view;
    }

    public void getRouteDetail(CommonResponseLogoListener li, String routeId) {
        // With routeId "42" the path is USER_ROUTE_DETAIL/42; a null id puts the text "null" in
        // the path, since string concatenation turns null into "null".
        String getStrUrl = ConfigInterFace.USER_ROUTE_DETAIL + "/" + routeId;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = MD5.toMD5String(getStrUrl + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + getStrUrl, sign, li);
    }
}
