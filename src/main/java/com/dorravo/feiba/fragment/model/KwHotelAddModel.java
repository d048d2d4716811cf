/*
 * Sends the signed GET lookups behind the hotel keyword screen: geographic data by district name,
 * the brand list, and keyword hints for a city. Each request method runs the same steps in the
 * same order. It loads the common parameters, reads the stored token, and builds an
 * AirListBeanString. It then hashes the bare endpoint path plus that bean's JSON into sign and
 * passes the full URL and sign to getHttpString. sign and token are public fields that each call
 * overwrites.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.KwHotelAddFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.HotelListRequestBean;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

import java.net.URLEncoder;

public class KwHotelAddModel extends BaseModle {

    public KwHotelAddFragment view;

    public KwHotelAddModel(KwHotelAddFragment view) {
        this.view = view;
    }

    public String sign = "";
    public String token = "";

    /**
     * The signed string leaves out the query. For districtName "Haidian", the digest covers
     * "/hotel/geo/byname" plus the JSON, but the URL requested ends in
     * "/hotel/geo/byname?districtName=Haidian".
     */
    public void getGEO(CommonResponseLogoListener li, String districtName) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName,
                token, nowTimeStr);
        sign = "/hotel/geo/byname" + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String("/hotel/geo/byname" + JsonUtil.bean2json(mAirListBeanString));
        // URLEncoder.encode(String) uses the platform default charset and turns spaces into '+'.
        String url = ConfigInterFace.Service + "/hotel/geo/byname?districtName=" + URLEncoder.encode(districtName);
        getHttpString(view.mContext, url, sign, li);
    }


    public void getBrand(CommonResponseLogoListener li) {
        String getUrl = ConfigInterFace.Service + "/hotel/brand";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName,
                token, nowTimeStr);
        sign = "/hotel/brand" + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String("/hotel/brand" + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, getUrl, sign, li);
    }

    /**
     * The query holds searchKey and cityCode, and only searchKey is URL-encoded. As in getGEO, the
     * sign covers only "/hotel/keywordHint" plus the bean JSON.
     */
    public void keywordHnt(CommonResponseLogoListener li, String hint, String cityCode) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName,
                token, nowTimeStr);
        sign = "/hotel/keywordHint" + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String("/hotel/keywordHint" + JsonUtil.bean2json(mAirListBeanString));
        String requestUrl = ConfigInterFace.Service + "/hotel/keywordHint?searchKey=" + URLEncoder.encode(hint) + "&cityCode=" + cityCode;
        getHttpString(view.mContext, requestUrl, sign, li);
    }


    /**
     * Copies the shared token, timestamp, app id, type "1" and version onto a hotel list request
     * bean. token comes from whichever request method ran last and stays empty until one has run.
     */
    private void setCommon(HotelListRequestBean bean) {
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType("1");
        bean.setAppVersion(VersionName);
    }


}
