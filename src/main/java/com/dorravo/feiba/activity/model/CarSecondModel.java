/*
 * Backs the order confirmation screen: price estimate, car policy check, whether a trip reason is
 * required, order creation, the contact list and the policy detail. Each method first calls
 * getCommonPar and reloads the stored token. It then signs the MD5 of the API path plus a JSON
 * bean and sends it through the inherited GET or POST helper with the caller's listener. POST
 * bodies come from the caller's values string while the signature covers a separate bean, so the
 * two are passed independently.
 */
package com.dorravo.feiba.activity.model;

import com.dorravo.feiba.activity.CarSecondActivity;
import com.dorravo.feiba.activity.model.bean.CarCreateOrderRequset;
import com.dorravo.feiba.activity.model.bean.CarEstimatePriceParams;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.PolicCheckSignString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class CarSecondModel extends BaseModle{
	private CarSecondActivity  view;
	String sign = "";
	String token = "";


	public CarSecondModel(CarSecondActivity act) {
		this.view = act;
	}

	/**
	 * 获取用车预估费用
	 * @param values
	 * @param listener
	 * @param beanString
	 */
	public void estimatePriceWithDetail(String values,CommonResponseLogoListener listener,CarEstimatePriceParams beanString){
		String getStrUrl="/car/caocao/estimatePriceWithDetail";
		getCommonPar(view);
		token = SharedPreferencesUtils.getUserLogoData(view, "token");
		// Must follow the token line, since setCommonParament copies the token field into the
		// estimate bean.
		setCommonParament(beanString);
		sign=getStrUrl+ JsonUtil.bean2jsonnew(beanString);
		sign=MD5.toMD5String(getStrUrl+JsonUtil.bean2jsonnew(beanString));
		postHttpString(view, ConfigInterFace.Service+getStrUrl,sign,listener,values);
	}

	public void AddOrderFlight(String values,CommonResponseLogoListener listener) {
		String getStrUrl = "/passenger/policy/check/car";
		getCommonPar(view);
		token = SharedPreferencesUtils.getUserLogoData(view, "token");
		// PolicCheckSignString takes its arguments in a different order from AirListBeanString,
		// with version before app type and token last, so positions cannot be copied between the
		// two constructors.
		PolicCheckSignString MBaseBean = new PolicCheckSignString(DataBinding
				.getUUid(view), VersionName, "1", "", "", nowTimeStr, token);
		sign = getStrUrl + JsonUtil.bean2json(MBaseBean);
		sign = MD5.toMD5String(getStrUrl + JsonUtil.bean2json(MBaseBean));
		postHttpString(view, ConfigInterFace.Service + getStrUrl, sign,
				listener, values);
	}
	/**
	 * 判断用户是否需要填写出差事由
	 * @param listener
	 */
	public void isNeedRemark(CommonResponseLogoListener listener,String userId){
		// userId is appended raw and so becomes part of the signed path.
		String strUrl="/passenger/policy/isNeedRemark/"+userId;
		getCommonPar(view);
		token = SharedPreferencesUtils.getUserLogoData(view, "token");
		AirListBeanString mAirListBeanString = new AirListBeanString(
				DataBinding.getUUid(view), "1", VersionName, token, nowTimeStr);
		sign = strUrl + JsonUtil.bean2json(mAirListBeanString);
		sign = MD5.toMD5String(strUrl + JsonUtil.bean2json(mAirListBeanString));
		getHttpString(view, ConfigInterFace.Service + strUrl, sign, listener);
	}
	public void createOrder(String values,CommonResponseLogoListener listener,CarCreateOrderRequset requset){
		String getStrUrl="/car/caocao/create/order";
		getCommonPar(view);
		token = SharedPreferencesUtils.getUserLogoData(view, "token");
		// The token is assigned before setCommon because the helper copies the field into the
		// order request.
		setCommon(requset);
		sign=getStrUrl+ JsonUtil.bean2jsonnew(requset);
		sign=MD5.toMD5String(getStrUrl+JsonUtil.bean2jsonnew(requset));
		postHttpString(view, ConfigInterFace.Service+getStrUrl,sign,listener,values);
	}

	/**
	 * 联系人
	 * @param listener
	 */
	public void listPassengerEmplist(CommonResponseLogoListener listener){
		getCommonPar(view);
		token = SharedPreferencesUtils.getUserLogoData(view, "token");
		AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view), "1", VersionName, token,nowTimeStr);
		// There is no local path variable here, so "/user/emplist" is written out for the
		// signature and again for the URL, and every copy must match for the digest to fit the
		// request.
		sign= "/user/emplist" + JsonUtil.bean2json(mAirListBeanString);
		sign=MD5.toMD5String("/user/emplist" + JsonUtil.bean2json(mAirListBeanString));
		getHttpString(view, ConfigInterFace.Service + "/user/emplist", sign, listener);
	}

	/**
	 * 差旅标准政策
	 *
	 * @param listener
	 * @param userId
	 */
	public void getCarPolicyDetail(CommonResponseLogoListener listener, String userId) {
		String strUrl = "/passenger/policy/getCarPolicyDetail/" + userId;
		getCommonPar(view);
		token = SharedPreferencesUtils.getUserLogoData(view, "token");
		AirListBeanString mAirListBeanString = new AirListBeanString(
				DataBinding.getUUid(view), "1", VersionName, token, nowTimeStr);
		sign = strUrl + JsonUtil.bean2json(mAirListBeanString);
		sign = MD5.toMD5String(strUrl + JsonUtil.bean2json(mAirListBeanString));
		getHttpString(view, ConfigInterFace.Service + strUrl, sign, listener);
	}

	/**
	 * Writes the shared fields onto the estimate bean in place; setCommon below does the same for
	 * the order request type.
	 */
	private void setCommonParament(CarEstimatePriceParams beanString){
		beanString.setToken(token);
		beanString.setTs(nowTimeStr);
		beanString.setAppId(DataBinding.getUUid(view));
		beanString.setAppType("1");
		beanString.setAppVersion(VersionName);
	}

	private void setCommon(CarCreateOrderRequset beanString){
		beanString.setToken(token);
		beanString.setTs(nowTimeStr);
		beanString.setAppId(DataBinding.getUUid(view));
		beanString.setAppType("1");
		beanString.setAppVersion(VersionName);
	}

}
