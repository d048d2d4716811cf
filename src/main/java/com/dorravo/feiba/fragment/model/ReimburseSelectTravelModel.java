/*
 * Requests one page of reimbursable travel approval records. It builds the path from page and
 * rows, signs it together with the common client fields, and hands the signed GET to the inherited
 * getHttpString, whose listener receives the reply.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.ReimburseSelectTravelFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class ReimburseSelectTravelModel extends BaseModle {
	private ReimburseSelectTravelFragment view;

	/**
	 * Both fields keep the values of the most recent request and are overwritten on every call.
	 */
	private String sign = "";
	private String token = "";

	public ReimburseSelectTravelModel(ReimburseSelectTravelFragment view) {
		this.view = view;
	}

	/************************ 差旅单列表 ********************************/
	public void getTravelApprovalList(CommonResponseLogoListener li, int page, int rows) {
		// With page 2 and rows 10 the signed path is /corp/reimbursable/travel/approval/list/2/10;
		// the host from ConfigInterFace.Service goes only into the requested URL, not into the
		// signed text.
		String getStr = "/corp/reimbursable/travel/approval/list/" + page + "/" + rows;
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
		AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1",
				VersionName, token, nowTimeStr);
		sign = getStr + JsonUtil.bean2json(mAirListBeanString);
		// The MD5 input is the path followed by the bean's JSON, so the path signed here must
		// match the one requested exactly.
		sign = MD5.toMD5String(getStr + JsonUtil.bean2json(mAirListBeanString));
		getHttpString(view.mContext, ConfigInterFace.Service + getStr, sign, li);
	}
}
