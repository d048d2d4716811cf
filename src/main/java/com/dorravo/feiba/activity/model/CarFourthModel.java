/*
 * Issues the signed GET requests for one car order (its detail, its payment and its cost
 * breakdown), plus the travel policy detail for a user. Each call runs getCommonPar, reloads the
 * stored token and builds an AirListBeanString from device id, app type "1", version, token and
 * timestamp. It then signs the MD5 of the path followed by that bean's JSON. The identifier is
 * appended to the path before signing, so the digest covers it, and results come back only through
 * the listener.
 */
package com.dorravo.feiba.activity.model;

import com.dorravo.feiba.activity.CarFourthActivity;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class CarFourthModel extends BaseModle{
	private CarFourthActivity  view;
	/**
	 * Both fields are instance state reassigned on every call rather than kept per request.
	 */
	String sign="";
	String token="";

	public CarFourthModel(CarFourthActivity act){
		this.view=act;
	}

	public  void orderDetail(CommonResponseLogoListener listener,String orderId){
		// orderId is concatenated without encoding; for "A12" the signed and requested path is
		// "/car/caocao/order/detail/A12", and a null id becomes the text "null".
		String strUrl="/car/caocao/order/detail/"+orderId;
		getCommonPar(view);
		token = SharedPreferencesUtils.getUserLogoData(view, "token");
		AirListBeanString mAirListBeanString = new AirListBeanString(
				DataBinding.getUUid(view), "1", VersionName, token, nowTimeStr);
		sign = strUrl + JsonUtil.bean2json(mAirListBeanString);
		sign = MD5.toMD5String(strUrl + JsonUtil.bean2json(mAirListBeanString));
		getHttpString(view, ConfigInterFace.Service + strUrl, sign, listener);
	}

	public  void orderPay(CommonResponseLogoListener listener,String orderId){
		// Sent as a GET like the queries, so the order id in the path is the only request-specific
		// input to the signature.
		String strUrl="/car/caocao/order/pay/"+orderId;
		getCommonPar(view);
		token = SharedPreferencesUtils.getUserLogoData(view, "token");
		AirListBeanString mAirListBeanString = new AirListBeanString(
				DataBinding.getUUid(view), "1", VersionName, token, nowTimeStr);
		sign = strUrl + JsonUtil.bean2json(mAirListBeanString);
		sign = MD5.toMD5String(strUrl + JsonUtil.bean2json(mAirListBeanString));
		getHttpString(view, ConfigInterFace.Service + strUrl, sign, listener);
	}

	public  void orderCostInfo(CommonResponseLogoListener listener,String orderId){
		String strUrl="/car/caocao/order/costInfo/"+orderId;
		getCommonPar(view);
		token = SharedPreferencesUtils.getUserLogoData(view, "token");
		AirListBeanString mAirListBeanString = new AirListBeanString(
				DataBinding.getUUid(view), "1", VersionName, token, nowTimeStr);
		sign = strUrl + JsonUtil.bean2json(mAirListBeanString);
		sign = MD5.toMD5String(strUrl + JsonUtil.bean2json(mAirListBeanString));
		getHttpString(view, ConfigInterFace.Service + strUrl, sign, listener);
	}

	/**
	 * 差旅标准政策
	 * @param listener
	 * @param userId
	 */
	public void getCarPolicyDetail(CommonResponseLogoListener listener,String userId){
		// This path sits under /passenger rather than /car, but it is signed and sent the same
		// way.
		String strUrl="/passenger/policy/getCarPolicyDetail/"+userId;
		getCommonPar(view);
		token = SharedPreferencesUtils.getUserLogoData(view, "token");
		AirListBeanString mAirListBeanString = new AirListBeanString(
				DataBinding.getUUid(view), "1", VersionName, token, nowTimeStr);
		sign = strUrl + JsonUtil.bean2json(mAirListBeanString);
		sign = MD5.toMD5String(strUrl + JsonUtil.bean2json(mAirListBeanString));
		getHttpString(view, ConfigInterFace.Service + strUrl, sign, listener);
	}
}
