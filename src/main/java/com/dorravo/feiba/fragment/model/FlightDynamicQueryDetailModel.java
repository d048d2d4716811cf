/*
 * Issues four signed GET requests about a flight's dynamic status: its details, following it,
 * unfollowing it, and the low fares between two city codes on a date. Each method calls
 * getCommonPar, loads the saved token and builds an AirListBeanString of device id, app type "1",
 * version, token and timestamp. It then sends the MD5 of the path plus that bean's JSON as the
 * sign. The public sign and token fields hold only the values from the latest call.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.FlightDynamicQueryDetailFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class FlightDynamicQueryDetailModel extends BaseModle {

	public FlightDynamicQueryDetailFragment view;
	public String sign = "";
	public String token = "";
	

	public FlightDynamicQueryDetailModel(FlightDynamicQueryDetailFragment mvpBaseView) {
		this.view = mvpBaseView;
	}
	
	//航班动态详情
	public void getDetails(CommonResponseLogoListener li,String dynamicId){
        // dynamicId is placed in the path, so it is part of the signed string; for id 88 the
        // signed path is /flight/dynamic/info/88.
        String getStrUrl = "/flight/dynamic/info/"+dynamicId;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext),"1",VersionName,token, nowTimeStr);
        sign = getStrUrl + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getStrUrl + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service+"/flight/dynamic/info/"+dynamicId, sign, li);
    }

    //航班关注
	public void getFocus(CommonResponseLogoListener li,String dynamicId){
        String getstr = "/add/flight/dynamic/focus/"+dynamicId;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext),"1",VersionName,token, nowTimeStr);
        sign = getstr + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service+"/add/flight/dynamic/focus/"+dynamicId, sign, li);

    }

    //取消关注
    public void getCancle(CommonResponseLogoListener li,String dynamicId){
        // Follows the same steps as getFocus but uses the cancel path, so the sign differs only by
        // that path.
        String getstr = "/cancel/flight/dynamic/focus/"+dynamicId;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext),"1",VersionName,token, nowTimeStr);
        sign = getstr + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service+"/cancel/flight/dynamic/focus/"+dynamicId, sign, li);

    }

    //按城市代码查询航班低价
    public void getFlightTicket(CommonResponseLogoListener li,String flightDate,String fromCityCode,String toCityCode){
        String getstr = "/flight/ticket/low/price/bycode";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext),"1",VersionName,token, nowTimeStr);
        sign = getstr + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
        // Only the path is signed. The query string with flightDate, fromCityCode and toCityCode
        // is appended afterwards, so it is not covered by the sign.
        getHttpString(view.mContext, ConfigInterFace.Service+getstr+"?flightDate="+flightDate+"&fromCityCode="+fromCityCode+"&toCityCode="+toCityCode, sign, li);
    }
}
