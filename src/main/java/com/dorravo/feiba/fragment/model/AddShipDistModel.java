/*
 * Fetches the district list and adds or edits a user address, using the inherited BaseModle GET,
 * POST and PUT helpers. Every method first reads the stored token into a field, then builds or
 * stamps a request bean. It signs the request path followed by the bean's JSON with MD5 and passes
 * that signature and the listener to the helper.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.AddShipDistFrament;
import com.dorravo.feiba.fragment.model.bean.AddressBeanSignString;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class AddShipDistModel extends BaseModle {

	private AddShipDistFrament view;
	String sign = "";
	String token = "";

	public AddShipDistModel(AddShipDistFrament view) {
		this.view = view;
	}

	/**
	 * 取地址
	 *
	 * @param li
	 */
	public void getDistrict(CommonResponseLogoListener li) {
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
		// The district request carries only the common fields, so the signed JSON comes from a
		// fresh AirListBeanString rather than from caller data.
		AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
		sign = "/app/district" + JsonUtil.bean2json(mAirListBeanString);
		sign = MD5.toMD5String("/app/district" + JsonUtil.bean2json(mAirListBeanString));
		getHttpString(view.mContext, ConfigInterFace.Service + "/app/district", sign, li);
	}

	/**
	 * 新增地址
	 *
	 * @param li
	 */
	public void addAddress(String values, CommonResponseLogoListener li, AddressBeanSignString setAddressBean) {
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
		// Stamping must come before bean2jsonnew so that the signed JSON includes the token and
		// timestamp read just above.
		setCommonParament(setAddressBean);
		sign = "/user/address" + JsonUtil.bean2jsonnew(setAddressBean);
		sign = MD5.toMD5String("/user/address" + JsonUtil.bean2jsonnew(setAddressBean));
		postHttpString(view.mContext, ConfigInterFace.Service + "/user/address", sign, li, values);

	}


	private void setCommonParament(AddressBeanSignString beanString) {
		beanString.setToken(token);
		beanString.setTs(nowTimeStr);
		beanString.setAppId(DataBinding.getUUid(view.mContext));
		beanString.setAppType("1");
		beanString.setAppVersion(VersionName);
	}

	/**
	 * 修改地址
	 *
	 * @param li
	 */
	public void upodateAddress(String values, CommonResponseLogoListener li, AddressBeanSignString setAddressBean, String addressId) {
		// The address id becomes part of both the URL and the signed string, and the request is
		// sent with PUT rather than POST.
		String getStrUrl = "/user/address/" + addressId;
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
		setCommonParament(setAddressBean);
		sign = getStrUrl + JsonUtil.bean2jsonnew(setAddressBean);
		sign = MD5.toMD5String(getStrUrl + JsonUtil.bean2jsonnew(setAddressBean));
		putHttpString(view.mContext, ConfigInterFace.Service + getStrUrl, sign, li, values);
	}
}
