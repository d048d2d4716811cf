/*
 * Sends the order-filling screen's requests to the server, from lookups such as insurance, policy
 * reasons, approvers and past travelers to order and approval submission. Every public method
 * follows one sequence: call getCommonPar with the fragment's context, reread the stored "token"
 * into the token field, and build or fill a request bean with app id, app type "1", VersionName,
 * token and nowTimeStr. It then signs the bean and calls getHttpString or postHttpString from
 * BaseModle with ConfigInterFace.Service plus the path. The sign is the MD5 string of the bare
 * path followed by the bean's JSON. The sign and token fields are shared by all methods and
 * overwritten by each call.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.OrderWriteFrament;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.PolicCheckSignString;
import com.dorravo.feiba.fragment.model.bean.SubmitApprovalRequest;
import com.dorravo.feiba.fragment.model.bean.UserbookInfoRequest;
import com.dorravo.feiba.fragment.model.bean.VipCodeRequest;
import com.dorravo.feiba.fragment.model.bean.ordersign.OrderFlightPost;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

/**
 * 填写订单
 */
public class OrderWriteModel extends BaseModle {
    /**
     * Fragment whose mContext is used for preferences, the app id and every HTTP call; each method
     * and helper dereferences it, so it must be set before any request.
     */
    private OrderWriteFrament view;
    /**
     * Holds the signature of the most recent request; each method replaces it before its HTTP
     * call, so it only matches the request that just set it.
     */
    String sign = "";
    /**
     * Copy of the stored login token, reread at the start of every request; the private fill
     * helpers copy this field into the bean, so it has to be refreshed before they run.
     */
    String token = "";

    public OrderWriteModel(OrderWriteFrament view) {
        this.view = view;
    }

