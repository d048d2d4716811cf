/*
 * Serves the main car booking screen with signed requests: the city list, a user's travel policy,
 * whether an unfinished order exists, a city's airports, nearby drivers and flight dynamic info.
 * GET calls sign the path plus a freshly built AirListBeanString. POST calls first stamp the
 * shared fields into the caller's request bean through a matching private helper, then sign the
 * path plus that bean's JSON. In both cases getCommonPar runs first and the token is reloaded from
 * preferences before any bean is filled, because the helpers read the token field.
 */
package com.dorravo.feiba.activity.model;

import com.dorravo.feiba.activity.CarActivity;
import com.dorravo.feiba.activity.model.bean.CarQueryNearByDriverParams;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicInfoRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class CarModel extends BaseModle{
	private CarActivity  view;
	String sign="";
	String token="";


	public CarModel(CarActivity act){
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
		sign = MD5.toMD5String(strUrl + JsonUtil.bean2json(mAirListBeanString));
		getHttpString(view, ConfigInterFace.Service + strUrl, sign, listener);
	}
	/**
	 * 差旅标准政策
	 * @param listener
	 * @param userId
	 */
	public void getCarPolicyDetail(CommonResponseLogoListener listener,String userId){
		String strUrl="/passenger/policy/getCarPolicyDetail/"+userId;
		getCommonPar(view);
		token = SharedPreferencesUtils.getUserLogoData(view, "token");
		AirListBeanString mAirListBeanString = new AirListBeanString(
				DataBinding.getUUid(view), "1", VersionName, token, nowTimeStr);
		sign = strUrl + JsonUtil.bean2json(mAirListBeanString);
		sign = MD5.toMD5String(strUrl + JsonUtil.bean2json(mAirListBeanString));
		getHttpString(view, ConfigInterFace.Service + strUrl, sign, listener);
	}

	/**
	 * 判断是否有未处理完的订单
	 * @param listener
	 *
	 */
	public  void isExist(CommonResponseLogoListener listener){
		// Takes no arguments beyond the listener, so the signature depends only on the common
		// fields.
		String strUrl="/car/caocao/order/isExist";
		getCommonPar(view);
		token = SharedPreferencesUtils.getUserLogoData(view, "token");
		AirListBeanString mAirListBeanString = new AirListBeanString(
				DataBinding.getUUid(view), "1", VersionName, token, nowTimeStr);
		sign = strUrl + JsonUtil.bean2json(mAirListBeanString);
		sign = MD5.toMD5String(strUrl + JsonUtil.bean2json(mAirListBeanString));
		getHttpString(view, ConfigInterFace.Service + strUrl, sign, listener);
	}

	/**
	 * 查询出发城市的机场
	 *
	 */
	public  void getAirPort(CommonResponseLogoListener listener,String cityName){
		// cityName is appended without encoding, and the digest covers that same raw text.
		String strUrl="/car/caocao/getAirports/"+cityName;
		getCommonPar(view);
		token = SharedPreferencesUtils.getUserLogoData(view, "token");
		AirListBeanString mAirListBeanString = new AirListBeanString(
				DataBinding.getUUid(view), "1", VersionName, token, nowTimeStr);
		sign = strUrl + JsonUtil.bean2json(mAirListBeanString);
		sign = MD5.toMD5String(strUrl + JsonUtil.bean2json(mAirListBeanString));
		getHttpString(view, ConfigInterFace.Service + strUrl, sign, listener);
	}

	/**
	 * 获取周边车辆
	 * @param values
	 * @param listener
	 * @param requset
     */
	public void queryNearByDriver(String values, CommonResponseLogoListener listener, CarQueryNearByDriverParams requset){
		String getStrUrl="/car/caocao/queryNearByDriver";
		getCommonPar(view);
		token = SharedPreferencesUtils.getUserLogoData(view, "token");
		// The token must already be assigned here, because setCommon copies the field instead of
		// reading preferences.
		setCommon(requset);
		sign=getStrUrl+ JsonUtil.bean2jsonnew(requset);
		sign=MD5.toMD5String(getStrUrl+JsonUtil.bean2jsonnew(requset));
		// Only the digest of requset goes with the call; the POST body is the values string from
		// the caller.
		postHttpString(view, ConfigInterFace.Service+getStrUrl,sign,listener,values);
	}
	/**
	 * 获取航班信息详情
	 * @param PostString
	 * @param listener
	 */
	public void postDynamicList(String  PostString,CommonResponseLogoListener listener,
								FlightDynamicInfoRequest flightDynamicInfoRequest){
		String getStrUrl="/flight/dynamic/list";
		getCommonPar(view);
		token = SharedPreferencesUtils.getUserLogoData(view, "token");
		setCommonParament(flightDynamicInfoRequest);
		sign=getStrUrl+ JsonUtil.bean2jsonnew(flightDynamicInfoRequest);
		sign=MD5.toMD5String(getStrUrl+JsonUtil.bean2jsonnew(flightDynamicInfoRequest));
		// The URL repeats the path as a literal instead of using getStrUrl; the two must stay
		// identical or the signed path and the requested path diverge.
		postHttpString(view, ConfigInterFace.Service+"/flight/dynamic/list",sign,listener,PostString);
	}

	/**
	 * One helper per bean type; each writes the same five fields: token, timestamp, device id, app
	 * type "1" and version.
	 */
	private void setCommon(CarQueryNearByDriverParams beanString){
		beanString.setToken(token);
		beanString.setTs(nowTimeStr);
		beanString.setAppId(DataBinding.getUUid(view));
		beanString.setAppType("1");
		beanString.setAppVersion(VersionName);
	}

	private void setCommonParament(FlightDynamicInfoRequest beanString){
		beanString.setToken(token);
		beanString.setTs(nowTimeStr);
		beanString.setAppId(DataBinding.getUUid(view));
		beanString.setAppType("1");
		beanString.setAppVersion(VersionName);
	}

}
