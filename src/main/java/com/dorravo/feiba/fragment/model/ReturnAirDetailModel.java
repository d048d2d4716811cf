/*
 * Sends signed flight-ticket requests for the return-flight detail screen. GET calls for seat info
 * and price checks put their parameters into the URL path and sign that path plus a fresh
 * AirListBeanString. POST calls stamp the same client fields (token, timestamp, device UUID, app
 * type "1", version) onto a caller-supplied request bean, sign the path plus that bean's JSON, and
 * pass the caller's value string on to postHttpString. Every call reads the token from shared
 * preferences again, and initData gives a fixed local cabin list without any request.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.dialog.model.bean.SeatsRespone;
import com.dorravo.feiba.fragment.ReturnAirDetailFragment;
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

import java.util.ArrayList;
import java.util.List;

public class ReturnAirDetailModel extends BaseModle {

	/**
	 * Supplies the context used for preferences, the device UUID and every HTTP call.
	 */
	private ReturnAirDetailFragment view;

	public ReturnAirDetailModel(ReturnAirDetailFragment view) {
		this.view = view;
	}

	/**
	 * Shared by every request method; each call overwrites them before use, so they only ever hold
	 * the last request's values.
	 */
	String sign = "";
	String token = "";
	/**
	 * Example: flightId F1, type 0 and isPrivate 1 give the path
	 * /flight/all/ticket/seat/info/F1/0/1, which is both signed and requested.
	 */
	public void getSeats(CommonResponseLogoListener li,String flightId,String type,String isPrivate) {
		String getstr = "/flight/all/ticket/seat/info/"+flightId+"/"+type+"/"+isPrivate;
		// getCommonPar runs before the inherited VersionName and nowTimeStr are read into the sign
		// bean below.
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
		AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1",
				VersionName, token, nowTimeStr);
		sign = getstr + JsonUtil.bean2json(mAirListBeanString);
		sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
		getHttpString(view.mContext, ConfigInterFace.Service + getstr, sign, li);
	}

	/**
	 * The sign covers the path and flightSearchParams only, not the values string that is passed
	 * on to postHttpString.
	 */
	public void postSeatsByChannelID(String values,CommonResponseLogoListener li,FlightSearchParams flightSearchParams) {
		String getstr = "/v2/flight/all/ticket/seat/info/byChannelId";
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
		// Client fields must be written onto the bean before it is serialized; otherwise the sign
		// would not include the current token and timestamp.
		setCommonByChanneId(flightSearchParams);
		sign = getstr + JsonUtil.bean2jsonnew(flightSearchParams);
		sign = MD5.toMD5String(getstr + JsonUtil.bean2jsonnew(flightSearchParams));
		postHttpString(view.mContext, ConfigInterFace.Service + getstr, sign, li,values);
	}

	public void getSeatsInfo(CommonResponseLogoListener li,String flightId){
		String getstr = "/flight/government/ticket/seat/info/"+flightId;
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
		AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1",
				VersionName, token, nowTimeStr);
		sign = getstr + JsonUtil.bean2json(mAirListBeanString);
		sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
		getHttpString(view.mContext, ConfigInterFace.Service + getstr, sign, li);
	}
	/**
	 * Same POST flow as postSeatsByChannelID, with setnoPNR stamping the client fields onto
	 * pnrParams before signing.
	 */
	public void neednoPNR(String value, CommonResponseLogoListener li, FlightBatchNoPnrParams pnrParams) {
		String getStrUrl = "/flight/ticket/need/nopnr";
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
		setnoPNR(pnrParams);
		sign = getStrUrl + JsonUtil.bean2jsonnew(pnrParams);
		sign = MD5.toMD5String(getStrUrl + JsonUtil.bean2jsonnew(pnrParams));
		postHttpString(view.mContext,ConfigInterFace.Service + getStrUrl, sign, li,value);

	}
	/**
	 * Posts to the bk path; idParams gets its client fields through setCommonBK before its JSON
	 * enters the sign.
	 */
	public void flightBK(String value,CommonResponseLogoListener li, BkSearchWithRedisIdParams idParams) {
		String getStrUrl = "/qunar/flight/bk";
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
		setCommonBK(idParams);
		sign = getStrUrl + JsonUtil.bean2jsonnew(idParams);
		sign = MD5.toMD5String(getStrUrl + JsonUtil.bean2jsonnew(idParams));
		postHttpString(view.mContext,ConfigInterFace.Service + getStrUrl, sign, li,value);

	}

	/**
	 * The price goes into the path as passed, e.g. ticketId T2 and price 880 end the path with
	 * /T2/880, so its exact text form is part of the signed string.
	 */
	public void priceCheck(CommonResponseLogoListener li,String flightId,String ticketId,String price) {
		String getstr = "/flight/ticket/seat/pat/price/check/"+flightId+"/"+ticketId+"/"+price;
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
		AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1",
				VersionName, token, nowTimeStr);
		sign = getstr + JsonUtil.bean2json(mAirListBeanString);
		sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
		getHttpString(view.mContext, ConfigInterFace.Service + getstr, sign, li);
	}

	/**
	 * Posts a by-user travel lookup; the request bean is stamped by setCommonByUser and only then
	 * signed.
	 */
	public void travelByUser(CommonResponseLogoListener li, String value, TravelByUseRequest travelByUseRequest) {
		String getstr = "/corp/travel/travel/by/user";
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
		setCommonByUser(travelByUseRequest);
		sign = getstr + JsonUtil.bean2jsonnew(travelByUseRequest);
		sign = MD5.toMD5String(getstr + JsonUtil.bean2jsonnew(travelByUseRequest));
		postHttpString(view.mContext,ConfigInterFace.Service + getstr, sign, li,value);
	}
	/**
	 * POST counterpart of priceCheck, with the data carried in params rather than in the path.
	 */
	public void priceCheckPost(CommonResponseLogoListener li,String value,FlightNoPnrPriceVerificationParams params) {
		String getStrUrl = "/flight/ticket/seat/info/check";
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
		setCommon(params);
		sign = getStrUrl + JsonUtil.bean2jsonnew(params);
		sign = MD5.toMD5String(getStrUrl + JsonUtil.bean2jsonnew(params));
		postHttpString(view.mContext,ConfigInterFace.Service + getStrUrl, sign, li,value);
	}
	/**
	 * Signs idParams only after setCommonVerification has filled its client fields.
	 */
	public void flightPriceVerification(String value,CommonResponseLogoListener li, FlightPriceVerificationRequest idParams) {
		String getStrUrl = "/flight/price/verification";
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
		setCommonVerification(idParams);
		sign = getStrUrl + JsonUtil.bean2jsonnew(idParams);
		sign = MD5.toMD5String(getStrUrl + JsonUtil.bean2jsonnew(idParams));
		postHttpString(view.mContext,ConfigInterFace.Service + getStrUrl, sign, li,value);

	}
	/**
	 * Each of the six helpers below writes the same five fields, using the token just read and the
	 * inherited nowTimeStr; they differ only in bean type, so a change to the common fields has to
	 * be made in all six.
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
	/**
	 * Builds a fixed cabin choice list locally with no request. Index 0 is the unrestricted
	 * option, followed by five more labels in insertion order, and each call returns a new list.
	 */
	public List<SeatsRespone.DataBean> initData(){
		SeatsRespone respone = new SeatsRespone();
		List<SeatsRespone.DataBean> datas = new ArrayList<SeatsRespone.DataBean>();
		SeatsRespone.DataBean dataBean = new SeatsRespone.DataBean("不限舱位");
		datas.add(dataBean);
		SeatsRespone.DataBean dataBean1 = new SeatsRespone.DataBean( "经济舱");
		datas.add(dataBean1);
		SeatsRespone.DataBean dataBean2 = new SeatsRespone.DataBean( "公务舱");
		datas.add(dataBean2);
		SeatsRespone.DataBean dataBean3 = new SeatsRespone.DataBean( "公务舱1");
		datas.add(dataBean3);
		SeatsRespone.DataBean dataBean4 = new SeatsRespone.DataBean( "公务舱1");
		datas.add(dataBean4);
		SeatsRespone.DataBean dataBean5 = new SeatsRespone.DataBean( "公务舱1");
		datas.add(dataBean5);
		respone.setData(datas);
		return datas;
	}
}
