/*
 * Sends the refund screen's requests: a signed POST for refund details, a multipart upload that
 * submits a refund with image files, and a GET for the service phone. Each method rereads the
 * stored token, fills the common fields into a bean, signs the bare path plus the bean's JSON with
 * MD5, and passes the full ConfigInterFace.Service URL to a BaseModle helper. The upload reads its
 * files from the fragment's listFile and its form values from the same bean that was signed.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.RefundAirFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.ChangeAirlistRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RefundAirModel extends BaseModle{
    /**
     * Shared by all methods and overwritten on each request; token must be reread before
     * setCommonParament copies it into a bean.
     */
    String sign = "";
    String token = "";

    /**
     * Read for mContext and, in the upload, for listFile.
     */
    public RefundAirFragment view;

    public RefundAirModel(RefundAirFragment view){
        this.view = view;
    }

    /**
     * 查询退票详情
     */
    public void searchRefundDetailPost(final String expressType, CommonResponseLogoListener li, ChangeAirlistRequest beanString){
        String getStrUrl = "/search/order/refund/detail";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Runs after the token is reread, so the bean carries the current token when its JSON is
        // signed.
        setCommonParament(beanString);
        sign = getStrUrl + JsonUtil.bean2jsonnew(beanString);
        sign = MD5.toMD5String(getStrUrl + JsonUtil.bean2jsonnew(beanString));
        // expressType is passed to postHttpString as its last argument.
        postHttpString(view.mContext, ConfigInterFace.Service + "/search/order/refund/detail", sign, li,expressType);
    }

    /**
     * 提交退票申请（含附件图片）
     */
    public void postRefundFlightOrder(CommonResponseLogoListener li, ChangeAirlistRequest airlistRequest){
        String getStrUrl = "/apply/refund/flight/order";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setCommonParament(airlistRequest);
        // The sign covers the bean's JSON, not the multipart body built below.
        sign = getStrUrl + JsonUtil.bean2jsonnew(airlistRequest);
        sign = MD5.toMD5String(getStrUrl + JsonUtil.bean2jsonnew(airlistRequest));


        // FORM makes the body multipart/form-data, with one part per file and per field.
        MultipartBody.Builder requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        // Each file goes under the same part name "files" with an empty file name and an image/png
        // type; an empty list sends only the text fields.
        for (File file : view.listFile) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
            requestBody.addFormDataPart("files", "", fileBody);
        }

        requestBody.addFormDataPart("orderId", airlistRequest.getOrderId())
                .addFormDataPart("flightId", airlistRequest.getFlightId())
                .addFormDataPart("refundWay",airlistRequest.getRefundWay())
                .addFormDataPart("refundReason",airlistRequest.getRefundReason())
                .addFormDataPart("orderPassengerId", airlistRequest.getOrderPassengerId())
                .addFormDataPart("memo", airlistRequest.getMemo())
                .addFormDataPart("refundTotalMoney",airlistRequest.getRefundTotalMoney().toPlainString())
        ;
        // The builder is passed to upLoadHttp together with the sign.
        upLoadHttp(view.mContext, ConfigInterFace.Service + "/apply/refund/flight/order", sign, li, requestBody);
    }

    /**
     * 获取TMC服务电话
     */
    public void  getTmcTel(CommonResponseLogoListener listener){

        // Same signed GET for the service phone as in the other models: the bare path plus the
        // common-field JSON.
        String strUrl = "/app/tmc/work/tel";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = strUrl+ JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(strUrl+ JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service+"/app/tmc/work/tel", sign, listener);
    }
    /**
     * 公共的参数
     */
    private void setCommonParament(ChangeAirlistRequest beanString) {
        // Fills the token, time, app id, app type "1" and version into the caller's bean in place;
        // the token field must be current.
        beanString.setToken(token);
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view.mContext));
        beanString.setAppType("1");
        beanString.setAppVersion(VersionName);
    }
}
