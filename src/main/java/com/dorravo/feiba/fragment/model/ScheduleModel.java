/*
 * Fetches the user's trip list one page at a time by signed GET, in two URL styles. getMyTrip puts
 * page, rows and tripType in the path, while getMyNewTrip sends them as query parameters. Both
 * read the token from preferences and sign the full path with the common client bean.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.ScheduleFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class ScheduleModel extends BaseModle {

	private ScheduleFragment view;

	public ScheduleModel(ScheduleFragment view) {
		this.view = view;
	}

	/**
	 * These hold the last request's values; each call overwrites them.
	 */
	String sign = "";
	String token = "";

	public void getMyTrip(CommonResponseLogoListener li, int page, int rows, String tripType) {
		String getStrUrl = "/user/route/trip/" + page + "/" + rows + "/" + tripType;
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
		AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1",
				VersionName, token, nowTimeStr);
		sign = getStrUrl + JsonUtil.bean2json(mAirListBeanString);
		sign = MD5.toMD5String(getStrUrl + JsonUtil.bean2json(mAirListBeanString));
		getHttpString(view.mContext,ConfigInterFace.Service + getStrUrl, sign, li);

	}
	public void getMyNewTrip(CommonResponseLogoListener li, int page, int rows, String tripType) {
		// The query string is part of the signed text: page 1, rows 20 and tripType 0 sign
		// /user/route/trip?page=1&rows=20&tripType=0 followed by the bean JSON.
		String getStrUrl = "/user/route/trip?page=" + page + "&rows=" + rows + "&tripType=" + tripType;
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
		AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1",
				VersionName, token, nowTimeStr);
		sign = getStrUrl + JsonUtil.bean2json(mAirListBeanString);
		sign = MD5.toMD5String(getStrUrl + JsonUtil.bean2json(mAirListBeanString));
		getHttpString(view.mContext,ConfigInterFace.Service + getStrUrl, sign, li);
	}

}
