/*
 * Loads hotel details with a signed POST and a map image with a signed GET. The POST fills the
 * common fields into the caller's HotelDetailsRequest and signs "/hotel/detail" plus its JSON. The
 * GET signs its path, including the lat and lon query, plus the JSON of an AirListBeanString. Both
 * refresh the shared token field from preferences first.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.HotelInformationFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class HotelInfoModel extends BaseModle {
    private HotelInformationFragment view;
     public String sign="";
     public String token="";

    public HotelInfoModel(HotelInformationFragment view) {
        this.view = view;
    }

    //////////////////////////////获取酒店详情信息////////////////////
    public void getDetailsData(String values, CommonResponseLogoListener li, HotelDetailsRequest requestBean) {
        // Full URL for the request; the signed path is the "/hotel/detail" literal below, which
        // must stay equal to its suffix.
        String getStrUrl = ConfigInterFace.Service + "/hotel/detail";

        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,
                "token");
        setCommon(requestBean);
        sign = "/hotel/detail" + JsonUtil.bean2jsonnew(requestBean);
        sign = MD5.toMD5String("/hotel/detail" + JsonUtil.bean2jsonnew(requestBean));
        postHttpString(view.mContext, getStrUrl, sign, li, values);

    }
    public void getImage(CommonResponseLogoListener li, String lat, String lon) {
        // lat and lon are concatenated as given: lat "31.2" and lon "121.5" give
        // "/hotel/mapImage?lat=31.2&lon=121.5", which is both signed and requested.
        String getUrl = "/hotel/mapImage?lat="+lat+"&lon="+lon;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,
                "token");
        // 记录接口加密参数的bean对象
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1",
                VersionName, token, nowTimeStr);

        sign = getUrl + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getUrl + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + getUrl, sign, li);
    }
    /**
     * Changes the caller's bean in place and must run before its JSON is taken for the sign.
     */
    private void setCommon(HotelDetailsRequest bean) {
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType("1");
        bean.setAppVersion(VersionName);
    }
}
