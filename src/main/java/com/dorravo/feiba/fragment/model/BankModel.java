/*
 * Loads the list of issuing banks with a signed GET request. The common fields are placed in a
 * bean used only to compute the MD5 signature.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.BankFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

/**
 * Description: BankModel
 */
public class BankModel extends BaseModle {
    private String sign = "";
    private String token = "";
    private BankFragment view;

    public BankModel(BankFragment view) {
        this.view = view;
    }


    /**
     * 获取银行渠道
     */
    public void getIssuingBank(CommonResponseLogoListener li){
        // The signed path and the request URL both come from this one variable, so they cannot
        // drift apart.
        String getstr = "/app/issuing/bank";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // The token read just above feeds this bean, so a missing stored token enters the
        // signature as whatever the preferences call returned.
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = getstr+ JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr+ JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service +getstr, sign,li);
    }

}
