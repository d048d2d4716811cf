/*
 * Sends the train rebooking calls: submitting a change, asking whether a change needs approval,
 * and resubmitting an approval form. Each method reads the token into the shared field, and a
 * private helper copies token, timestamp, app id, app type and version into the request bean. The
 * method then signs the relative path plus the bean's JSON with MD5 and posts to
 * ConfigInterFace.Service plus that path. isNeedAuditTrain and postOrderTrain take the same
 * ChangeTrainRequest type, so one bean can be checked and then submitted.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.ChangeTrainOrderWriteFragment;
import com.dorravo.feiba.fragment.model.bean.ChangeOrderAuditSubmitRequest;
import com.dorravo.feiba.fragment.model.bean.ChangeTrainRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class ChangeTrainOrderWriteModel extends BaseModle {

    public ChangeTrainOrderWriteFragment view;
    /**
     * These fields are public and overwritten by each request, so a reader of sign sees only the
     * latest request's value.
     */
    public String sign = "",token = "";

    public ChangeTrainOrderWriteModel(ChangeTrainOrderWriteFragment view) {
        this.view = view;
    }

     //改签火车票

    public void postOrderTrain(String appVersion, CommonResponseLogoListener logoListener, ChangeTrainRequest mOrderTraintPost) {
        String getStrUrl = "/train/order/changes";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        setCommonParament(mOrderTraintPost);//设置公共参数
        sign=getStrUrl+JsonUtil.bean2jsonnew(mOrderTraintPost);
        sign = MD5.toMD5String(getStrUrl+JsonUtil.bean2jsonnew(mOrderTraintPost));
        // The URL path is written out again here instead of reusing getStrUrl, so it has to be
        // kept equal to the signed path.
        postHttpString(view.mContext, ConfigInterFace.Service+"/train/order/changes",sign,logoListener,appVersion);
    }

    //审批单重新提交
    public void postAuditSubmit(String appVersion, CommonResponseLogoListener logoListener, ChangeOrderAuditSubmitRequest beanString) {
        String getStrUrl = "/change/order/audit/submit/train";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        setCommonAuditSubmit(beanString);//设置公共参数
        sign=getStrUrl+JsonUtil.bean2jsonnew(beanString);
        sign = MD5.toMD5String(getStrUrl+JsonUtil.bean2jsonnew(beanString));
        postHttpString(view.mContext, ConfigInterFace.Service+getStrUrl,sign,logoListener,appVersion);
    }

    //提交承若是否需要审批判断
    public void isNeedAuditTrain(String appVersion, CommonResponseLogoListener logoListener, ChangeTrainRequest mOrderTraintPost) {
        String getStrUrl = "/change/order/isNeedAudit/train";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        // A bean already sent to postOrderTrain can be passed here, because setCommonParament
        // overwrites token and ts with current values before signing.
        setCommonParament(mOrderTraintPost);//设置公共参数
        sign=getStrUrl+JsonUtil.bean2jsonnew(mOrderTraintPost);
        sign = MD5.toMD5String(getStrUrl+JsonUtil.bean2jsonnew(mOrderTraintPost));
        postHttpString(view.mContext, ConfigInterFace.Service+getStrUrl,sign,logoListener,appVersion);
    }

    /**
     * 设置 公共参数
     * @param beanString
     */
    private void setCommonParament(ChangeTrainRequest beanString){
        beanString.setToken(token);
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view.mContext));//APP 唯一ID
        beanString.setAppType("1");//ios 0  android 1
        beanString.setAppVersion(VersionName);
    }

    /**
     * 审批单重新提交公共
     * @param beanString
     */
    private void setCommonAuditSubmit(ChangeOrderAuditSubmitRequest beanString){
        beanString.setToken(token);
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view.mContext));//APP 唯一ID
        beanString.setAppType("1");//ios 0  android 1
        beanString.setAppVersion(VersionName);
    }
}
