/*
 * Sends signed GET requests that confirm or cancel a government-seat order. Each method reads the
 * stored login token and builds an AirListBeanString from the device id, app type "1",
 * VersionName, the token and nowTimeStr. It signs the MD5 of the endpoint path followed by that
 * bean's JSON. The request goes to ConfigInterFace.Service plus the same path, and the listener
 * gets the response.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.GovernmentSeatFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class GovernmentSeatModel extends BaseModle {

    private String token = "";
    private String sign = "";
    /**
     * Both methods read view.mContext, so view must be non-null before any request is made.
     */
    public GovernmentSeatFragment view;

    public GovernmentSeatModel(GovernmentSeatFragment view) {
        this.view = view;
    }

    public void confirmOrder(CommonResponseLogoListener li, String orderId) {
        String getUrl = "/order/government/confirm/" + orderId;

        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");

        // 记录接口加密参数的bean对象
        AirListBeanString mAirListBeanString = new AirListBeanString(
                DataBinding.getUUid(view.mContext), "1",
                VersionName, token, nowTimeStr);
        // 将http地址和拼装头上Json各部分拼起来进行加密（sign）
        sign = getUrl
                + JsonUtil.bean2json(mAirListBeanString);

        // For orderId "42" the signed text is "/order/government/confirm/42" followed by the bean
        // JSON. Only its MD5 is sent, and the service prefix is not part of the signed path.
        sign = MD5.toMD5String(getUrl
                + JsonUtil.bean2json(mAirListBeanString));

        getHttpString(view.mContext, ConfigInterFace.Service + "/order/government/confirm/" + orderId, sign, li);

    }

    public void orderCancelDelete(CommonResponseLogoListener li, String orderId) {
        String getstr = "/order/government/cancel/" + orderId;

        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");

        // 记录接口加密参数的bean对象
        AirListBeanString mAirListBeanString = new AirListBeanString(
                DataBinding.getUUid(view.mContext), "1",
                VersionName, token, nowTimeStr);
        // 将http地址和拼装头上Json各部分拼起来进行加密（sign）
        sign = getstr
                + JsonUtil.bean2json(mAirListBeanString);

        sign = MD5.toMD5String(getstr
                + JsonUtil.bean2json(mAirListBeanString));

        // The cancel path is written out again here instead of reusing getstr, so the two must
        // stay equal or the sign will not match the requested path.
        getHttpString(view.mContext, ConfigInterFace.Service + "/order/government/cancel/" + orderId, sign, li);

    }
}
