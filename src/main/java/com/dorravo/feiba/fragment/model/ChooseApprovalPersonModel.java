/*
 * Fetches approver lists for the approval-person picker: all approvers, the approvers of a
 * project, and a filtered list. All three take a UserAuditListRequest from the caller and stamp it
 * through setCommon with the token, timestamp and app identity. Each then signs the relative path
 * plus the bean's JSON with MD5 and posts to the service; the three methods differ only in the
 * path.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.ChooseApprovalPersonFragment;
import com.dorravo.feiba.fragment.model.bean.UserAuditListRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class ChooseApprovalPersonModel extends BaseModle {

    public ChooseApprovalPersonFragment view;
    /**
     * These fields are public and replaced by each request. token must hold the current value
     * before setCommon copies it into the bean.
     */
    public String sign="",token="";
    public ChooseApprovalPersonModel( ChooseApprovalPersonFragment view){
        this.view = view;
    }


    /**
     * 审批人选择
     * @param appVersion
     * @param logoListener
     * @param mCerticicatesList
     */
    public void getUserAuditPersonList(String appVersion, CommonResponseLogoListener logoListener,UserAuditListRequest mCerticicatesList) {//所有审批人
        String getstr = "/user/audit/person/list";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        // The caller's bean is modified in place, so after the call it carries the token and
        // timestamp that were signed.
        setCommon(mCerticicatesList);
        sign=getstr+JsonUtil.bean2jsonnew(mCerticicatesList);
        sign = MD5.toMD5String(getstr+JsonUtil.bean2jsonnew(mCerticicatesList));
        postHttpString(view.mContext, ConfigInterFace.Service+"/user/audit/person/list", sign, logoListener,appVersion);
    }

    /**
     * 项目审批人列表
     * @param appVersion
     * @param logoListener
     * @param bean
     */

    public void getUserAuditList(String appVersion, CommonResponseLogoListener logoListener,UserAuditListRequest bean) {//项目审批人
        String getStrUrl = "/user/audit/list";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        // Because setCommon changes the bean in place, the same UserAuditListRequest can later be
        // passed to getUserAuditScreenList; its common fields are simply overwritten.
        setCommon(bean);
        sign=getStrUrl+JsonUtil.bean2jsonnew(bean);
        sign = MD5.toMD5String(getStrUrl+JsonUtil.bean2jsonnew(bean));
        postHttpString(view.mContext, ConfigInterFace.Service+"/user/audit/list",sign,logoListener,appVersion);
    }

    /**
     * 审批人筛选
     * @param appVersion
     * @param logoListener
     * @param bean
     */
    public void getUserAuditScreenList(String appVersion, CommonResponseLogoListener logoListener,UserAuditListRequest bean) {//筛选
        String getstr = "/user/audit/screen/list";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        setCommon(bean);
        sign=getstr+JsonUtil.bean2jsonnew(bean);
        sign = MD5.toMD5String(getstr+JsonUtil.bean2jsonnew(bean));
        postHttpString(view.mContext, ConfigInterFace.Service+"/user/audit/screen/list",sign,logoListener,appVersion);

    }

    /**
     * 设置 公共参数
     * @param bean
     */
    private void setCommon(UserAuditListRequest bean){
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));//APP 唯一ID
        bean.setAppType("1");//ios 0  android 1
        bean.setAppVersion(VersionName);
    }
}
