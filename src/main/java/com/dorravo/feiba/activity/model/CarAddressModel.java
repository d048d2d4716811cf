/*
 * Builds and sends the signed requests behind the car address screen: the city list, saving a
 * pick-up address config, reading the airport transfer address config and reading the user's usual
 * addresses. Every method keeps the same order: call getCommonPar, reload the token from
 * preferences, fill a bean with device id, app type "1", version, token and timestamp, MD5 the API
 * path plus that bean's JSON, then pass the full URL, the digest and the listener to the inherited
 * GET or POST helper. The sign and token fields are reassigned on every call, so they only hold
 * the latest request's values.
 */
package com.dorravo.feiba.activity.model;

import com.dorravo.feiba.activity.CarAddressActivity;
import com.dorravo.feiba.activity.model.bean.CarAddAddressConfigRequest;
import com.dorravo.feiba.activity.model.bean.CarUsualAddressBean;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class CarAddressModel extends BaseModle{
	/**
	 * The activity is the context used for preferences, the device id lookup and the HTTP helpers.
	 */
	private CarAddressActivity  view;
	String sign="";
	String token="";
	public CarAddressModel(CarAddressActivity act){
		this.view=act;
	}

	/**
	 * 修改城市
	 *
	 */
	public  void queryCity(CommonResponseLogoListener listener){
		String strUrl="/car/caocao/getAllCities";
		getCommonPar(view);
		token = SharedPreferencesUtils.getUserLogoData(view, "token");
		AirListBeanString mAirListBeanString = new AirListBeanString(
				DataBinding.getUUid(view), "1", VersionName, token, nowTimeStr);
		sign = strUrl + JsonUtil.bean2json(mAirListBeanString);
		// The digest covers only the path, without the ConfigInterFace.Service prefix, so the same
		// path string must be used both here and in the request URL.
		sign = MD5.toMD5String(strUrl + JsonUtil.bean2json(mAirListBeanString));
		getHttpString(view, ConfigInterFace.Service + strUrl, sign, listener);
	}

	/**
	 * 保存叫车地址配置
	 * @param values
	 * @param listener
	 */
	public void addAddressConfig(String values,CommonResponseLogoListener listener,CarAddAddressConfigRequest beanString){
		String getStrUrl="/car/caocao/addAddressConfig";
		getCommonPar(view);
		token = SharedPreferencesUtils.getUserLogoData(view, "token");
		// Must come after the token assignment above, because setCommonParament copies the token
		// field into the bean.
		setCommonParament(beanString);
		sign=getStrUrl+ JsonUtil.bean2jsonnew(beanString);
		sign=MD5.toMD5String(getStrUrl+JsonUtil.bean2jsonnew(beanString));
		// The bean is only serialized into the signature; postHttpString gets the caller's values
		// string as the body, not the bean.
		postHttpString(view, ConfigInterFace.Service+getStrUrl,sign,listener,values);
	}

	/**
	 * Writes the shared request fields into the caller's bean in place, so the caller's object is
	 * changed.
	 */
	private void setCommonParament(CarAddAddressConfigRequest beanString){
		beanString.setToken(token);
		beanString.setTs(nowTimeStr);
		beanString.setAppId(DataBinding.getUUid(view));
		beanString.setAppType("1");
		beanString.setAppVersion(VersionName);
	}

	/**
	 * 用车页面获取接送机配置地址信息
	 *
	 */
	public  void getOrderCarAddressConfig(CommonResponseLogoListener listener){
		String strUrl="/car/caocao/getOrderCarAddressConfig";
		getCommonPar(view);
		token = SharedPreferencesUtils.getUserLogoData(view, "token");
		AirListBeanString mAirListBeanString = new AirListBeanString(
				DataBinding.getUUid(view), "1", VersionName, token, nowTimeStr);
		sign = strUrl + JsonUtil.bean2json(mAirListBeanString);
		sign = MD5.toMD5String(strUrl + JsonUtil.bean2json(mAirListBeanString));
		getHttpString(view, ConfigInterFace.Service + strUrl, sign, listener);
	}

	/**
	 * 约车页面获取用户常用的地址
	 * @param values
	 * @param listener
	 * @param beanString
	 */
	public void getUsualAddress(String values,CommonResponseLogoListener listener,CarUsualAddressBean beanString){
		String getStrUrl="/car/caocao/getUsualAddress";
		getCommonPar(view);
		token = SharedPreferencesUtils.getUserLogoData(view, "token");
		// Same order as addAddressConfig: token first, then setCommon, then the JSON that is
		// signed.
		setCommon(beanString);
		sign=getStrUrl+ JsonUtil.bean2jsonnew(beanString);
		sign=MD5.toMD5String(getStrUrl+JsonUtil.bean2jsonnew(beanString));
		postHttpString(view, ConfigInterFace.Service+getStrUrl,sign,listener,values);
	}

	private void setCommon(CarUsualAddressBean beanString){
		beanString.setToken(token);
		beanString.setTs(nowTimeStr);
		beanString.setAppId(DataBinding.getUUid(view));
		beanString.setAppType("1");
		beanString.setAppVersion(VersionName);
	}


}
