/*
 * Sends signed GET requests for the paged list of followed flight dynamics and for following or
 * unfollowing one flight. Each call takes the saved token and builds an AirListBeanString of
 * device id, app type "1", version, token and timestamp. It passes the MD5 of the path plus that
 * bean's JSON as the sign. The follow and unfollow paths are the same ones
 * FlightDynamicQueryDetailModel uses.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.FlightDynamicQueryPageFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class FlightDynamicQueryPageModel extends BaseModle {


    public FlightDynamicQueryPageFragment view;
    public String token = "";
    public String sign = "";

    public FlightDynamicQueryPageModel(FlightDynamicQueryPageFragment mvpBaseView) {
        this.view = mvpBaseView;
    }

    //获取航班动态关注列表
    public void getFocusDynamicList(CommonResponseLogoListener li,String page,String rows){
        // page and rows are path segments and so are part of the signed string. Page 2 with rows
        // 10 gives /flight/focus/dynamic/list/2/10 for both the sign and the URL.
        String getStrUrl = "/flight/focus/dynamic/list/"+page+"/"+rows;

        // getCommonPar runs before the bean is built, and the bean reads the inherited VersionName
        // and nowTimeStr.
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext),"1",VersionName,token, nowTimeStr);
        sign = getStrUrl + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getStrUrl + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service+"/flight/focus/dynamic/list/"+page+"/"+rows, sign, li);
    }

    //航班关注
    public void getFocus(CommonResponseLogoListener li,String dynamicId){
        String getstr = "/add/flight/dynamic/focus/"+dynamicId;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext),"1",VersionName,token, nowTimeStr);
        sign = getstr + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service+"/add/flight/dynamic/focus/"+dynamicId, sign, li);

    }

    //取消关注
    public void getCancle(CommonResponseLogoListener li,String dynamicId){
        // dynamicId is concatenated as given, so a null id becomes the path segment "null".
        String getstr = "/cancel/flight/dynamic/focus/"+dynamicId;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext),"1",VersionName,token, nowTimeStr);
        sign = getstr + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service+"/cancel/flight/dynamic/focus/"+dynamicId, sign, li);

    }
}
