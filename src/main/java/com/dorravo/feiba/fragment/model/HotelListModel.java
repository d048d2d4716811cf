/*
 * Serves the hotel list screen with two signed POST list searches and signed GETs for city lookup
 * by name, hotel brands and hotel services. The POSTs write the token, timestamp, device id, app
 * type "1" and version into the caller's HotelListRequestBean and sign the path plus that bean's
 * JSON. The GETs sign the path plus the JSON of a new AirListBeanString. Only the MD5 result is
 * sent, together with the response listener.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.HotelListFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.HotelListRequestBean;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

import java.net.URLEncoder;

public class HotelListModel extends BaseModle {
    /**
     * Public, and every method reads mContext from it, so it must be set before any call.
     */
    public HotelListFragment view;
     public String sign="";
     /**
      * Shared across calls and replaced from the "token" preference at the start of each one.
      */
     public String token="";

    public HotelListModel(HotelListFragment view){
        this.view=view;
    }
//////////////////////////////获取酒店列表信息////////////////////
    public void getListData(String values, CommonResponseLogoListener li , HotelListRequestBean requestBean){
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,
                "token");
        // Changes requestBean in place; a bean reused across calls keeps the values written by the
        // later call.
        setCommon(requestBean);
        sign = "/hotel/list" + JsonUtil.bean2jsonnew(requestBean);

        sign = MD5.toMD5String("/hotel/list" + JsonUtil.bean2jsonnew(requestBean));
        postHttpString(view.mContext, ConfigInterFace.Service + "/hotel/list", sign, li, values);

    }
    //////////////////////////////获取道旅酒店列表信息////////////////////
    public void getListDaoLv(String values, CommonResponseLogoListener li , HotelListRequestBean requestBean){
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,
                "token");
        setCommon(requestBean);
        // Differs from getListData only in the endpoint; both the signed path and the requested
        // path use "/hotel/searchnew/list".
        sign = "/hotel/searchnew/list" + JsonUtil.bean2jsonnew(requestBean);
        sign = MD5.toMD5String("/hotel/searchnew/list" + JsonUtil.bean2jsonnew(requestBean));
        postHttpString(view.mContext, ConfigInterFace.Service + "/hotel/searchnew/list", sign, li, values);

    }

    /////////////////////////////////获取城市名称国家，能够查酒店的城市//////////////////////////////
    public void getGEO(CommonResponseLogoListener li, String districtName) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,
                "token");
        // 记录接口加密参数的bean对象
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1",
                VersionName, token, nowTimeStr);

        // Only "/hotel/geo/byname" is signed. The request below adds "?districtName=" plus the
        // encoded districtName, so the query is not covered by the sign.
        sign = "/hotel/geo/byname" + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String("/hotel/geo/byname" + JsonUtil.bean2json(mAirListBeanString));
        // The one-argument URLEncoder.encode uses the platform default charset, so non-ASCII
        // district names are percent-encoded in that charset.
        getHttpString(view.mContext, ConfigInterFace.Service + "/hotel/geo/byname?districtName="+URLEncoder.encode(districtName), sign, li);
    }
/////////////////////////////////////////品牌接口////////////////////////////////////////////////
    public void getBrand(CommonResponseLogoListener li) {
        // 实际上访问的http地址
        String getUrl = ConfigInterFace.Service + "/hotel/brand";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,
                "token");
        // 记录接口加密参数的bean对象
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1",
                VersionName, token, nowTimeStr);

        // Signed with "/hotel/brand" only; the full URL above puts ConfigInterFace.Service in
        // front of the same path.
        sign = "/hotel/brand" + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String("/hotel/brand" + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, getUrl, sign, li);
    }
    public void getService(CommonResponseLogoListener li) {
        // 实际上访问的http地址
        String getUrl = ConfigInterFace.Service + "/hotel/service";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,
                "token");
        // 记录接口加密参数的bean对象
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1",
                VersionName, token, nowTimeStr);

        // Same pattern as getBrand, with the "/hotel/service" path.
        sign = "/hotel/service" + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String("/hotel/service" + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, getUrl, sign, li);
    }
    /**
     * Copies the token field into the bean, so the token must already be refreshed when this runs.
     */
    private void setCommon(HotelListRequestBean bean) {
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType("1");
        bean.setAppVersion(VersionName);
    }
}
