/*
 * Sends the signed requests of a flight change order form. These are a change fee lookup,
 * insurance info, a check of whether audit is needed, the change order itself, audit submit and
 * resubmit, and GET lookups for a TMC work phone, default auditors by type and policy reasons.
 * Every call runs getCommonPar, loads the stored "token" preference into the token field, stamps
 * token, time and app fields onto the request, and stores the MD5 of the path plus the request
 * JSON in sign. JSON calls go through postHttpString or getHttpString. The order and audit calls
 * instead build an OkHttp multipart form that attaches each file from the fragment's listFile and
 * send it through upLoadHttp.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.ChangeAirOrderWriteFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.ChangeAirlistRequest;
import com.dorravo.feiba.fragment.model.bean.ChangeInsurInfoRequest;
import com.dorravo.feiba.fragment.model.bean.ChangeOrderAuditSubmitRequest;
import com.dorravo.feiba.fragment.model.bean.FlightIsNeedAuditRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 改签订单填写
 */
public class ChangeAirOrderModel extends BaseModle{
    /**
     * Public fragment reference; besides mContext, the multipart calls read its listFile for
     * attachments, so the fragment owns that list.
     */
    public ChangeAirOrderWriteFragment view;
    String sign="";
    /**
     * Overwritten on each call from the "token" preference; the stamping helpers copy this field,
     * so it must be set before they run.
     */
    String token="";
    public ChangeAirOrderModel(ChangeAirOrderWriteFragment view){
        this.view=view;
    }
    /**
     * 改签调整费
     */
    public void searchOrderFeePost(String values, CommonResponseLogoListener li, ChangeAirlistRequest beanString){
        String getStrUrl="/search/order/change/fee";
        getCommonPar(view.mContext);
        token= SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        // Stamping comes before signing because the signed JSON includes the fields written here.
        setCommonParament(beanString);
        sign=getStrUrl+JsonUtil.bean2jsonnew(beanString);
        sign= MD5.toMD5String(getStrUrl+JsonUtil.bean2jsonnew(beanString));
        // The URL repeats the path literal rather than using getStrUrl; the two must stay
        // identical for the signed path to match the requested one.
        postHttpString(view.mContext, ConfigInterFace.Service+ "/search/order/change/fee", sign, li,values);
    }
    private void setCommonParament(ChangeAirlistRequest beanString){
        beanString.setToken(token);
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view.mContext));
        beanString.setAppType("1");
        beanString.setAppVersion(VersionName);
    }
    /***
     *  改签保险数据
     */
    public void postInsurInfo(String values,CommonResponseLogoListener li, ChangeInsurInfoRequest beanString){
        String getStrUrl="/insurances/change/info";
        getCommonPar(view.mContext);
        token= SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        setCommon(beanString);
        sign=getStrUrl+JsonUtil.bean2jsonnew(beanString);
        sign= MD5.toMD5String(getStrUrl+JsonUtil.bean2jsonnew(beanString));
        // Same JSON POST flow as the fee lookup, with an insurance request bean stamped by
        // setCommon.
        postHttpString(view.mContext, ConfigInterFace.Service+ getStrUrl, sign, li,values);
    }
    private void setCommon(ChangeInsurInfoRequest beanString){
        beanString.setToken(token);
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view.mContext));
        beanString.setAppType("1");
        beanString.setAppVersion(VersionName);
    }
    /**
     * 改签提单
     */
    public void postChangeFlightOrder(CommonResponseLogoListener li, ChangeAirlistRequest airlistRequest){
        String getStrUrl="/apply/change/flight/order";
        getCommonPar(view.mContext);
        token= SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        setCommonParament(airlistRequest);
        // The signature is computed from the bean's JSON, while the body actually sent is the
        // multipart form built below from the same bean's getters.
        sign=getStrUrl+JsonUtil.bean2jsonnew(airlistRequest);
        sign= MD5.toMD5String(getStrUrl+JsonUtil.bean2jsonnew(airlistRequest));
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Each file in listFile becomes a "files" part typed image/png with an empty filename; an
        // empty list adds no file parts.
        for (File file : view.listFile) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
            requestBody.addFormDataPart("files", "", fileBody);
        }
        // Falls back to an empty string when no channel params are set, so the
        // applyChangeChannelString part is always added.
        String applyChangeChannelParams = "";
        if (airlistRequest.getApplyChangeChannelParams() != null) {
            applyChangeChannelParams = GsonTools.createGsonString(airlistRequest.getApplyChangeChannelParams());
        }
        // Form values come straight from the bean getters; this order form carries ticketPrice but
        // none of the fee fields that the audit submit adds.
        requestBody.addFormDataPart("orderId", airlistRequest.getOrderId())
                .addFormDataPart("orderFlightId",airlistRequest.getOrderFlightId())
                .addFormDataPart("flightId",airlistRequest.getFlightId())
                .addFormDataPart("ticketId", airlistRequest.getTicketId())
                .addFormDataPart("ticketPrice",airlistRequest.getTicketPrice())
                .addFormDataPart("channelInfoId", airlistRequest.getChannelInfoId())
                .addFormDataPart("changeWay",airlistRequest.getChangeWay())
                .addFormDataPart("changeReason", airlistRequest.getChangeReason())
                .addFormDataPart("orderPassengerId", airlistRequest.getOrderPassengerId())
                .addFormDataPart("memo",airlistRequest.getMemo())
                .addFormDataPart("applyChangeChannelString", applyChangeChannelParams);
        // Sends the multipart body with sign through the inherited upload helper; the URL repeats
        // the signed path literal.
        upLoadHttp(view.mContext, ConfigInterFace.Service+"/apply/change/flight/order", sign, li,requestBody);
    }
    /**
     * 改签提交审核
     */
    public void postAuditSubmit(String values, CommonResponseLogoListener li, FlightIsNeedAuditRequest beanString){
        String getStrUrl="/change/order/audit/submit/flight";
        getCommonPar(view.mContext);
        token= SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        setCommonAudit(beanString);
        sign=getStrUrl+JsonUtil.bean2jsonnew(beanString);
        sign= MD5.toMD5String(getStrUrl+JsonUtil.bean2jsonnew(beanString));
        // From here on the form is built as in postChangeFlightOrder, with file parts from the
        // same listFile.
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (File file : view.listFile) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
            requestBody.addFormDataPart("files", "", fileBody);
        }
        String applyChangeChannelParams = "";
        if (beanString.getApplyChangeChannelParams() != null) {
            applyChangeChannelParams = GsonTools.createGsonString(beanString.getApplyChangeChannelParams());
        }
        if (beanString.getPassengers() != null) {
            GsonTools.createGsonString(beanString.getPassengers());
        }
        // policyOvers and auditingPersonString are serialized to JSON with GsonTools, or sent as
        // empty strings when null, so their form parts are always present.
        String policyOvers = "";
        if (beanString.getPolicyOvers() != null) {
            policyOvers = GsonTools.createGsonString(beanString.getPolicyOvers());
        }
        String auditingPersonString = "";
        if (beanString.getAuditingPersonString() != null) {
            auditingPersonString = GsonTools.createGsonString(beanString.getAuditingPersonString());
        }
        // On top of the change-order fields, this form adds auditOrderId, changeFee, upgradeFee,
        // serviceFee and operateUserType fixed to "1".
        requestBody.addFormDataPart("orderId", beanString.getOrderId())
                .addFormDataPart("auditOrderId",beanString.getAuditOrderId())
                .addFormDataPart("orderFlightId",beanString.getOrderFlightId())
                .addFormDataPart("flightId", beanString.getFlightId())
                .addFormDataPart("ticketId", beanString.getTicketId())
                .addFormDataPart("channelInfoId", beanString.getChannelInfoId())
                .addFormDataPart("changeWay",beanString.getChangeWay())
                .addFormDataPart("changeReason", beanString.getChangeReason())
                .addFormDataPart("orderPassengerId", beanString.getOrderPassengerId())
                .addFormDataPart("memo",beanString.getMemo())
                .addFormDataPart("changeFee",beanString.getChangeFee())
                .addFormDataPart("upgradeFee",beanString.getUpgradeFee())
                .addFormDataPart("serviceFee",beanString.getServiceFee())
                .addFormDataPart("operateUserType","1")
                .addFormDataPart("ticketPrice", beanString.getTicketPrice())
                .addFormDataPart("policyOversString", policyOvers)
                .addFormDataPart("auditingPersonString", auditingPersonString)
                .addFormDataPart("applyChangeChannelString", applyChangeChannelParams);
        upLoadHttp(view.mContext, ConfigInterFace.Service+getStrUrl, sign, li,requestBody);
    }
    /**
     * 改签提交重新审核
     */
    public void postAuditReSubmit( CommonResponseLogoListener li, FlightIsNeedAuditRequest beanString){
        // Builds the same form fields as postAuditSubmit and differs only in the resubmit path and
        // in taking no values argument.
        String getStrUrl="/change/order/audit/resubmit/flight";
        getCommonPar(view.mContext);
        token= SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        setCommonAudit(beanString);
        sign=getStrUrl+JsonUtil.bean2jsonnew(beanString);
        sign= MD5.toMD5String(getStrUrl+JsonUtil.bean2jsonnew(beanString));
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (File file : view.listFile) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
            requestBody.addFormDataPart("files", "", fileBody);
        }
        String applyChangeChannelParams = "";
        if (beanString.getApplyChangeChannelParams() != null) {
            applyChangeChannelParams = GsonTools.createGsonString(beanString.getApplyChangeChannelParams());
        }
        if (beanString.getPassengers() != null) {
            GsonTools.createGsonString(beanString.getPassengers());
        }
        String policyOvers = "";
        if (beanString.getPolicyOvers() != null) {
            policyOvers = GsonTools.createGsonString(beanString.getPolicyOvers());
        }
        String auditingPersonString = "";
        if (beanString.getAuditingPersonString() != null) {
            auditingPersonString = GsonTools.createGsonString(beanString.getAuditingPersonString());
        }
        requestBody.addFormDataPart("orderId", beanString.getOrderId())
                .addFormDataPart("auditOrderId",beanString.getAuditOrderId())
                .addFormDataPart("orderFlightId",beanString.getOrderFlightId())
                .addFormDataPart("flightId", beanString.getFlightId())
                .addFormDataPart("ticketId", beanString.getTicketId())
                .addFormDataPart("channelInfoId", beanString.getChannelInfoId())
                .addFormDataPart("changeWay",beanString.getChangeWay())
                .addFormDataPart("changeReason", beanString.getChangeReason())
                .addFormDataPart("orderPassengerId", beanString.getOrderPassengerId())
                .addFormDataPart("memo",beanString.getMemo())
                .addFormDataPart("changeFee",beanString.getChangeFee())
                .addFormDataPart("upgradeFee",beanString.getUpgradeFee())
                .addFormDataPart("serviceFee",beanString.getServiceFee())
                .addFormDataPart("operateUserType","1")
                .addFormDataPart("ticketPrice", beanString.getTicketPrice())
                .addFormDataPart("policyOversString", policyOvers)
                .addFormDataPart("auditingPersonString", auditingPersonString)
                .addFormDataPart("applyChangeChannelString", applyChangeChannelParams);
        upLoadHttp(view.mContext, ConfigInterFace.Service+getStrUrl, sign, li,requestBody);
    }
    /**
     * 获取TMC工作电话
     */
    public void getTmcTel(CommonResponseLogoListener listener){
        String strUrl="/app/tmc/work/tel";
        getCommonPar(view.mContext);
        token= SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        // A GET has no request bean, so the signature is computed over a bean holding app id, app
        // type "1", version, token and timestamp.
        AirListBeanString mAirListBeanString=new AirListBeanString(DataBinding.getUUid(view.mContext),  "1",VersionName,token,nowTimeStr);
        sign=strUrl + JsonUtil.bean2json(mAirListBeanString);
        sign= MD5.toMD5String(strUrl + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service+ "/app/tmc/work/tel", sign, listener);
    }
    /***
     * 获取默认审核人
     */
    public void getUserListInfo(CommonResponseLogoListener li,String type){
        // type becomes the last path segment and is therefore part of the signed path; for example
        // type "2" signs "/corp/auditing/default/person/2".
        String getstr="/corp/auditing/default/person/"+type;
        getCommonPar(view.mContext);
        token= SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        AirListBeanString mAirListBeanString=new AirListBeanString(DataBinding.getUUid(view.mContext),  "1",VersionName,token,nowTimeStr);
        sign=getstr + JsonUtil.bean2json(mAirListBeanString);
        sign= MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service+getstr, sign, li);
    }
    /**
     * 改签是否需要审核
     */
    public void postIsNeedAudit(String values,CommonResponseLogoListener li, FlightIsNeedAuditRequest beanString){
        // Unlike submit and resubmit, this audit check sends the stamped bean as JSON through
        // postHttpString rather than as a multipart form.
        String getStrUrl="/change/order/isNeedAudit/flight";
        getCommonPar(view.mContext);
        token= SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        setCommonAudit(beanString);
        sign=getStrUrl+JsonUtil.bean2jsonnew(beanString);
        sign= MD5.toMD5String(getStrUrl+JsonUtil.bean2jsonnew(beanString));
        postHttpString(view.mContext, ConfigInterFace.Service+ getStrUrl, sign, li,values);
    }
    /**
     * 获取差旅政策原因列表
     */
    public void getReasonList(CommonResponseLogoListener li){
        getCommonPar(view.mContext);
        token= SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        AirListBeanString mAirListBeanString=new AirListBeanString(DataBinding.getUUid(view.mContext),  "1",VersionName,token,nowTimeStr);
        // The path literal appears in the signed string and the URL separately; editing one alone
        // makes them differ.
        sign= "/passenger/policy/reason"+ JsonUtil.bean2json(mAirListBeanString);
        sign= MD5.toMD5String("/passenger/policy/reason" + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service+ "/passenger/policy/reason", sign, li);
    }
    /**
     * Stamps the audit request bean used by postIsNeedAudit, postAuditSubmit and
     * postAuditReSubmit, so all three sign the same five common fields.
     */
    private void setCommonAudit(FlightIsNeedAuditRequest beanString){
        beanString.setToken(token);
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view.mContext));
        beanString.setAppType("1");
        beanString.setAppVersion(VersionName);
    }
    /**
     * Writes the same five fields onto a ChangeOrderAuditSubmitRequest bean, reading the token
     * field like the other helpers.
     */
    private void setCommonAuditSubmit(ChangeOrderAuditSubmitRequest beanString){
        beanString.setToken(token);
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view.mContext));
        beanString.setAppType("1");
        beanString.setAppVersion(VersionName);
    }
}
