/*
 * Sends the signed GET requests behind the flight order detail screen. These cover the pay check,
 * ticket info, cancel for flight and government orders, confirmation, updating the confirmed flag,
 * the service phone number, dynamic info and delete. Each method puts the order id into the path
 * and calls getCommonPar. It reads the stored token, builds an AirListBeanString, and hashes the
 * exact path plus the bean's JSON with MD5. Because there is no query string, the signed path
 * equals the requested path. initData returns a fixed in-memory list of passengers.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.MeOrderDetFrament;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;
import com.dorravo.feiba.utils.sqlite.bean.AddPass;

import java.util.ArrayList;
import java.util.List;

public class MeOrderDetailModel extends BaseModle {


    /**
     * Only mContext is read from the fragment, as the context for preferences, device id and HTTP
     * calls.
     */
    private MeOrderDetFrament view;

    public MeOrderDetailModel(MeOrderDetFrament view) {
        this.view = view;
    }

    /**
     * Both are rewritten by every request and keep only the last call's values.
     */
    String sign = "";
    String token = "";

    /**
     * For orderNumber "F100", the path is "/pay/flight/check/1/F100". That full string, with the
     * id, is what gets hashed and requested.
     */
    public void getPays(CommonResponseLogoListener li, String orderNumber) {
        String getstr = "/pay/flight/check/1/" + orderNumber;

        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName,
                token, nowTimeStr);
        sign = getstr + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + getstr, sign, li);
    }


    /**
     * This builds three AddPass records that differ only in name and share every other field. A
     * new list is returned on each call.
     */
    public List<AddPass> initData() {
        List<AddPass> datas = new ArrayList<>();
        AddPass dataBean = new AddPass("李四", "普通级", "技术部", "身份证", "000000199001010000", "非员工不受差旅限制", "wangwu", "1");
        datas.add(dataBean);
        AddPass dataBean2 = new AddPass("王五", "普通级", "技术部", "身份证", "000000199001010000", "非员工不受差旅限制", "wangwu", "1");
        datas.add(dataBean2);
        AddPass dataBean3 = new AddPass("张三", "普通级", "技术部", "身份证", "000000199001010000", "非员工不受差旅限制", "wangwu", "1");
        datas.add(dataBean3);
        return datas;
    }


    /**
     * The URL repeats the literal instead of using getstr, so changing one path means changing
     * both.
     */
    public void getDetail(CommonResponseLogoListener li, String orderId) {
        String getstr = "/order/flight/ticket/info/" + orderId;

        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName,
                token, nowTimeStr);
        sign = getstr + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/order/flight/ticket/info/" + orderId, sign, li);
    }

    /**
     * This cancels flight orders, and orderCancelGovern does the same under the government path.
     * Both are GET requests, and the outcome comes back through the listener.
     */
    public void orderCancelDelete(CommonResponseLogoListener li, String orderId) {
        String getstr = "/order/flight/cancel/" + orderId;

        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName,
                token, nowTimeStr);
        sign = getstr + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/order/flight/cancel/" + orderId, sign, li);
    }


    /**
     * The path is built once in getstr for signing and built again inline for the URL.
     */
    public void orderCancelGovern(CommonResponseLogoListener li, String orderId) {
        String getstr = "/order/government/cancel/" + orderId;

        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName,
                token, nowTimeStr);
        sign = getstr + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/order/government/cancel/" + orderId, sign, li);
    }


    /**
     * This confirms a government order. The confirmed flag of a flight order is set by
     * confirmOrderUpdate.
     */
    public void confirmOrder(CommonResponseLogoListener li, String orderId) {
        String getUrl = "/order/government/confirm/" + orderId;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName,
                token, nowTimeStr);
        sign = getUrl + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getUrl + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/order/government/confirm/" + orderId, sign, li);
    }


    /**
     * For orderId "F100" and confirmed "1", the signed and requested path is
     * "/order/flight/update/confirmed/F100/1". confirmed is inserted as is, with no encoding.
     */
    public void confirmOrderUpdate(CommonResponseLogoListener li, String orderId, String confirmed) {
        String getUrl = "/order/flight/update/confirmed/" + orderId + "/" + confirmed;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName,
                token, nowTimeStr);
        sign = getUrl + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getUrl + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + getUrl, sign, li);
    }


    /**
     * This takes no order id, so every call signs the same path and only the bean's timestamp and
     * token change the digest.
     */
    public void getTmcTel(CommonResponseLogoListener listener) {
        String strUrl = "/app/tmc/work/tel";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName,
                token, nowTimeStr);
        sign = strUrl + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(strUrl + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/app/tmc/work/tel", sign, listener);
    }


    /**
     * The path starts with "/flight/order", not the "/order/flight" prefix used by the other order
     * calls.
     */
    public void getDynamicInfo(CommonResponseLogoListener listener, String orderId) {
        String strUrl = "/flight/order/dynamic/info/" + orderId;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName,
                token, nowTimeStr);
        sign = strUrl + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(strUrl + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/flight/order/dynamic/info/" + orderId, sign, listener);
    }


    /**
     * This deletes through a GET to "/flight/order/delete/{orderId}", signed the same way as every
     * other request here.
     */
    public void getOrderDelete(CommonResponseLogoListener listener, String orderId) {
        String strUrl = "/flight/order/delete/" + orderId;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName,
                token, nowTimeStr);
        sign = strUrl + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(strUrl + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + strUrl, sign, listener);
    }
}
