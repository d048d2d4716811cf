/*
 * Sends the train refund request and fetches the service phone number. The refund call fills the
 * token, timestamp, device id, app type "1" and VersionName into the TrainOrderRefundRequest. It
 * then signs the path plus that bean's bean2jsonnew JSON with MD5 and posts the separate values
 * string together with the hash. The phone call signs the path plus an AirListBeanString's JSON
 * and sends a GET.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.TrainRefundConfirmFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.TrainOrderRefundRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class TrainRefundConfirmModel extends BaseModle {
    private TrainRefundConfirmFragment view;
    String sign="";
    String token="";

    public TrainRefundConfirmModel(TrainRefundConfirmFragment  view){
        this.view=view;
    }


    public void getTmcTel(CommonResponseLogoListener listener) {
        String strUrl = "/app/tmc/work/tel";
        getCommonPar(view.mContext);
        token= SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = strUrl+JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(strUrl+JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext,ConfigInterFace.Service+"/app/tmc/work/tel",sign,listener);
    }

    /**
     * values is posted unchanged and is not part of the hashed string; the signature covers only
     * "/train/order/refunds" and the filled beanString.
     */
    public void refundOrderPost(String values,CommonResponseLogoListener li,TrainOrderRefundRequest beanString){
        String getStrUrl = "/train/order/refunds";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Runs after the token read because it copies the token field; called earlier, the bean
        // would get the previous call's token, or "".
        setCommonParament(beanString);
        sign = getStrUrl + JsonUtil.bean2jsonnew(beanString);
        sign = MD5.toMD5String(getStrUrl + JsonUtil.bean2jsonnew(beanString));
        postHttpString(view.mContext, ConfigInterFace.Service + "/train/order/refunds", sign, li,values);
    }

    /**
     * Sets the fields on the caller's own bean, so beanString still carries them after the call
     * returns.
     */
    private void setCommonParament(TrainOrderRefundRequest beanString) {
        beanString.setToken(token);
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view.mContext));
        beanString.setAppType("1");
        beanString.setAppVersion(VersionName);
    }


}
