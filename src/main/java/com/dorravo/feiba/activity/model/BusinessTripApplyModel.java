/*
 * Sends three travel requests (detail, cancel and operation) to paths under
 * ConfigInterFace.Service for a BusinessTripApplyActivity. Each method calls getCommonPar, reads
 * the saved login token and fills the request's common fields. It then signs with the MD5 of the
 * path concatenated with the request bean's JSON. Finally it hands the URL, signature and listener
 * to the inherited HTTP helpers. Results reach the caller only through the passed listener.
 */
package com.dorravo.feiba.activity.model;

import com.dorravo.feiba.activity.BusinessTripApplyActivity;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.TravelApplyDetailRequest;
import com.dorravo.feiba.fragment.model.bean.ordersign.BusinessTripApplyRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class BusinessTripApplyModel extends BaseModle {

    private BusinessTripApplyActivity view;

    /**
     * Shared by all three requests and reassigned on each call, so neither field keeps a
     * meaningful value between calls.
     */
    String sign = "";
    String token = "";

    public BusinessTripApplyModel(BusinessTripApplyActivity view) {
        this.view = view;
    }

    //差旅详情
    public void travelDetail(String values, CommonResponseLogoListener li, TravelApplyDetailRequest agreeRefuseRequest) {
        String getStr="/corp/travel/travel/detail";
        getCommonPar(view);
        token = SharedPreferencesUtils.getUserLogoData(view,"token");
        setCommonDetail(agreeRefuseRequest);
        sign = getStr + JsonUtil.bean2jsonnew(agreeRefuseRequest);
        // The common fields are set before this line because the hashed JSON includes them.
        // Setting them afterwards would sign a different body from the one sent.
        sign = MD5.toMD5String(getStr + JsonUtil.bean2jsonnew(agreeRefuseRequest));
        postHttpString(view, ConfigInterFace.Service+getStr, sign, li,values);
    }
    //差旅取消
    public void travelCancle(CommonResponseLogoListener li, String approvalId) {
        String strUrl="/corp/travel/travel/cancel/"+approvalId;
        getCommonPar(view);
        token = SharedPreferencesUtils.getUserLogoData(view,"token");
        // Cancel is a GET with approvalId in the path, so this bean exists only to be hashed into
        // sign. A null approvalId becomes the text null in the path.
        AirListBeanString mAirListBeanString=new AirListBeanString(DataBinding.getUUid(view),"1",VersionName,token,nowTimeStr);
        sign = strUrl + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(strUrl + JsonUtil.bean2json(mAirListBeanString));


        getHttpString(view, ConfigInterFace.Service+strUrl,sign, li);
    }

    //差旅审批
    public void operator(String values, CommonResponseLogoListener li, BusinessTripApplyRequest agreeRefuseRequest) {
        String getStrUrl="/corp/travel/travel/operation";
        getCommonPar(view);
        token = SharedPreferencesUtils.getUserLogoData(view,"token");
        setCommon(agreeRefuseRequest);
        sign = getStrUrl + JsonUtil.bean2jsonnew(agreeRefuseRequest);
        sign = MD5.toMD5String(getStrUrl + JsonUtil.bean2jsonnew(agreeRefuseRequest));
        postHttpString(view, ConfigInterFace.Service+getStrUrl, sign, li,values);
    }

    private void setCommon(BusinessTripApplyRequest bean) {
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view));
        bean.setAppType("1");
        bean.setAppVersion(VersionName);
    }

    private void setCommonDetail(TravelApplyDetailRequest bean) {
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view));
        bean.setAppType("1");
        bean.setAppVersion(VersionName);
    }




}
