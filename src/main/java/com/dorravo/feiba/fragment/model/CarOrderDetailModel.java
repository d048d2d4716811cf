/*
 * Fetches a car order's detail from one of two endpoints, each keyed by order id. Both methods
 * sign the path plus a bean of common fields with MD5 and issue a GET, passing the response to the
 * caller's listener.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.CarOrderDetailFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

/**
 * 用车订单详情Model
 *
 */
public class CarOrderDetailModel extends BaseModle {

    private String sign = "";
    private String token = "";
    private CarOrderDetailFragment view;

    public CarOrderDetailModel(CarOrderDetailFragment view) {
        this.view = view;
    }


    /**
     * 获取订单详情
     * @param orderId
     */
    public void getCarOrderDetail(CommonResponseLogoListener li,String orderId){
        // orderId is appended unchecked, so an id of "123" yields "/didi/order/123", and the same
        // string is signed and requested.
        String getstr="/didi/order/"+orderId;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // This bean only feeds the signature and is not sent.
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = getstr+ JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr+ JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + getstr, sign,li);

    }


    /**
     * 获取订单详情
     * @param orderId
     */
    public void orderDetail(CommonResponseLogoListener li,String orderId){
        // Uses a different detail path from getCarOrderDetail; the signing steps are otherwise
        // identical.
        String strUrl = "/car/caocao/order/detail/"+orderId;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = strUrl+ JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(strUrl+ JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + strUrl, sign,li);
    }

}
