/*
 * Issues the signed calls behind a hotel order details screen: fetching one order, requesting a
 * refund and reading a service phone number. Each method loads the stored login token and builds
 * or fills a bean with app id, app type "1", version, token and timestamp. It then signs with the
 * MD5 of the bare path followed by that bean's JSON, while the request itself goes to
 * ConfigInterFace.Service plus the same path.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.HotelOrderDetalisFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.HotelOrderCancleBean;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class HotelOrderDetailsModel extends BaseModle {

    public String sign = "";
    /**
     * Replaced by the stored login token at the start of every call, before any bean reads it.
     */
    public String token = "";

    public HotelOrderDetalisFragment view;

    public HotelOrderDetailsModel(HotelOrderDetalisFragment view) {
        this.view = view;
    }

    /**
     * description:订单详情
     */
    public void getDetailsDaoLv(CommonResponseLogoListener li, String orderNumber) {

        // The order number is part of the signed path: for order "H1" the digest covers
        // "/hotel/order/details/H1" followed by the bean's JSON.
        String getstr = "/hotel/order/details/" + orderNumber;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // This bean only feeds the signature; getHttpString receives just the URL, the digest and
        // the listener.
        AirListBeanString mAirListBeanString = new AirListBeanString(
                DataBinding.getUUid(view.mContext), "1",
                VersionName, token, nowTimeStr);
        sign = getstr + JsonUtil.bean2json(mAirListBeanString);

        // 对请求参数字符串进行md5编码 并 验签
        sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + getstr, sign,
                li);
    }

    /**
     * description:退款
     */
    public void orderRefund(String values, CommonResponseLogoListener li, HotelOrderCancleBean orderCancleBean) {

        String url = "/hotel/order/refund";

        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Fills the caller's bean in place, so its JSON, and with it the digest, includes the
        // current token and timestamp.
        setCommon(orderCancleBean);

        // json
        sign = url + JsonUtil.bean2jsonnew(orderCancleBean);

        sign = MD5.toMD5String(url + JsonUtil.bean2jsonnew(orderCancleBean));

        // The digest comes from the bean, while values is forwarded here unchanged.
        postHttpString(view.mContext, ConfigInterFace.Service + url, sign,
                li, values);
    }

    /**
     * description:获取TmcTel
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

        getHttpString(view.mContext, ConfigInterFace.Service + strUrl, sign, listener);
    }

    private void setCommon(HotelOrderCancleBean bean) {
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType("1");
        bean.setAppVersion(VersionName);
    }

}
