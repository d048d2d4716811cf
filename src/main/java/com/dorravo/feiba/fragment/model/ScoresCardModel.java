/*
 * Fetches a passenger's card record for one airline by signed GET. It puts the airline code, ID
 * card type and ID card number into the path and signs that path with the common client bean.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.ScoreCardFrament;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class ScoresCardModel extends BaseModle {
	private ScoreCardFrament view;

	public ScoresCardModel(ScoreCardFrament view) {
		this.view = view;
	}

	/**
	 * Overwritten on each call.
	 */
	String sign = "";
	String token = "";

	public void listScores(CommonResponseLogoListener li,String  airlineCode,String  idCardType,String  idCardCode) {
		// The ID card number becomes a path segment and part of the MD5 input, so every character
		// in it is signed exactly as given.
		String getStrUrl = "/passenger/card/" + airlineCode + "/" + idCardType + "/" + idCardCode;
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
		AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1",
				VersionName, token, nowTimeStr);
		sign = getStrUrl + JsonUtil.bean2json(mAirListBeanString);
		sign = MD5.toMD5String(getStrUrl + JsonUtil.bean2json(mAirListBeanString));
		getHttpString(view.mContext,ConfigInterFace.Service + getStrUrl, sign, li);
	}

}
