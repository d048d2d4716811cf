/*
 * Signs and sends the requests behind the approval detail screen: fetching an order's detail,
 * agreeing or refusing, saving edits, checking payment and approval state, refreshing the session,
 * and loading approvers and policy reasons. Each public method follows the same order. It calls
 * the inherited getCommonPar, reloads the stored token into the token field, and builds or fills a
 * bean carrying token, timestamp, device id, app type "1" and app version. It then hashes the bare
 * path plus that bean's JSON with MD5 into sign, and passes the full URL and sign to the inherited
 * GET or POST helper. The caller's listener receives the outcome.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.ApprovalListDetailsFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.ApprovalAgreeRefuseRequest;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailRequest;
import com.dorravo.feiba.fragment.model.bean.AuditOrderUpdateBean;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

/**
 * 审批列表详情Model
 */
public class ApprovalListDetailsModel extends BaseModle {

    /**
     * Supplies mContext for every preference read, device id lookup and HTTP call, so a null view
     * makes any request method throw NullPointerException at its first view.mContext access.
     */
    public ApprovalListDetailsFragment view;
    /**
     * Holds the signature of the most recent request; every method overwrites it, so it only
     * describes the last call made.
     */
    public String sign = "";
    /**
     * Reloaded from preferences under key "token" at the start of every request; the setCommon
     * helpers read this field, so it must be assigned before they run.
     */
    public String token = "";


    public ApprovalListDetailsModel(ApprovalListDetailsFragment view) {
        this.view = view;
    }


    /**
     * 获取审批详情
     */
    public void getApprovalList(String values, CommonResponseLogoListener li, ApprovalListDetailRequest request) {
        // This bare path is what gets signed, and the URL repeats it after ConfigInterFace.Service
        // as a separate literal, so the two spellings must be changed together.
        String getStr = "/corp/auditing/order/detail";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Writes token, ts, appId, appType and appVersion into the caller's request in place, so
        // the JSON hashed next already contains them.
        setCommonDetail(request);
        sign = getStr + JsonUtil.bean2jsonnew(request);
        // The signature is MD5 of the path followed by the request JSON. postHttpString receives
        // only the sign and the caller's values string, not the bean itself.
        sign = MD5.toMD5String(getStr + JsonUtil.bean2jsonnew(request));
        postHttpString(view.mContext, ConfigInterFace.Service +"/corp/auditing/order/detail", sign, li, values);
    }

    /**
     * 审批同意和拒绝
     */
    public void operator(String values, CommonResponseLogoListener li, ApprovalAgreeRefuseRequest agreeRefuseRequest) {
        String getStrUrl = "/corp/auditing/order/operator";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Same in-place fill as for the detail request; it must precede the JSON serialisation
        // below, or the signature would omit the common fields.
        setCommon(agreeRefuseRequest);
        sign = getStrUrl + JsonUtil.bean2jsonnew(agreeRefuseRequest);
        sign = MD5.toMD5String(getStrUrl + JsonUtil.bean2jsonnew(agreeRefuseRequest));
        postHttpString(view.mContext, ConfigInterFace.Service + "/corp/auditing/order/operator", sign, li, values);
    }

    /**
     * 支付校验
     *
     * @param orderNumber
     */
    public void getPays(CommonResponseLogoListener li, String orderNumber) {
        // orderNumber is concatenated unchecked: "A1" gives "/pay/flight/check/1/A1", and null
        // gives ".../1/null". The same string is both signed and appended to Service.
        String getstr = "/pay/flight/check/1/" + orderNumber;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // For GET calls the common fields travel in this throwaway bean, which only feeds the
        // signature; getHttpString is given no body.
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = getstr + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + getstr, sign, li);
    }


    /**
     * 审批校验
     *
     * @param orderId
     */
    public void getAuditCheck(CommonResponseLogoListener li, String orderId) {
        // orderId is joined into the path exactly as passed, so it must already be URL-safe,
        // because the same text is signed and requested.
        String getstr = "/corp/auditing/check/" + orderId;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = getstr + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + getstr, sign, li);
    }

    /**
     * session刷新
     */
    public void sessionUpdate(CommonResponseLogoListener li) {
        // The full URL lives in getUrl, while the signature uses the bare path literal, so editing
        // one without the other breaks the match.
        String getUrl = ConfigInterFace.Service + "/auth/refresh/session";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = "/auth/refresh/session" + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String("/auth/refresh/session" + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, getUrl, sign, li);
    }

    /**
     * 保存审批信息
     */
    public void orderUpdate(String values, CommonResponseLogoListener li, AuditOrderUpdateBean updateBean) {
        String getStrUrl = "/corp/auditing/order/update";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Fills the update bean in place before it is serialised for the signature; values is
        // forwarded untouched to postHttpString.
        setCommonUpdate(updateBean);
        sign = getStrUrl + JsonUtil.bean2jsonnew(updateBean);
        sign = MD5.toMD5String(getStrUrl + JsonUtil.bean2jsonnew(updateBean));
        postHttpString(view.mContext, ConfigInterFace.Service + getStrUrl, sign, li, values);
    }

    /**
     * 获取审批人列表信息
     *
     * @param type 用户类型
     */

    public void getUserListInfo(CommonResponseLogoListener li, String type) {
        // type becomes the last path segment, and an empty string leaves a trailing slash in both
        // the signed path and the URL.
        String getstr = "/corp/auditing/default/person/" + type;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = getstr + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + getstr, sign, li);
    }

    /**
     * 获取差旅政策原因列表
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
     * The three helpers differ only in parameter type. Each reads the inherited nowTimeStr and
     * VersionName, and every caller runs getCommonPar before it.
     */
    private void setCommonDetail(ApprovalListDetailRequest bean) {
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType("1");
        bean.setAppVersion(VersionName);
    }

    private void setCommon(ApprovalAgreeRefuseRequest bean) {
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType("1");
        bean.setAppVersion(VersionName);
    }

    private void setCommonUpdate(AuditOrderUpdateBean bean) {
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType("1");
        bean.setAppVersion(VersionName);
    }
}
