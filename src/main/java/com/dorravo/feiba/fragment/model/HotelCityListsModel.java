/*
 * Fetches the hotel city list with one signed GET. The sign is the MD5 of "/hotel/city/list"
 * followed by the JSON of an AirListBeanString holding the device id, app type "1", version, token
 * and timestamp. The request goes to ConfigInterFace.Service plus that path.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.HotelCityListFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class HotelCityListsModel extends BaseModle {
    /**
     * getCityList reads mContext from this, so it must be non-null.
     */
    private HotelCityListFragment view;

    public HotelCityListsModel(HotelCityListFragment view) {
        this.view = view;
    }
    String sign="";
    String token="";

    //////////////////////////////获取全国城市列表接口////////////////////
    public void getCityList(CommonResponseLogoListener li) {
        // Called before VersionName and nowTimeStr are read into the bean; the token is then
        // refreshed from preferences on every call.
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,
                "token");
        // 记录接口加密参数的bean对象
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1",
                VersionName, token, nowTimeStr);

        sign = "/hotel/city/list" + JsonUtil.bean2json(mAirListBeanString);

        sign = MD5.toMD5String("/hotel/city/list" + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/hotel/city/list", sign, li);
    }
}
