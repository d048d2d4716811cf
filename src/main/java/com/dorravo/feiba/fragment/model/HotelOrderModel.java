/*
 * Sends the signed requests that a hotel order form needs: a session refresh, booking reasons,
 * approvers, cost centres, departments and SMS contacts, a travel policy check, submission for
 * approval or as an order, payment parameters and a service phone number. GET calls sign a fresh
 * AirListBeanString. POST calls first stamp the shared fields onto the caller's bean through
 * setCommon or setCommonParament. Every signature is the MD5 of the bare path followed by the
 * JSON, and every request goes through the inherited helpers to ConfigInterFace.Service plus that
 * same path.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.HotelOrderWriteFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.HodelOrderPostBean;
import com.dorravo.feiba.fragment.model.bean.PolicCheckSignString;
import com.dorravo.feiba.fragment.model.bean.SubmitApprovalRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class HotelOrderModel extends BaseModle {

    /**
     * Supplies the context for preferences, the device id and the HTTP helpers; every method
     * dereferences it.
     */
    private HotelOrderWriteFragment view;
    /**
     * Holds only the digest of the latest request, because each call overwrites it.
     */
    public String sign = "";
    /**
     * Reloaded from preferences on every call and read by setCommon and setCommonParament, so
     * those two must run after the reload.
     */
    public String token = "";

    public HotelOrderModel(HotelOrderWriteFragment view) {
        this.view = view;
    }

    /**
     * description:session恢复
     */
    public void sessionUpdate(CommonResponseLogoListener li) {

        // Unlike the other methods here, the full URL is built first and the bare path literal is
        // repeated in the signature, so both copies must change together or the signed path stops
        // equalling the requested one.
        String getUrl = ConfigInterFace.Service + "/auth/refresh/session";

        // 添加公共参数
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");

        // json
        AirListBeanString mAirListBeanString = new AirListBeanString(
                DataBinding.getUUid(view.mContext), "1",
                VersionName, token, nowTimeStr);

        sign = "/auth/refresh/session" + JsonUtil.bean2json(mAirListBeanString);

        // 对请求参数字符串进行md5编码 并 验签
        sign = MD5.toMD5String("/auth/refresh/session" + JsonUtil.bean2json(mAirListBeanString));


        getHttpString(view.mContext, getUrl, sign,
                li);
    }


    /**
     * description:查询普通用户预定事由
     *
     */
    public void getReasonList(CommonResponseLogoListener li) {

        // 添加公共参数
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // json
        AirListBeanString mAirListBeanString = new AirListBeanString(
                DataBinding.getUUid(view.mContext), "1",
                VersionName, token, nowTimeStr);
        // The same literal is used in the request URL below, so the signed path and the requested
        // path must be edited together.
        sign = "/passenger/policy/reason/hotel" + JsonUtil.bean2json(mAirListBeanString);

        // 对请求参数字符串进行md5编码 并 验签
        sign = MD5.toMD5String("/passenger/policy/reason/hotel" + JsonUtil.bean2json(mAirListBeanString));


        getHttpString(view.mContext, ConfigInterFace.Service + "/passenger/policy/reason/hotel", sign,
                li);
    }

    /**
     * description:查询审批人
     */
    public void getUserListInfo(CommonResponseLogoListener li, String type_id) {

        // type_id is appended as given, so the signed and requested paths agree: for "2" both are
        // "/corp/auditing/default/person/2".
        String getstr = "/corp/auditing/default/person/" + type_id;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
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
     * description:获取成本中心列表
     */
    public void getCostCenterList(CommonResponseLogoListener li) {

        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(
                DataBinding.getUUid(view.mContext), "1",
                VersionName, token, nowTimeStr);
        // Same path literal as in the URL below, so both must be edited together.
        sign = "/user/cost/center" + JsonUtil.bean2json(mAirListBeanString);

        // 对请求参数字符串进行md5编码 并 验签
        sign = MD5.toMD5String("/user/cost/center" + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/user/cost/center", sign,
                li);
    }

    /**
     * description:获取部门列表
     */
    public void getDepartmentList(CommonResponseLogoListener li) {

        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(
                DataBinding.getUUid(view.mContext), "1",
                VersionName, token, nowTimeStr);
        sign = "/user/department/list" + JsonUtil.bean2json(mAirListBeanString);

        // 对请求参数字符串进行md5编码 并 验签
        sign = MD5.toMD5String("/user/department/list" + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/user/department/list", sign,
                li);
    }

    /**
     * description:短信提醒人
     */
    public void getDefaultPerson(CommonResponseLogoListener li, String corpId) {

        // corpId is appended as given, and the resulting path is used both for the digest and for
        // the URL.
        String url = "/order/sms/default/person/" + corpId;

        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(
                DataBinding.getUUid(view.mContext), "1",
                VersionName, token, nowTimeStr);
        sign = url + JsonUtil.bean2json(mAirListBeanString);

        // 对请求参数字符串进行md5编码 并 验签
        sign = MD5.toMD5String(url + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + url, sign,
                li);
    }

    /**
     * description:提交审批
     */
    public void addOrderHotel(String values, CommonResponseLogoListener li, SubmitApprovalRequest mOrderTrainPost) {

        String getStrUrl = "/corp/auditing/order/submit";

        // 添加公共参数
        getCommonPar(view.mContext);
        // Must come before setCommonParament, which copies this token into the bean.
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");

        // Stamps the token, timestamp and app fields onto the caller's approval request in place,
        // before it is serialized for the digest.
        setCommonParament(mOrderTrainPost);

        // json
        sign = getStrUrl + JsonUtil.bean2jsonnew(mOrderTrainPost);

        // 对请求参数字符串进行md5编码 并 验签
        sign = MD5.toMD5String(getStrUrl + JsonUtil.bean2jsonnew(mOrderTrainPost));

        // values goes to the POST unchanged; only the bean's JSON enters the digest.
        postHttpString(view.mContext, ConfigInterFace.Service + getStrUrl, sign,
                li, values);
    }

    /**
     * description:提交订单
     */
    public void addOrder(String values, CommonResponseLogoListener li, HodelOrderPostBean hodelOrderPostBean) {

        String url = "/hotel/order/add";

        // 添加公共参数
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");

        // Same stamping as for the approval request, but on the order bean; the caller's object is
        // modified.
        setCommon(hodelOrderPostBean);

        // json
        sign = url + JsonUtil.bean2jsonnew(hodelOrderPostBean);

        // 对请求参数字符串进行md5编码 并 验签
        sign = MD5.toMD5String(url + JsonUtil.bean2jsonnew(hodelOrderPostBean));

        postHttpString(view.mContext, ConfigInterFace.Service + url, sign,
                li, values);

    }

    /**
     * description:获取支付信息
     */
    public void getPays(CommonResponseLogoListener li, String orderNumber, String appType) {

        // Two path segments: order "N1" with app type "2" signs and requests
        // "/pay/alipay/params/by/number/N1/2"; this appType is separate from the fixed "1" inside
        // the bean.
        String getstr = "/pay/alipay/params/by/number/" + orderNumber + "/" + appType;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(
                DataBinding.getUUid(view.mContext), "1",
                VersionName, token, nowTimeStr);
        sign = getstr + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + getstr,
                sign, li);
    }

    /**
     * description:TMCTEL
     *
     */
    public void getTmcTel(CommonResponseLogoListener listener) {

        // Needs nothing beyond the common parameters, so the signed JSON is built purely from
        // device id, version, token and timestamp.
        String strUrl = "/app/tmc/work/tel";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");

        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext),
                "1", VersionName, token, nowTimeStr);

        sign = strUrl + JsonUtil.bean2json(mAirListBeanString);
        // 对请求参数字符串进行md5编码 并 验签
        sign = MD5.toMD5String(strUrl + JsonUtil.bean2json(mAirListBeanString));

        getHttpString(view.mContext, ConfigInterFace.Service + strUrl, sign, listener);
    }

    /**
     * description:查询是否超出差旅标准
     */
    public void addPolicHotel(String values, CommonResponseLogoListener li) {

        String getStrUrl = "/passenger/policy/check/hotel";

        // 添加公共参数
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // The argument order differs from AirListBeanString, with VersionName before "1" and the
        // token last; the two empty strings are serialized into the signed JSON as well.
        PolicCheckSignString MBaseBean = new PolicCheckSignString(DataBinding.getUUid(view.mContext),
                VersionName, "1", "", "", nowTimeStr, token);

        sign = getStrUrl + JsonUtil.bean2json(MBaseBean);

        // 对请求参数字符串进行md5编码 并 验签
        sign = MD5.toMD5String(getStrUrl + JsonUtil.bean2json(MBaseBean));

        // Posted with values as given; the signature covers only the common-parameter bean, not
        // values.
        postHttpString(view.mContext, ConfigInterFace.Service + getStrUrl, sign,
                li, values);
    }

    /**
     * Copies the common request fields onto an order bean; relies on the token having been
     * reloaded and on getCommonPar having run first.
     */
    private void setCommon(HodelOrderPostBean bean) {
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType("1");
        bean.setAppVersion(VersionName);
    }

    /**
     * Same field stamping as setCommon, applied to the approval request type.
     */
    private void setCommonParament(SubmitApprovalRequest beanString) {
        beanString.setToken(token);
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view.mContext));
        beanString.setAppType("1");
        beanString.setAppVersion(VersionName);
    }
}
