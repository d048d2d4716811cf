/*
 * Builds signed requests to the flight service for seat lists, price checks, bookings, no-PNR
 * orders and the user's travel records, and hands each to BaseModle's getHttpString or
 * postHttpString with the caller's listener. Every public method follows the same order: call
 * getCommonPar, read the stored token into the token field, fill the common fields, then hash the
 * path plus a bean's JSON with MD5 as the signature. GET methods put their arguments in the path
 * and build an AirListBeanString only for signing. POST methods sign the caller's bean and forward
 * a separate string. The sign and token fields are overwritten by each call.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.AirDetailFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.BkSearchWithRedisIdParams;
import com.dorravo.feiba.fragment.model.bean.FlightBatchNoPnrParams;
import com.dorravo.feiba.fragment.model.bean.FlightNoPnrPriceVerificationParams;
import com.dorravo.feiba.fragment.model.bean.FlightPriceVerificationRequest;
import com.dorravo.feiba.fragment.model.bean.FlightSearchParams;
import com.dorravo.feiba.fragment.model.bean.TravelByUseRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class AirDetailModel extends BaseModle {
    /**
     * Holds the signature of the most recent request; each call replaces it, so it only reflects
     * the method that ran last.
     */
    String sign = "";
    /**
     * Login token read from shared preferences at the start of each call; the set* helpers copy
     * this field into the beans, so they must run after it is assigned.
     */
    String token = "";
    /**
     * Fragment whose mContext is used for preferences, the device id from DataBinding and both
     * HTTP helpers.
     */
    private AirDetailFragment view;

    public AirDetailModel(AirDetailFragment view){
        this.view = view;
    }

    public void getSeatsInfo(CommonResponseLogoListener li, String flightId){
        // Path is built by plain concatenation, e.g. flightId "A1" gives
        // "/flight/government/ticket/seat/info/A1"; the same string is signed and appended to
        // ConfigInterFace.Service.
        String getstr = "/flight/government/ticket/seat/info/"+flightId;
        // Runs before VersionName and nowTimeStr are read into the bean below.
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Bean carries device id, app type "1", version, token and timestamp; it is only
        // serialized into the signature and is not passed to getHttpString.
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext),"1",VersionName,token,nowTimeStr);
        sign = getstr+JsonUtil.bean2json(mAirListBeanString);
        // Signature is the MD5 of path plus JSON without the service prefix, so the signed path
        // must match the tail of the requested URL exactly.
        sign = MD5.toMD5String(getstr+JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service+getstr,sign,li);
    }

    public void getSeats(CommonResponseLogoListener li, String flightId,String type,String isPrivate){
        // The three extra segments are joined with slashes in fixed order, e.g. flightId "A1",
        // type "2", isPrivate "0" gives "/flight/all/ticket/seat/info/A1/2/0".
        String getstr = "/flight/all/ticket/seat/info/"+flightId+"/"+type+"/"+isPrivate;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext),"1",VersionName,token,nowTimeStr);
        sign = getstr+JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr+JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service+getstr,sign,li);
    }

    /**
     * 获取机票基础数据和改签、退票政策（无pnr获取合并）
     */
    public void  postSeatsByChannelID(String values, CommonResponseLogoListener li, FlightSearchParams flightSearchParams){
        String getstr = "/v2/flight/all/ticket/seat/info/byChannelId";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Fills token, timestamp and app fields on the caller's bean before it is serialized, so
        // the signature covers those values; filling them after hashing would sign the unfilled
        // bean.
        setCommonByChanneId(flightSearchParams);
        sign = getstr+JsonUtil.bean2jsonnew(flightSearchParams);
        sign = MD5.toMD5String(getstr+JsonUtil.bean2jsonnew(flightSearchParams));
        // The values string is forwarded unchanged and is not part of the hash; only the path and
        // the filled bean are signed.
        postHttpString(view.mContext,ConfigInterFace.Service+getstr,sign,li,values);
    }

    /**
     *机票下单
     */
    public void  flightBK(String value, CommonResponseLogoListener li, BkSearchWithRedisIdParams idParams){
        String getStrUrl = "/qunar/flight/bk";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Modifies the booking bean in place, so after this call the caller's object holds the
        // current token and timestamp.
        setCommonBK(idParams);
        sign = getStrUrl+JsonUtil.bean2jsonnew(idParams);
        sign = MD5.toMD5String(getStrUrl+JsonUtil.bean2jsonnew(idParams));
        postHttpString(view.mContext,ConfigInterFace.Service+getStrUrl,sign,li,value);
    }

    /**
     * 机票询价
     */
    public void  flightPriceVerification(String value, CommonResponseLogoListener li, FlightPriceVerificationRequest idParams){
        String getStrUrl = "/flight/price/verification";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Must precede serialization for the same reason as in the other POST methods: the signed
        // JSON has to include the filled fields.
        setCommonVerification(idParams);

        sign = getStrUrl+JsonUtil.bean2jsonnew(idParams);
        sign = MD5.toMD5String(getStrUrl+JsonUtil.bean2jsonnew(idParams));
        postHttpString(view.mContext,ConfigInterFace.Service+getStrUrl,sign,li,value);
    }

    /**
     * 无PNR下单
     */
    public void  neednoPNR(String value, CommonResponseLogoListener li, FlightBatchNoPnrParams pnrParams){
        String getStrUrl = "/flight/ticket/need/nopnr";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Fills the no-PNR order bean before it is hashed; the value string sent with it is left
        // untouched.
        setnoPNR(pnrParams);

        sign = getStrUrl+JsonUtil.bean2jsonnew(pnrParams);
        sign = MD5.toMD5String(getStrUrl+JsonUtil.bean2jsonnew(pnrParams));
        postHttpString(view.mContext,ConfigInterFace.Service+getStrUrl,sign,li,value);
    }

    /**
     * 价格校验
     * @param li
     * @param flightId
     * @param ticketId
     * @param price
     */
    public void priceCheck(CommonResponseLogoListener li, String flightId,String ticketId,String price){
        // Flight id, ticket id and price become path segments, e.g. "A1", "T9", "800" gives
        // "/flight/ticket/seat/pat/price/check/A1/T9/800"; the price string is used exactly as
        // passed.
        String getstr = "/flight/ticket/seat/pat/price/check/"+flightId+"/"+ticketId+"/"+price;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // As in the other GET calls, this bean exists only to build the signature.
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext),"1",VersionName,token,nowTimeStr);
        sign = getstr+JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr+JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service+getstr,sign,li);
    }
    /**
     * 价格校验
     * @param li
     * @param value
     * @param params
     */
    public void priceCheckPost(CommonResponseLogoListener li,  String value, FlightNoPnrPriceVerificationParams params){
        String getStrUrl = "/flight/ticket/seat/info/check";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Fills the check bean so its JSON, and thus the signature, includes token and timestamp.
        setCommon(params);

        sign = getStrUrl+JsonUtil.bean2jsonnew(params);
        sign = MD5.toMD5String(getStrUrl+JsonUtil.bean2jsonnew(params));
        postHttpString(view.mContext,ConfigInterFace.Service+getStrUrl,sign,li,value);
    }

    public void travelByUser(CommonResponseLogoListener li,  String value, TravelByUseRequest travelByUseRequest){
        String getstr = "/corp/travel/travel/by/user";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // The travel request gets the same five common fields before signing.
        setCommonByUser(travelByUseRequest);

        sign = getstr+JsonUtil.bean2jsonnew(travelByUseRequest);
        sign = MD5.toMD5String(getstr+JsonUtil.bean2jsonnew(travelByUseRequest));
        postHttpString(view.mContext,ConfigInterFace.Service+getstr,sign,li,value);
    }

    /**
     * Writes the five common fields onto the bean; it reads the token and nowTimeStr fields, so it
     * is correct only after the caller has read the token and called getCommonPar. Each helper
     * below does the same for another bean type.
     */
    private void setCommon(FlightNoPnrPriceVerificationParams beanString){
        beanString.setToken(token);
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view.mContext));
        beanString.setAppType("1");
        beanString.setAppVersion(VersionName);
    }
    private void setCommonByUser(TravelByUseRequest beanString){
        beanString.setToken(token);
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view.mContext));
        beanString.setAppType("1");
        beanString.setAppVersion(VersionName);
    }
    private void setCommonBK(BkSearchWithRedisIdParams beanString){
        beanString.setToken(token);
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view.mContext));
        beanString.setAppType("1");
        beanString.setAppVersion(VersionName);
    }
    private void setnoPNR(FlightBatchNoPnrParams beanString){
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
    private void setCommonByChanneId(FlightSearchParams beanString){
        beanString.setToken(token);
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view.mContext));
        beanString.setAppType("1");
        beanString.setAppVersion(VersionName);
    }
}
