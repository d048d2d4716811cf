/*
 * Fetches one page of international flight applications with a signed GET whose signature is the
 * MD5 of the path plus a common-parameter JSON.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.InternationOrderListFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class InternationOrderListModel extends BaseModle {

    public String sign = "";
    public String token = "";

    public InternationOrderListFragment view;

    public InternationOrderListModel(InternationOrderListFragment view) {
        this.view = view;
    }

    /**
     * description:国际机票订单列表
     */
    public void getList(CommonResponseLogoListener li, int page, int rows) {

        // page and rows become path segments: page 2 with 10 rows gives
        // "/flight/intl/apply/list/2/10", and that exact string is signed.
        String getstr = "/flight/intl/apply/list/" + page + "/" + rows;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(
                DataBinding.getUUid(view.mContext), "1",
                VersionName, token, nowTimeStr);
        sign = getstr + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
        // The URL rebuilds the same path from page and rows instead of reusing getstr, so any
        // change to the path must be made in both places.
        getHttpString(view.mContext, ConfigInterFace.Service + "/flight/intl/apply/list/" + page + "/" + rows, sign,
                li);
    }
}
