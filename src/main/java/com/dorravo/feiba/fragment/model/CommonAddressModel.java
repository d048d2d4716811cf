/*
 * Lists and deletes the user's saved passengers and addresses. Each method reads the stored token
 * and builds an AirListBeanString from it and the base class's version and timestamp. It then
 * signs the relative path plus that bean's JSON with MD5 and, through the base class helpers,
 * issues a GET for the lists or a delete request for a single item.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.CommonAddressFrament;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class CommonAddressModel extends BaseModle {

    private CommonAddressFrament view;
    /**
     * These fields are package-visible and reset by every call; nothing in this class reads them
     * after the request is sent.
     */
    String sign = "", token = "";

    public CommonAddressModel(CommonAddressFrament view){
        this.view =view;
    }

    public void listPassenger(CommonResponseLogoListener logoListener) {//获取人员列表
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");

        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext),"1",VersionName,token,nowTimeStr);
        sign = "/user/passenger/list"+JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String("/user/passenger/list"+JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service+"/user/passenger/list", sign, logoListener);
    }

    public void listAddress(CommonResponseLogoListener logoListener) {//获取地址列表
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");

        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext),"1",VersionName,token,nowTimeStr);
        sign = "/user/address/list"+JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String("/user/address/list"+JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service+"/user/address/list", sign, logoListener);
    }

    public void deleteAddress(CommonResponseLogoListener logoListener, String addressId) {//获删除地址
        // The id is part of both the signed path and the URL: addressId "17" gives
        // "/user/address/17", which is signed followed by the bean's JSON. A null id becomes
        // "null" in both places.
        String getStrUrl = "/user/address/"+addressId;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");

        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext),"1",VersionName,token,nowTimeStr);
        sign = getStrUrl+ JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getStrUrl+ JsonUtil.bean2json(mAirListBeanString));

        // Uses the delete helper rather than getHttpString, against the same path that was signed.
        getdeleteString(view.mContext, ConfigInterFace.Service+getStrUrl, sign, logoListener);
    }

    public void deletePassenger(CommonResponseLogoListener logoListener, String passengerId) {//获删除人员
        // Follows the same pattern as deleteAddress with the passenger path. An empty passengerId
        // leaves "/user/passenger/" with a trailing slash in both the sign and the URL.
        String getStrUrl = "/user/passenger/"+passengerId;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");

        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext),"1",VersionName,token,nowTimeStr);
        sign = getStrUrl+ JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getStrUrl+ JsonUtil.bean2json(mAirListBeanString));

        getdeleteString(view.mContext, ConfigInterFace.Service+getStrUrl, sign, logoListener);
    }
}
