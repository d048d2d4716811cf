/*
 * Sends a flight-ticket refund request: refundOrderPost fills the caller's OrderRefundPostBean
 * with token, timestamp and app fields, signs the path plus the bean's JSON with MD5, and posts
 * through postHttpString with the caller's string and listener.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.AppalyUpFrament;
import com.dorravo.feiba.fragment.model.bean.OrderRefundPostBean;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

/**
 * 机票退票申请
 */
public class AppalyUpModel extends BaseModle {
    String sign = "";
    String token = "";
    private AppalyUpFrament view;
    public AppalyUpModel(AppalyUpFrament view){
        this.view = view;
    }
    /**
     * Reads the token field, so it must run after refundOrderPost has loaded the token.
     */
    private void setCommonParament(OrderRefundPostBean beanString){
        beanString.setToken(token);
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view.mContext));
        beanString.setAppType("1");
        beanString.setAppVersion(VersionName);
    }
    public void refundOrderPost(String values, CommonResponseLogoListener li,OrderRefundPostBean beanString){
        String getStrUrl = "/order/flight/refund";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setCommonParament(beanString);
        sign = getStrUrl+JsonUtil.bean2jsonnew(beanString);
        // Hash covers the filled bean and the path without the service prefix; the values string
        // is forwarded unsigned.
        sign = MD5.toMD5String(getStrUrl+JsonUtil.bean2jsonnew(beanString));
        postHttpString(view.mContext,ConfigInterFace.Service+getStrUrl,sign,li,values);
    }

}
