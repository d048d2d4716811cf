/*
 * Backs the travel application form. It fetches cost centres, departments and default approvers
 * with signed GET calls, and saves or amends an application with signed POST calls. Every method
 * refreshes the token first. GET calls sign a throwaway bean of common fields, while POST calls
 * write those fields into the caller's TravelInfoRequest in place before hashing its JSON. Each
 * response goes only to the listener passed in.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.BusinessTripApplyFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

/**
 * 出行申请Model
 *
 */
public class BusinessTripApplyModel extends BaseModle {

    /**
     * Overwritten by every request and read nowhere else in this class.
     */
    String sign = "";
    /**
     * Filled just before setCommon runs, which copies it into the request bean.
     */
    String token = "";
    private BusinessTripApplyFragment view;

    public BusinessTripApplyModel(BusinessTripApplyFragment view) {
        this.view = view;
    }


    /**
     * 获取费用中心
     */
    public void getCostCenterList(CommonResponseLogoListener li){
        // The inherited helper runs first on every path, before nowTimeStr and VersionName are
        // read below.
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        // The literal path appears twice more, in the hash and in the URL, so all three must be
        // renamed together.
        sign = "/user/cost/center"+JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String("/user/cost/center"+JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service +"/user/cost/center", sign,li);
    }


    /**
     * 获取部门列表
     */
    public void getDepartmentList(CommonResponseLogoListener li){
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = "/user/department/list"+JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String("/user/department/list"+JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service +"/user/department/list", sign,li);
    }


    /**
     * 获取审批人列表信息
     *
     * @param type 用户类型
     */

    public void getUserListInfo(CommonResponseLogoListener li, String type) {
        // Same approver lookup as elsewhere: type is appended raw, so null would produce
        // ".../person/null".
        String getstr = "/corp/auditing/default/person/" + type;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = getstr + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + getstr, sign, li);
    }


    /**
     * 保存出行申请
     */
    public void travelIndo(String values, CommonResponseLogoListener li, TravelInfoRequest userParam) {
        // The caller's userParam is modified in place by setCommon, so its token and timestamp
        // fields are overwritten on each save.
        String getStrUrl = "/corp/travel/travel/info";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setCommon(userParam);
        sign = getStrUrl + JsonUtil.bean2jsonnew(userParam);
        sign = MD5.toMD5String(getStrUrl + JsonUtil.bean2jsonnew(userParam));
        postHttpString(view.mContext, ConfigInterFace.Service + getStrUrl, sign, li, values);
    }

    /**
     * 出行申请变更
     */
    public void travelUpdate(String values, CommonResponseLogoListener li, TravelInfoRequest userParam) {
        // Only the path differs from travelIndo; the same bean type, fill and signing steps apply.
        String getStrUrl = "/corp/travel/travel/update";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setCommon(userParam);
        sign = getStrUrl + JsonUtil.bean2jsonnew(userParam);
        sign = MD5.toMD5String(getStrUrl + JsonUtil.bean2jsonnew(userParam));
        postHttpString(view.mContext, ConfigInterFace.Service + getStrUrl, sign, li, values);
    }

    /**
     * Copies the freshly read token, the inherited timestamp and version, the device id and app
     * type "1" onto the request.
     */
    private void setCommon(TravelInfoRequest bean) {
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType("1");
        bean.setAppVersion(VersionName);
    }


}
