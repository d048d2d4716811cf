/*
 * Handles one reimbursement form: loading its detail, revoking it by id, and sending an approval
 * operation. Each method calls getCommonPar, rereads the stored token, fills the common fields
 * into a request bean, and signs the bare path plus the bean's JSON with MD5. The detail request
 * and the operation are POSTs and revoke is a GET, all to ConfigInterFace.Service plus the same
 * path that was signed.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.ReimburseApprovalDetailFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.TravelApplyDetailRequest;
import com.dorravo.feiba.fragment.model.bean.ordersign.BusinessTripApplyRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class ReimburseApprovalDetailModel extends BaseModle {

    private String sign = "";
    private String token = "";
    /**
     * Supplies mContext for preferences, the app id and the HTTP calls.
     */
    private ReimburseApprovalDetailFragment view;

    public ReimburseApprovalDetailModel(ReimburseApprovalDetailFragment view) {
        this.view = view;
    }

    /**
     * 报销单详情
     */
    public void getReimbursableDetail(String values,CommonResponseLogoListener li, TravelApplyDetailRequest request) {
        // The path ends in "/" with no id appended; the same string is signed and requested.
        String getStr = "/corp/reimbursable/detail/";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Fills the common fields after the token is reread, so the signed JSON carries the
        // current token.
        setCommonDetail(request);
        sign = getStr + JsonUtil.bean2jsonnew(request);
        sign = MD5.toMD5String(getStr + JsonUtil.bean2jsonnew(request));
        postHttpString(view.mContext, ConfigInterFace.Service+getStr, sign, li,values);
    }


    /**
     * 撤销审批单
     */
    public void getRepeal(CommonResponseLogoListener listener, String approvalId) {
        // approvalId becomes the last path segment: for "42" both the signed text and the URL use
        // "/corp/reimbursable/repeal/42".
        String strUrl = "/corp/reimbursable/repeal/"+approvalId;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = strUrl+JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(strUrl+ JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service+strUrl, sign, listener);
    }
    /**
     * 报销单操作
     */
    public void operator(final String values,final CommonResponseLogoListener li, final BusinessTripApplyRequest agreeRefuseRequest) {
        // Uses the trip request bean for an agree or refuse action on the form; values goes to
        // postHttpString unchanged.
        String getStrUrl = "/corp/reimbursable/operation/";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setCommon(agreeRefuseRequest);
        sign = getStrUrl + JsonUtil.bean2jsonnew(agreeRefuseRequest);
        sign = MD5.toMD5String(getStrUrl + JsonUtil.bean2jsonnew(agreeRefuseRequest));
        postHttpString(view.mContext, ConfigInterFace.Service + getStrUrl, sign, li, values);
    }
    /**
     * 查看详情 用的是差旅的
     */
    private void setCommonDetail(TravelApplyDetailRequest bean) {
        // Fills the common fields into the detail request in place, reading the token field.
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType("1");
        bean.setAppVersion(VersionName);
    }

    /**
     * 报销操作用的是差旅公用参数
     */
    private void setCommon(BusinessTripApplyRequest bean) {
        // Same common-field fill for the operation bean; token must be current before it runs.
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType("1");
        bean.setAppVersion(VersionName);
    }

}
