/*
 * Posts signed requests for hotel details to "/hotel/detail" or "/hotel/search/detail", and for
 * travel data by user. Each method refreshes the token from preferences. It then writes the token,
 * timestamp, device id, app type "1" and version into the caller's request bean and signs the MD5
 * of the path followed by that bean's JSON. The request body is the separate values string passed
 * by the caller.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.HotelDetailsFragment;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRequest;
import com.dorravo.feiba.fragment.model.bean.TravelByUseRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class HotelDetailsModel extends BaseModle {
    private HotelDetailsFragment view;
     /**
      * Public and overwritten by each call, so it holds only the sign of the most recent request.
      */
     public String sign="";
     public String token="";

    public HotelDetailsModel(HotelDetailsFragment view) {
        this.view = view;
    }

    //////////////////////////////获取酒店详情信息////////////////////
    public void getDetailsData(String values, CommonResponseLogoListener li, HotelDetailsRequest requestBean) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,
                "token");
        // Must run after the token is read and before the JSON is built, because the sign covers
        // the fields it sets.
        setCommon(requestBean);
        sign = "/hotel/detail" + JsonUtil.bean2jsonnew(requestBean);

        sign = MD5.toMD5String("/hotel/detail" + JsonUtil.bean2jsonnew(requestBean));
        postHttpString(view.mContext, ConfigInterFace.Service + "/hotel/detail", sign, li, values);

    }
    /**
     * Same flow as getDetailsData but against "/hotel/search/detail", using the same
     * HotelDetailsRequest type.
     */
    public void getDetailsDaolv(String values, CommonResponseLogoListener li, HotelDetailsRequest requestBean) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,
                "token");
        setCommon(requestBean);
        sign = "/hotel/search/detail" + JsonUtil.bean2jsonnew(requestBean);

        sign = MD5.toMD5String("/hotel/search/detail" + JsonUtil.bean2jsonnew(requestBean));
        postHttpString(view.mContext, ConfigInterFace.Service + "/hotel/search/detail", sign, li, values);

    }

    //按用户查询差旅信息
    public void travelByUser(CommonResponseLogoListener li, String value, TravelByUseRequest travelByUseRequest) {
        String getstr = "/corp/travel/travel/by/user";

        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");

        setCommonByUser(travelByUseRequest);

        sign = getstr
                + JsonUtil.bean2jsonnew(travelByUseRequest);

        sign = MD5.toMD5String(getstr
                + JsonUtil.bean2jsonnew(travelByUseRequest));

        // The signed path and the requested path both come from getstr, so they cannot drift
        // apart.
        postHttpString(view.mContext, ConfigInterFace.Service + getstr, sign, li, value);

    }

    /**
     * Works like setCommon but takes a TravelByUseRequest, which needs its own method because it
     * is a different bean type.
     */
    private void setCommonByUser(TravelByUseRequest beanString) {
        beanString.setToken(token);
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view.mContext));
        beanString.setAppType("1");
        beanString.setAppVersion(VersionName);
    }
    private void setCommon(HotelDetailsRequest bean) {
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType("1");
        bean.setAppVersion(VersionName);
    }
}
