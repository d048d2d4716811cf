/*
 * Issues the network requests behind the reimbursement form: a travel approval's orders, linked
 * business order details, cost center, department and default auditor lists, a reimbursement's
 * detail, and the final submit or draft save. Each call reads the stored token and puts the shared
 * app fields (token, timestamp, device id, app type "1", version) into either the caller's request
 * or a fresh parameter bean. It then signs the path plus that object's JSON with MD5 and sends
 * through an inherited GET, POST or upload helper with the caller's listener.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.NewReimburseFragment;
import com.dorravo.feiba.fragment.model.bean.AddReimburseOrderListRequest;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.ReimburseSubmitRequest;
import com.dorravo.feiba.fragment.model.bean.TravelApplyDetailRequest;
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
 * 创建报销单model
 */

public class NewReimburseModel extends BaseModle {
    /**
     * Supplies the context for every request and, on submit, the list of files to attach.
     */
    private NewReimburseFragment view;
    /**
     * Both fields are overwritten on each request; token is read from preferences first and then
     * copied into request beans by the setCommon helpers.
     */
    String sign = "";
    String token = "";

    public NewReimburseModel(NewReimburseFragment view) {
        this.view = view;
    }

    /**出差申请
     * 出差申请详情 */
    public void getApprovalOrder(CommonResponseLogoListener li, String approvalId) {
        String getStrUrl = "/corp/reimbursable/travel/approval/order/";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = getStrUrl + approvalId +JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getStrUrl + approvalId +JsonUtil.bean2json(mAirListBeanString));
        // The approval id is appended to the path in both the signed text and the URL; for
        // example, id 42 gives "/corp/reimbursable/travel/approval/order/42" followed by the bean
        // JSON as the hashed text.
        getHttpString(view.mContext, ConfigInterFace.Service + getStrUrl + approvalId, sign, li);
    }
    /**关联单据
     * 订单列表 */
    public void orderDetail(String values, CommonResponseLogoListener li, AddReimburseOrderListRequest response) {
        String getStrUrl = "/corp/reimbursable/business/order/detail";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Stamps the shared fields onto the caller's request before hashing, so they are part of
        // the signed JSON; the caller's object is modified in place.
        setCommonParament(response);
        sign = getStrUrl + JsonUtil.bean2jsonnew(response);
        sign = MD5.toMD5String( getStrUrl + JsonUtil.bean2jsonnew(response));
        // The caller's values string is passed alongside the signature; the stamped request object
        // itself only feeds the hash.
        postHttpString(view.mContext, ConfigInterFace.Service + getStrUrl, sign, li, values);
    }

    /**公共部分 */
    private void setCommonParament(AddReimburseOrderListRequest beanString) {
        beanString.setToken(token);
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view.mContext));
        beanString.setAppType("1");
        beanString.setAppVersion(VersionName);
    }


    /**成本中心列表 */
    public void getCostCenterList(CommonResponseLogoListener li) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");

        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = "/user/cost/center" + JsonUtil.bean2json(mAirListBeanString);
        // The same literal path is used in the hashed text and in the URL; editing one without the
        // other makes them disagree.
        sign = MD5.toMD5String("/user/cost/center"+JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/user/cost/center", sign, li);
    }

    /**部门列表 */
    public void getDepartmentList(CommonResponseLogoListener li) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");

        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = "/user/department/list" + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String("/user/department/list"+JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/user/department/list", sign, li);
    }
    /**默认审核人信息 */
    public void getUserListInfo(CommonResponseLogoListener li,String type) {
        // The type is appended to the path and so also to the signed text; for example, type "1"
        // gives "/corp/auditing/default/person/1".
        String getstr = "/corp/auditing/default/person/" + type;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");

        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = getstr + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + getstr, sign, li);
    }
    /**报销单详情 */
    public void getReimbursableDetail(String values, CommonResponseLogoListener li, TravelApplyDetailRequest request) {
        String getStr = "/corp/reimbursable/detail/";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Stamps the shared fields onto the detail request so that its JSON, hashed next, carries
        // the current token and timestamp.
        setCommonDetail(request);
        sign = getStr + JsonUtil.bean2jsonnew(request);
        sign = MD5.toMD5String(getStr + JsonUtil.bean2jsonnew( request));
        // Posted to the same path that was hashed; the caller's values string goes along with the
        // signature.
        postHttpString(view.mContext, ConfigInterFace.Service + getStr, sign, li, values);
    }

    /**提交/保存报销单 */
    public void submitReimburse(CommonResponseLogoListener li, ReimburseSubmitRequest beanString) {
        String getStrUrl = "/corp/reimbursable/submit";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Shared fields are set before the hash so the signature covers the submitted bean's token
        // and timestamp.
        setCommonAudit(beanString);
        sign = getStrUrl + JsonUtil.bean2jsonnew( beanString);
        // The hash is taken over the bean's JSON, while what is sent is the multipart form built
        // below.
        sign = MD5.toMD5String(getStrUrl + JsonUtil.bean2jsonnew( beanString));

        MultipartBody.Builder requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // Each file in the fragment's list becomes one part named "files" typed image/png whatever
        // its extension; an empty list adds no file parts.
        for (File file : view.orderFile) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
            requestBody.addFormDataPart("files", file.getName(), fileBody);
        }

        // Nested objects are sent as Gson JSON strings. A null object is sent as an empty string
        // rather than being left out; for example, no travel info gives travelInfoStr "".
        String travelInfo = "";
        if (beanString.getTravelInfo() != null) {
            travelInfo = GsonTools.createGsonString(beanString.getTravelInfo());
        }
        String auditingPersonParams = "";
        if (beanString.getAuditingPersonParams() != null) {
            auditingPersonParams = GsonTools.createGsonString(beanString.getAuditingPersonParams());
        }
        String corpReimbursableDetailModelParams = "";
        if (beanString.getCorpReimbursableDetailModelParams() != null) {
            corpReimbursableDetailModelParams = GsonTools.createGsonString(beanString.getCorpReimbursableDetailModelParams());
        }


        // Scalar fields are added as text parts, with the JSON strings from above in the
        // travelInfoStr, auditingPersonParamsStr and corpReimbursableDetailModelParamsStr parts.
        requestBody
                .addFormDataPart("approvalId", beanString.getApprovalId())
                .addFormDataPart("reimbursableReason", beanString.getReimbursableReason())
                .addFormDataPart("reimbursableType", beanString.getReimbursableType())
                .addFormDataPart("travelApprovalId", beanString.getTravelApprovalId())
                .addFormDataPart("travelInfoStr", travelInfo)
                .addFormDataPart("subsidyAmount", beanString.getSubsidyAmount())
                .addFormDataPart("subsidyDays", beanString.getSubsidyDays())
                .addFormDataPart("advanceAmount", beanString.getAdvanceAmount())
                .addFormDataPart("reimbursableAmount", beanString.getReimbursableAmount())
                .addFormDataPart("paidAmount", beanString.getPaidAmount())
                .addFormDataPart("corpPaidAmount", beanString.getCorpPaidAmount())
                .addFormDataPart("auditingRemark", beanString.getAuditingRemark())
                .addFormDataPart("auditingPersonParamsStr", auditingPersonParams)
                .addFormDataPart("corpReimbursableDetailModelParamsStr", corpReimbursableDetailModelParams)
                .addFormDataPart("isDraft",beanString.getIsDraft())
        ;

        // Uploads the assembled form to the submit path with the signature and the caller's
        // listener.
        upLoadHttp(view.mContext, ConfigInterFace.Service + getStrUrl, sign, li, requestBody);
    }

    /**公共部分 */
    private void setCommonAudit(ReimburseSubmitRequest beanString) {
        // Reads the token field, so it runs after the caller loads the token from preferences.
        beanString.setToken(token);
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view.mContext));
        beanString.setAppType("1");
        beanString.setAppVersion(VersionName);
    }

    /**公共部分 */
    private void setCommonDetail(TravelApplyDetailRequest bean) {
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType("1");
        bean.setAppVersion(VersionName);
    }
}
