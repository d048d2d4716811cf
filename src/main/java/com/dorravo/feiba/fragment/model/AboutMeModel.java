/*
 * Builds the signed GET request for /app/version and sends it through the inherited BaseModle
 * helper, reporting the reply to the caller's listener.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.AboutMeFrament;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class AboutMeModel extends BaseModle {

	public AboutMeFrament view;
	String sign = "";
	String token = "";

	public AboutMeModel(AboutMeFrament view) {
		this.view = view;
	}


	/**
	 * 版本更新
	 *
	 * @param li
	 */
	public void getUpdate(CommonResponseLogoListener li) {
		// getCommonPar is called before VersionName and nowTimeStr are read into the request bean.
		// The signature is the MD5 of the path followed by that bean's JSON, so any change to a
		// field changes it.
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
		AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
		sign = "/app/version" + JsonUtil.bean2json(mAirListBeanString);
		sign = MD5.toMD5String("/app/version" + JsonUtil.bean2json(mAirListBeanString));
		getHttpString(view.mContext, ConfigInterFace.Service + "/app/version", sign, li);
	}

}
