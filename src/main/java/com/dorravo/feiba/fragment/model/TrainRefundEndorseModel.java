/*
 * Sends train-order refund requests, signing each as the MD5 of its endpoint path followed by the
 * JSON of a request bean. Both methods post the caller's values string, not the bean, to the
 * service base plus that same path, so the signed path and the requested path match.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.TrainRefundEndorseFragment;
import com.dorravo.feiba.fragment.model.bean.TrainOrderRefundInfoRequest;
import com.dorravo.feiba.fragment.model.bean.TrainOrderRefundRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class TrainRefundEndorseModel extends BaseModle {
    private TrainRefundEndorseFragment view;
    /**
     * Holds the sign of the most recent call only; every request overwrites it.
     */
    String sign = "";
    String token = "";

    public TrainRefundEndorseModel(TrainRefundEndorseFragment view) {
        this.view = view;
    }

    public void refundOrderPost(String values, CommonResponseLogoListener li, TrainOrderRefundRequest beanString) {
        // Called before the inherited nowTimeStr and VersionName are copied into the bean below.
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        beanString.setToken(token);
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view.mContext));
        beanString.setAppType("1");
        beanString.setAppVersion(VersionName);
        // The sign covers the bean after all five stamps above; a field set after this line would
        // not be reflected in the sign.
        sign = MD5.toMD5String(ConfigInterFace.TRAIN_ORDER_REFUND + JsonUtil.bean2jsonnew(beanString));
        postHttpString(view.mContext, ConfigInterFace.Service + ConfigInterFace.TRAIN_ORDER_REFUND, sign, li, values);
    }

    public void refundInfoPost(String values, CommonResponseLogoListener li, TrainOrderRefundInfoRequest request) {
        getCommonPar(view.mContext);
        // Signs the request exactly as the caller filled it; unlike refundOrderPost, no token,
        // timestamp or app fields are added here.
        sign = MD5.toMD5String(ConfigInterFace.TRAIN_ORDER_REFUND_INFO + JsonUtil.bean2jsonnew(request));
        postHttpString(view.mContext, ConfigInterFace.Service + ConfigInterFace.TRAIN_ORDER_REFUND_INFO, sign, li, values);
    }
}
