/*
 * Builds the signed requests behind a flight change detail screen: two GET seat lookups that put
 * the flight id in the path, a POST price check, and a POST cabin search for the changed flight.
 * Each call runs the inherited getCommonPar on the fragment's context and loads the stored "token"
 * preference into the token field. It then stamps token, time, app id, app type "1" and version
 * onto a request bean. Finally it stores the MD5 of the path plus that bean's JSON in sign and
 * hands URL, sign and listener to the inherited HTTP helpers. The token and sign fields are
 * overwritten on every call, so they hold only the values of the latest request.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.ChangeAirDetailFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.ChangeAirlistRequest;
import com.dorravo.feiba.fragment.model.bean.FlightPriceVerificationRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

/**
 * 改签详情
 */
public class ChangeAirDetailModel  extends BaseModle {
    /**
     * Fragment whose mContext feeds the preferences lookup, DataBinding.getUUid and the inherited
     * HTTP helpers.
     */
    private ChangeAirDetailFragment view;
    String sign="";
    String token="";
    public ChangeAirDetailModel(ChangeAirDetailFragment view){
        this.view=view;
    }
    /***
     *  政府座位信息更新
     */
    public void getSeatsInfo(CommonResponseLogoListener li, String flightId){
        String getstr="/flight/government/ticket/seat/info/"+flightId;
        getCommonPar(view.mContext);
        token= SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        // A GET has no request bean, so the signature is computed over this bean holding app id,
        // app type "1", version, token and timestamp, read after getCommonPar has run.
        AirListBeanString mAirListBeanString=new AirListBeanString(DataBinding.getUUid(view.mContext),  "1",VersionName,token,nowTimeStr);
        sign=getstr + JsonUtil.bean2json(mAirListBeanString);
        // sign is the MD5 of the path followed by the bean JSON, for example
        // "/flight/government/ticket/seat/info/42" plus the JSON text; the same path goes into the
        // URL.
        sign= MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service+getstr, sign, li);
    }
    /***
     *  座位信息更新
     */
    public void getSeats(CommonResponseLogoListener li, String flightId,String type){
        String getstr="/flight/all/ticket/seat/info/"+flightId+"/"+type;
        getCommonPar(view.mContext);
        token= SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        AirListBeanString mAirListBeanString=new AirListBeanString(DataBinding.getUUid(view.mContext),  "1",VersionName,token,nowTimeStr);
        sign=getstr + JsonUtil.bean2json(mAirListBeanString);
        // type is part of the signed path here, so a different type gives a different signature
        // for the same flight.
        sign= MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service+getstr, sign, li);
    }

    /**
     * 航班验价
     */
    public void flightPriceVerification(String value,CommonResponseLogoListener li, FlightPriceVerificationRequest idParams){
        String getStrUrl="/flight/price/verification";
        getCommonPar(view.mContext);
        token= SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        // Stamping must come before signing, because the signed JSON includes the token, ts and
        // app fields written here.
        setCommonVerification(idParams);
        sign=getStrUrl+JsonUtil.bean2jsonnew(idParams);
        sign= MD5.toMD5String(getStrUrl+JsonUtil.bean2jsonnew(idParams));
        postHttpString(view.mContext, ConfigInterFace.Service+getStrUrl, sign, li,value);
    }
    /**
     * 查询改签航班舱位
     */
    public void searchFlightSeatPost(String values,CommonResponseLogoListener li, ChangeAirlistRequest beanString){
        String getStrUrl="/search/change/flight/seat";
        getCommonPar(view.mContext);
        token= SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        setCommonParament(beanString);
        sign=getStrUrl+JsonUtil.bean2jsonnew(beanString);
        sign= MD5.toMD5String(getStrUrl+JsonUtil.bean2jsonnew(beanString));
        // The URL repeats the path literal instead of using getStrUrl, so the signed path and the
        // requested path must be edited together.
        postHttpString(view.mContext, ConfigInterFace.Service+ "/search/change/flight/seat", sign, li,values);
    }
    /**
     * Reads the token field, so callers assign token first; appId comes from DataBinding.getUUid
     * and appType is fixed to "1".
     */
    private void setCommonParament(ChangeAirlistRequest beanString){
        beanString.setToken(token);
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view.mContext));
        beanString.setAppType("1");
        beanString.setAppVersion(VersionName);
    }
    private void setCommonVerification(FlightPriceVerificationRequest beanString){
        beanString.setToken(token);
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view.mContext));
        beanString.setAppType("1");
        beanString.setAppVersion(VersionName);
    }
}
