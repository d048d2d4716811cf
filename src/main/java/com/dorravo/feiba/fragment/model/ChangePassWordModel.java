/*
 * Sends the change-password request. resetPassWord fills the shared request fields on the caller's
 * PutLogPassWord bean, signs the endpoint path plus the bean's JSON with MD5, and issues the
 * request through the base class's PUT helper; the result goes to the given listener.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.ChangePassWordFragment;
import com.dorravo.feiba.fragment.model.bean.PutLogPassWord;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class ChangePassWordModel extends BaseModle{

    private ChangePassWordFragment view;
    /**
     * Both fields are overwritten on every request. token is kept here so setCommonParament can
     * copy it into the bean.
     */
    String sign = "", token = "";
    public ChangePassWordModel(ChangePassWordFragment view){
        this.view =view;
    }

    public void resetPassWord(String appVersion, CommonResponseLogoListener logoListener,PutLogPassWord logResetBean){//修改密码接口

        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");

        // This must run before the JSON is built, because the token, timestamp and app fields are
        // part of the signed text.
        setCommonParament(logResetBean);

        sign="/auth/password"+JsonUtil.bean2jsonnew(logResetBean);
        sign = MD5.toMD5String("/auth/password"+JsonUtil.bean2jsonnew(logResetBean));
        putHttpString(view.mContext, ConfigInterFace.Service+"/auth/password",sign,logoListener,appVersion);
    }

    /**
     * 设置 修改密码公共参数
     * @param beanString
     */
    private void setCommonParament(PutLogPassWord beanString){
        beanString.setToken(token);
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view.mContext));//APP 唯一ID
        beanString.setAppType("1");//ios 0  android 1
        beanString.setAppVersion(VersionName);
    }

}
