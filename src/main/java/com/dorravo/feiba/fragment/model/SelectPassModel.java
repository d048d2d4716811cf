/*
 * Posts a passenger order to the path held in the fragment's policyUrl. The request is signed with
 * the MD5 of that path plus the JSON of a PolicCheckSignString built from the device id,
 * VersionName, nowTimeStr and the stored token, and values is sent as the body.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.SelectPassengerFrament;
import com.dorravo.feiba.fragment.model.bean.PolicCheckSignString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class SelectPassModel extends BaseModle {

    private SelectPassengerFrament view;

    public SelectPassModel(SelectPassengerFrament view) {
        this.view = view;
    }

    String sign = "";
    String token = "";

    public void AddOrderFlight(String values, CommonResponseLogoListener li) {
        String getStrUrl = view.policyUrl;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // The argument order differs from AirListBeanString: VersionName comes before "1",
        // followed by two empty strings. The arguments must follow this constructor's own
        // parameter order.
        PolicCheckSignString MBaseBean = new PolicCheckSignString(DataBinding.getUUid(view.mContext), VersionName, "1", "", "", nowTimeStr, token);
        sign = getStrUrl + JsonUtil.bean2json(MBaseBean);
        sign = MD5.toMD5String(getStrUrl + JsonUtil.bean2json(MBaseBean));
        postHttpString(view.mContext, ConfigInterFace.Service + getStrUrl, sign, li, values);
    }


}
