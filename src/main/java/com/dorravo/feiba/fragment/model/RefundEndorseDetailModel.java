/*
 * Loads the refund and change detail for a flight and the service phone number for the matching
 * fragment. Both methods reread the stored token, put the common fields into a bean, MD5-sign the
 * bare path plus that bean's JSON, and send through BaseModle to ConfigInterFace.Service plus the
 * path.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.RefundEndorseDetailFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.ChangeAirlistRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class RefundEndorseDetailModel extends BaseModle {
    public String sign = ""; //加密的签名
    public String token = ""; //验证接口访问有效性的令牌

    /**
     * Supplies mContext for preferences, the app id and the HTTP calls.
     */
    public RefundEndorseDetailFragment view;

    public RefundEndorseDetailModel(RefundEndorseDetailFragment view){
        this.view = view;
    }

    /**
     * 请求退改签详情
     */
    public void postRefundChangeDetail(final String type,
                                CommonResponseLogoListener li,ChangeAirlistRequest beanString){
        String getStrUrl = "/search/flight/refund/change/detail";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Must follow the token reread so the signed JSON contains the current token.
        setCommonParament(beanString);
        sign = getStrUrl + JsonUtil.bean2jsonnew(beanString);
        sign = MD5.toMD5String(getStrUrl + JsonUtil.bean2jsonnew(beanString));
        // type is handed to postHttpString as its last argument, unchanged.
        postHttpString(view.mContext, ConfigInterFace.Service + "/search/flight/refund/change/detail", sign, li,type);
    }

    /**
     * 获取TMC服务电话
     */
    public void  getTmcTel(CommonResponseLogoListener listener){

        // The signed text is the bare path plus a common-field-only bean; the GET goes to the full
        // service URL.
        String strUrl = "/app/tmc/work/tel";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = strUrl+ JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(strUrl+ JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service+"/app/tmc/work/tel", sign, listener);
    }
    /**
     * 公共的参数
     */
    private void setCommonParament(ChangeAirlistRequest beanString) {
        // Writes the common fields into the caller's bean in place, reading the token field set
        // just before.
        beanString.setToken(token);
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view.mContext));
        beanString.setAppType("1");
        beanString.setAppVersion(VersionName);
    }
}
