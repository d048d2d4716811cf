/*
 * Requests the country list with a signed GET. The request path plus the JSON of a bean holding
 * the device id, app type "1", app version, stored token and timestamp is MD5-hashed and passed
 * with the listener to getHttpString.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.CountryFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class CountryModel extends BaseModle {
	private String sign = "";
	private CountryFragment view;
	private String token = "";

	public CountryModel(CountryFragment mvpView) {
		this.view = mvpView;
	}



	// 请求数据list
	public void getList(CommonResponseLogoListener li) {
		String URL = "/app/country";
		// getCommonPar runs before the bean is built, and the bean reads the inherited VersionName
		// and nowTimeStr.
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
		AirListBeanString mAirListBeanString  = new AirListBeanString(DataBinding.getUUid(view.mContext),"1",VersionName,token, nowTimeStr);
		sign = URL + JsonUtil.bean2json(mAirListBeanString);
		sign = MD5.toMD5String(URL + JsonUtil.bean2json(mAirListBeanString));
		getHttpString(view.mContext, ConfigInterFace.Service+URL, sign, li);

	}
}
