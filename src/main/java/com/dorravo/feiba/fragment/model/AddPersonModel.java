/*
 * Sends the passenger add and edit requests and the ID card recognition request through the
 * inherited BaseModle HTTP helpers. Each public method reads the stored token, stamps the common
 * app fields onto the request bean, and signs the path plus the bean's JSON with MD5. It then
 * passes the signature, the listener and the caller's values string to the helper.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.dialog.model.bean.AddPersonResponse;
import com.dorravo.feiba.fragment.AddPersonFragment;
import com.dorravo.feiba.fragment.model.bean.PassengerBeanPostString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class AddPersonModel extends BaseModle {

	private AddPersonFragment view;
	String sign = "";
	String token = "";

	public AddPersonModel(AddPersonFragment view) {
		this.view = view;
	}


	/**
	 * 修改
	 *
	 * @param li
	 */
	public void upodateConstant(String values, CommonResponseLogoListener li, PassengerBeanPostString beanString, String passengerId) {
		// The passenger id is part of the signed path, so the signature differs for each passenger
		// edited, and the request is sent with PUT.
		String getStrUrl = "/user/passenger/" + passengerId;
		getCommonPar(view.mContext);
		// The token field must be read before setCommonParament copies it into the bean. The bean
		// is serialized for the signature only after the token and timestamp are set, so both are
		// covered by the MD5.
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
		setCommonParament(beanString);
		sign = getStrUrl + JsonUtil.bean2jsonnew(beanString);
		sign = MD5.toMD5String(getStrUrl + JsonUtil.bean2jsonnew(beanString));
		putHttpString(view.mContext, ConfigInterFace.Service + getStrUrl, sign, li, values);
	}

	/**
	 * 身份证识别
	 *
	 * @param li
	 */

	public void getIdcard(String values, CommonResponseLogoListener li, AddPersonResponse requestBean) {
		String getstr = "/user/idcard";
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
		setCommon(requestBean);
		sign = getstr + JsonUtil.bean2jsonnew(requestBean);
		sign = MD5.toMD5String(getstr + JsonUtil.bean2jsonnew(requestBean));
		postHttpString(view.mContext, ConfigInterFace.Service + getstr, sign, li, values);
	}

	public void AddConstant(String values, CommonResponseLogoListener li, PassengerBeanPostString beanString) {
		String getStrUrl = "/user/passenger";
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
		setCommonParament(beanString);
		sign = getStrUrl + JsonUtil.bean2jsonnew(beanString);
		sign = MD5.toMD5String(getStrUrl + JsonUtil.bean2jsonnew(beanString));
		postHttpString(view.mContext, ConfigInterFace.Service + getStrUrl, sign, li, values);
	}

	/**
	 * setCommonParament and setCommon set the same five fields, with the app type fixed at "1", on
	 * the two request bean types.
	 */
	private void setCommonParament(PassengerBeanPostString beanString) {
		beanString.setToken(token);
		beanString.setTs(nowTimeStr);
		beanString.setAppId(DataBinding.getUUid(view.mContext));
		beanString.setAppType("1");
		beanString.setAppVersion(VersionName);
	}

	private void setCommon(AddPersonResponse bean) {
		bean.setToken(token);
		bean.setTs(nowTimeStr);
		bean.setAppId(DataBinding.getUUid(view.mContext));
		bean.setAppType("1");
		bean.setAppVersion(VersionName);
	}

}
