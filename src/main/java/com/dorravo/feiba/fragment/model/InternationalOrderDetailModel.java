/*
 * Loads an international flight application's details and a service phone number through signed
 * GETs. Both methods reload the token, serialize a fresh common-parameter bean and sign with the
 * MD5 of the bare path followed by that JSON. The request goes to ConfigInterFace.Service plus the
 * same path.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.InternationalOrderDetailFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class InternationalOrderDetailModel extends BaseModle {

    public String sign = "";
    /**
     * Shared by both methods and overwritten by whichever runs last.
     */
    public String token = "";

    public InternationalOrderDetailFragment view;

    public InternationalOrderDetailModel(InternationalOrderDetailFragment view){
        this.view = view;
    }

    /**
     * description:订单详情
     */
    public void getOrderDetail(CommonResponseLogoListener li, String orderId) {

        // orderId is appended as given: for "A7" the signed path is "/flight/intl/apply/info/A7".
        String getstr = "/flight/intl/apply/info/" + orderId;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(
                DataBinding.getUUid(view.mContext), "1",
                VersionName, token, nowTimeStr);
        sign = getstr + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
        // Rebuilds the path instead of reusing getstr; the two expressions must stay identical so
        // the signed path equals the requested one.
        getHttpString(view.mContext, ConfigInterFace.Service + "/flight/intl/apply/info/" + orderId, sign,
                li);
    }

    /**
     * description:获取TmcTel
     *
     */
    public void getTmcTel(CommonResponseLogoListener listener) {

        String strUrl = "/app/tmc/work/tel";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");

        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1",
                VersionName, token, nowTimeStr);

        sign = strUrl + JsonUtil.bean2json(mAirListBeanString);
        // 对请求参数字符串进行md5编码 并 验签
        sign = MD5.toMD5String(strUrl + JsonUtil.bean2json(mAirListBeanString));

        // As in getOrderDetail, the bean only feeds the digest.
        getHttpString(view.mContext, ConfigInterFace.Service + strUrl, sign, listener);
    }

}
