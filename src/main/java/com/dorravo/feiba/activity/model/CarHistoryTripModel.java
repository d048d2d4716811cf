/*
 * Loads the user's past car trips page by page and the detail of one chosen order. Each is a
 * signed GET whose MD5 covers the path plus a bean of device id, app type "1", version, stored
 * token and timestamp.
 */
package com.dorravo.feiba.activity.model;

import com.dorravo.feiba.activity.CarHistoryTripActivity;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class CarHistoryTripModel extends BaseModle{
	private CarHistoryTripActivity  view;
	String sign="";
	String token="";
	public CarHistoryTripModel(CarHistoryTripActivity act){
		this.view=act;
	}

	public  void getRouteList(CommonResponseLogoListener listener,int page,int rows){
		// Paging values go into the path and so into the signature; page 2 with 10 rows signs and
		// requests "/car/caocao/carRouteList/2/10". Neither value is range-checked here.
		String strUrl="/car/caocao/carRouteList/"+page+"/"+rows;
		getCommonPar(view);
		token = SharedPreferencesUtils.getUserLogoData(view, "token");
		AirListBeanString mAirListBeanString = new AirListBeanString(
				DataBinding.getUUid(view), "1", VersionName, token, nowTimeStr);
		sign = strUrl + JsonUtil.bean2json(mAirListBeanString);
		sign = MD5.toMD5String(strUrl + JsonUtil.bean2json(mAirListBeanString));
		getHttpString(view, ConfigInterFace.Service + strUrl, sign, listener);
	}

	public  void orderDetail(CommonResponseLogoListener listener,String orderId){
		// Same endpoint and signing steps as CarFourthModel.orderDetail.
		String strUrl="/car/caocao/order/detail/"+orderId;
		getCommonPar(view);
		token = SharedPreferencesUtils.getUserLogoData(view, "token");
		AirListBeanString mAirListBeanString = new AirListBeanString(
				DataBinding.getUUid(view), "1", VersionName, token, nowTimeStr);
		sign = strUrl + JsonUtil.bean2json(mAirListBeanString);
		sign = MD5.toMD5String(strUrl + JsonUtil.bean2json(mAirListBeanString));
		getHttpString(view, ConfigInterFace.Service + strUrl, sign, listener);
	}
}
