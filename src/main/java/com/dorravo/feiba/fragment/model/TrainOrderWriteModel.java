/*
 * Issues the requests behind the train order form: refreshing the session, approvers, train info,
 * cost centers, departments, policy reasons and checks, insurance, contact numbers, submission for
 * approval and order creation. GET methods sign the path plus the JSON of an AirListBeanString
 * built from the device id, "1", VersionName, token and nowTimeStr, and send only that MD5 hash
 * with the URL. The two order methods instead write the same five values into the request bean
 * through setCommonParament. They sign the path plus bean2jsonnew of that bean and post the
 * separate values string. Each call first runs getCommonPar and rereads the token, and the public
 * sign and token fields keep the last call's values.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.TrainOrderWriteFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.PolicCheckSignString;
import com.dorravo.feiba.fragment.model.bean.SubmitApprovalRequest;
import com.dorravo.feiba.fragment.model.bean.TrainOrderWriteRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class TrainOrderWriteModel extends BaseModle {
    /**
     * Dereferenced by every request method for its mContext, so it must be set before any of them
     * runs.
     */
    public TrainOrderWriteFragment view;
    public String sign="";
    /**
     * Public and overwritten on each call; setCommonParament reads this field rather than the
     * preferences, so it must be assigned first.
     */
    public String token="";

    public TrainOrderWriteModel(TrainOrderWriteFragment view){
        this.view=view;
    }

    public void sessionUpdate(CommonResponseLogoListener li){
        // getUrl already holds the full URL, so the path "/auth/refresh/session" is repeated as a
        // literal in the signed string.
        String getUrl = ConfigInterFace.Service+"/auth/refresh/session";
        getCommonPar(view.mContext);
        token= SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = "/auth/refresh/session" + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String("/auth/refresh/session" + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, getUrl, sign, li);
    }
    public void getUserListInfo(CommonResponseLogoListener li, String type) {
        // For type "2" the signed and the requested path are both
        // "/corp/auditing/default/person/2".
        String getstr = "/corp/auditing/default/person/"+type;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = getstr + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + getstr, sign, li);
    }

    /**
     * values is the posted body and is not part of the signed string; the signature covers only
     * the path and mOrderTrainPost after its common fields are filled in.
     */
    public void addOrderTrain(String values,CommonResponseLogoListener li, SubmitApprovalRequest mOrderTrainPost) {
        String getStrUrl="/corp/auditing/order/submit";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Must follow the token read above, because the overload copies the token field into the
        // bean; run earlier, the bean would carry the previous call's token, or "" on the first
        // call.
        setCommonParament(mOrderTrainPost);
        // Uses bean2jsonnew rather than the bean2json of the GET methods, so the hash depends on
        // that serializer's output for the filled request bean.
        sign = getStrUrl+JsonUtil.bean2jsonnew(mOrderTrainPost);
        sign = MD5.toMD5String(getStrUrl+JsonUtil.bean2jsonnew(mOrderTrainPost));
        postHttpString(view.mContext, ConfigInterFace.Service + "/corp/auditing/order/submit",sign, li,values);
    }

    /**
     * Same steps as addOrderTrain, but for order creation, with a TrainOrderWriteRequest and the
     * "/train/order/create" path.
     */
    public void postOrderTrain(String values,CommonResponseLogoListener li, TrainOrderWriteRequest mOrderTraintPost){
        String getStrUrl="/train/order/create";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setCommonParament(mOrderTraintPost);
        sign = getStrUrl+JsonUtil.bean2jsonnew(mOrderTraintPost);
        sign = MD5.toMD5String(getStrUrl+JsonUtil.bean2jsonnew(mOrderTraintPost));
        postHttpString(view.mContext, ConfigInterFace.Service + "/train/order/create",sign, li,values);
    }

    public void getTrainInfo(CommonResponseLogoListener li,String trainNumber,String date,String fromStation,String arriveStation){
        // The parameters are joined without encoding, so a value containing "/" adds a segment to
        // both the signed and the requested path; with train number G1 and stations A and B, the
        // path is "/train/info/G1/", then the date, then "/A/B".
        String getStrUrl="/train/info/"+trainNumber+"/"+date+"/"+fromStation+"/"+arriveStation;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = getStrUrl+JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getStrUrl+JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service+getStrUrl, sign, li);
    }
    public void getCostCenterList(CommonResponseLogoListener li) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        // The path lives only in literals here, so the signed one and the requested one must be
        // edited together.
        sign = "/user/cost/center" + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String("/user/cost/center" + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/user/cost/center", sign, li);
    }

    public void getDepartmentList(CommonResponseLogoListener li) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = "/user/department/list" + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String("/user/department/list" + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/user/department/list", sign, li);
    }

    public void getReasonList(CommonResponseLogoListener li){
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        // Same pattern as the lookups above, with the fixed path "/passenger/policy/reason/train".
        sign = "/passenger/policy/reason/train"+JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String("/passenger/policy/reason/train"+JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext,ConfigInterFace.Service+"/passenger/policy/reason/train",sign,li);
    }

    /**
     * Posts values to the policy check endpoint; as in the order methods, values is not hashed.
     */
    public void policyTrain(String values,CommonResponseLogoListener li){
        String getStrUrl="/passenger/policy/check/train";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");

        // PolicCheckSignString takes its arguments in a different order from AirListBeanString:
        // the version comes before "1", then two empty strings, then the timestamp, with the token
        // last.
        PolicCheckSignString MBaseBean=new PolicCheckSignString(DataBinding.getUUid(view.mContext),VersionName,"1","","",nowTimeStr,token);
        sign=getStrUrl+JsonUtil.bean2json(MBaseBean);
        sign= MD5.toMD5String(getStrUrl+JsonUtil.bean2json(MBaseBean));
        postHttpString(view.mContext, ConfigInterFace.Service + getStrUrl,sign, li,values);
    }



    public void getInsurance(CommonResponseLogoListener li) {
        // The path is fixed; the same string is signed and appended to ConfigInterFace.Service.
        String getstr = "/insurances/2";
        getCommonPar(view.mContext);
        token= SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString=new AirListBeanString(DataBinding.getUUid(view.mContext),"1",VersionName,
                token, nowTimeStr);
        sign=getstr+JsonUtil.bean2json(mAirListBeanString);
        sign= MD5.toMD5String(getstr+JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext,ConfigInterFace.Service+getstr,sign,li);
    }
    public void getTmcTel(CommonResponseLogoListener listener) {
        String strUrl="/app/tmc/work/tel";
        getCommonPar(view.mContext);
        token= SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = strUrl+JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(strUrl+JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext,ConfigInterFace.Service+"/app/tmc/work/tel",sign,listener);
    }


    /**
     * For corpId "7" the signed and the requested path are both "/order/sms/default/person/7".
     */
    public void getDefaultPerson(CommonResponseLogoListener li,String corpId){
        String url="/order/sms/default/person/"+corpId;
        getCommonPar(view.mContext);
        token= SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        AirListBeanString mAirListBeanString=new AirListBeanString(DataBinding.getUUid(view.mContext),"1",
                VersionName,token, nowTimeStr);
        sign=url+JsonUtil.bean2json(mAirListBeanString);
        sign= MD5.toMD5String(url+JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext,ConfigInterFace.Service+url,sign,li);
    }

    /**
     * Copies the token, nowTimeStr, device id, app type "1" and VersionName into the outgoing
     * bean, the same values a GET method puts in AirListBeanString; it reads the fields, so
     * getCommonPar and the token read must come first.
     */
    private void setCommonParament(TrainOrderWriteRequest beanString) {
        beanString.setToken(token);
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view.mContext));
        beanString.setAppType("1");
        beanString.setAppVersion(VersionName);
    }

    /**
     * A second overload with the same five setters, chosen in addOrderTrain by the static type
     * SubmitApprovalRequest.
     */
    private void setCommonParament(SubmitApprovalRequest beanString) {
        beanString.setToken(token);
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view.mContext));
        beanString.setAppType("1");
        beanString.setAppVersion(VersionName);
    }
}
