/*
 * Registers a corporate account: loginToServer fills the ApplyAccount bean with timestamp and app
 * fields, signs "/auth/corp/reg" plus its JSON with MD5, and posts it through postHttpString with
 * the caller's string and listener.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.ApplyAccountFragment;
import com.dorravo.feiba.fragment.model.bean.ApplyAccount;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.databinding.DataBinding;

/**
 * 申请账号
 */
public class ApplyAccountModel extends BaseModle {
    String sign = "";
    public ApplyAccountFragment view;

    public ApplyAccountModel(ApplyAccountFragment view){
        this.view = view;
    }

    public void loginToServer(String values,CommonResponseLogoListener li, ApplyAccount applyAccount){
        getCommonPar(view.mContext);
        // Unlike the other models, this class reads no login token and sets none on the bean; only
        // timestamp, device id, app type and version are written.
        setCommonParament(applyAccount);
        sign = "/auth/corp/reg"+JsonUtil.bean2jsonnew(applyAccount);
        // The path literal appears in both the hash and the URL, so change both together or the
        // signature will no longer match the requested path.
        sign = MD5.toMD5String("/auth/corp/reg"+JsonUtil.bean2jsonnew(applyAccount));
        postHttpString(view.mContext, ConfigInterFace.Service+"/auth/corp/reg",sign,li,values);
    }

    private void setCommonParament(ApplyAccount applyAccount){
        applyAccount.setTs(nowTimeStr);
        applyAccount.setAppId(DataBinding.getUUid(view.mContext));
        applyAccount.setAppType("1");
        applyAccount.setAppVersion(VersionName);
    }
}