    /**
     * 刷新session
     */
    public void sessionUpdate(CommonResponseLogoListener li) {
        String getUrl = ConfigInterFace.Service + "/auth/refresh/session";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // The bean carries only the common fields; its JSON, joined after the path, is what gets
        // signed.
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = "/auth/refresh/session" + JsonUtil.bean2json(mAirListBeanString);
        // Only the bare path is signed; ConfigInterFace.Service is prepended just for the request
        // URL on the next line.
        sign = MD5.toMD5String("/auth/refresh/session" + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, getUrl, sign, li);
    }
    /**
     * 获取TMC服务电话
     */
    public void  getTmcTel(CommonResponseLogoListener listener){
        String strUrl = "/app/tmc/work/tel";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = strUrl+ JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(strUrl+ JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service+ "/app/tmc/work/tel", sign, listener);
    }
    /**
     * 获取保险
     */
    public void getInsurance(CommonResponseLogoListener li, String channelId) {
        // The query string is part of both the signed text and the URL: for channelId "7" the
        // signed text begins "/insurances/1?channelId=7", so both stay in step as long as this one
        // string is used for each.
        String getstr = "/insurances/1?channelId=" + channelId;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = getstr + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + getstr, sign, li);
    }

    /**
     * 超标原因请求
     */
    public void getReasonList(CommonResponseLogoListener li) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = "/passenger/policy/reason" + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String("/passenger/policy/reason" + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/passenger/policy/reason", sign, li);
    }

    /**
     * 获取会员信息
     */
    public void getVipCode(String values,CommonResponseLogoListener li, VipCodeRequest vipCodeRequest) {
        String strUrl = "/vip/code/search";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Must run after the token assignment above, because the helper copies the token field
        // into the bean and the signed JSON is taken from the bean afterwards.
        setVipCode(vipCodeRequest);
        // POST methods sign the caller's own request bean through bean2jsonnew instead of a fresh
        // AirListBeanString.
        sign = strUrl + JsonUtil.bean2jsonnew(vipCodeRequest);
        sign = MD5.toMD5String(strUrl + JsonUtil.bean2jsonnew(vipCodeRequest));
        // values goes to postHttpString unchanged; in this method the bean itself is used only for
        // the sign.
        postHttpString(view.mContext, ConfigInterFace.Service + "/vip/code/search", sign, li,values);
    }

    /**
     * 历史常旅客
     */
    public void userBookInfo(String values,CommonResponseLogoListener li, UserbookInfoRequest infoRequest) {
        String strUrl = "/user/book/info";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setUserBookInfo(infoRequest);
        sign = strUrl + JsonUtil.bean2jsonnew(infoRequest);
        sign = MD5.toMD5String(strUrl + JsonUtil.bean2jsonnew(infoRequest));
        postHttpString(view.mContext, ConfigInterFace.Service + strUrl, sign, li, values);
    }
    /**
     * 成本中心
     */
    public void getCostCenterList(CommonResponseLogoListener li) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = "/user/cost/center" + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String("/user/cost/center" + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/user/cost/center", sign, li);
    }
    /**
     * 部门列表
     */
    public void getDepartmentList(CommonResponseLogoListener li) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = "/user/department/list" + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String("/user/department/list" + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/user/department/list", sign, li);
    }
    /**
     * 获取短信默认通知人
     */
    public void getDefaultPerson(CommonResponseLogoListener li, String corpId) {
        // corpId is joined into the path as given, so it is both signed and requested in that
        // form; a null corpId becomes the text "null".
        String url = "/order/sms/default/person/"+corpId;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = url +JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(url+JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + url, sign, li);
    }

    /**
     * 获取会员信息的请求
     */
    private void setVipCode(VipCodeRequest beanString) {
        beanString.setToken(token);
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view.mContext));
        beanString.setAppType("1");
        beanString.setAppVersion(VersionName);
    }

    /**
     * 历史常旅客信息
     */
    private void setUserBookInfo(UserbookInfoRequest beanString) {
        beanString.setToken(token);
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view.mContext));
        beanString.setAppType("1");
        beanString.setAppVersion(VersionName);
    }

    /**
     * Same common-field fill for SubmitApprovalRequest, shared by the submit and resubmit calls so
     * both sign identical header fields.
     */
    private void setCommonParament(SubmitApprovalRequest beanString) {
        beanString.setToken(token);
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view.mContext));
        beanString.setAppType("1");
        beanString.setAppVersion(VersionName);
    }

    /**
     * Common-field fill for the flight booking bean; like the other helpers it relies on token
     * having been reread first.
     */
    private void setCommon(OrderFlightPost beanString) {
        beanString.setToken(token);
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view.mContext));
        beanString.setAppType("1");
        beanString.setAppVersion(VersionName);
    }


    /**
     * 提交审批订单  /corp/auditing/order/submit
     */
    public void AddOrderFlight(String values, CommonResponseLogoListener li, final String expressType, SubmitApprovalRequest beanString) {
        // The caller's bean is mutated with the common fields, signed over its JSON, and values is
        // handed to postHttpString with the submit URL.
        String getStrUrl = "/corp/auditing/order/submit";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setCommonParament(beanString);
        sign = getStrUrl + JsonUtil.bean2jsonnew(beanString);
        sign = MD5.toMD5String(getStrUrl + JsonUtil.bean2jsonnew(beanString));
        postHttpString(view.mContext, ConfigInterFace.Service + "/corp/auditing/order/submit", sign, li, values);
    }

    /**
     * 提交重新审批订单
     */
    public void auditOrderResumit(String values, CommonResponseLogoListener li, SubmitApprovalRequest mOrderFlightPost) {
        // Differs from AddOrderFlight only in the path; it uses the same bean type and fill
        // helper.
        String getStrUrl = "/corp/auditing/order/resubmit";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setCommonParament(mOrderFlightPost);
        sign = getStrUrl + JsonUtil.bean2jsonnew(mOrderFlightPost);
        sign = MD5.toMD5String(getStrUrl + JsonUtil.bean2jsonnew(mOrderFlightPost));
        postHttpString(view.mContext, ConfigInterFace.Service + getStrUrl, sign, li, values);
    }


    /**
     * 预订机票
     */
    public void postOrderFlight(String values, CommonResponseLogoListener li, final String expressType, OrderFlightPost beanString) {
        // Booking uses OrderFlightPost and setCommon; the signed text is "/order/flight" plus the
        // filled bean's JSON.
        String getStrUrl = "/order/flight";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setCommon(beanString);
        sign = getStrUrl + JsonUtil.bean2jsonnew(beanString);
        sign = MD5.toMD5String(getStrUrl + JsonUtil.bean2jsonnew(beanString));
        postHttpString(view.mContext, ConfigInterFace.Service + getStrUrl, sign, li, values);
    }

    /**
     * 检查超标情况
     */
    public void addPolicFlight(String values, CommonResponseLogoListener li) {
        String getStrUrl = "/passenger/policy/check";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Argument order differs from AirListBeanString (id, version, "1", two empty strings,
        // time, token); swapping arguments changes the JSON that is signed.
        PolicCheckSignString MBaseBean = new PolicCheckSignString(DataBinding.getUUid(view.mContext), VersionName,
                "1", "", "", nowTimeStr, token);
        sign = getStrUrl + JsonUtil.bean2json(MBaseBean);
        sign = MD5.toMD5String(getStrUrl + JsonUtil.bean2json(MBaseBean));
        postHttpString(view.mContext, ConfigInterFace.Service + "/passenger/policy/check", sign, li, values);
    }

    /**
     * 获取默认的审批成员
     */
    public void getUserListInfo(CommonResponseLogoListener li, String type) {
        // type becomes the last path segment, so for type "2" both the signed text and the URL use
        // "/corp/auditing/default/person/2".
        String getstr = "/corp/auditing/default/person/" + type;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = getstr + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + getstr, sign, li);
    }

}
