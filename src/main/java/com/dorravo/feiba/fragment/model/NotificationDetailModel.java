/*
 * Fetches one page of the user's messages of a given type with a signed GET, hashing the path with
 * its page, rows and type segments plus the common parameter bean's JSON.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.NotificationDetailFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class NotificationDetailModel extends BaseModle {
    public NotificationDetailFragment view;
    public String sign = "";
    public String token = "";

    public NotificationDetailModel(NotificationDetailFragment view) {
        this.view = view;
    }

    public void getMessageList(CommonResponseLogoListener li, int page, int rows, String type) {
        // Page, rows and type become path segments; for example, page 2, rows 10 and type "1" give
        // "/user/message/list/2/10/1". The URL below rebuilds the same string instead of reusing
        // it, so edits must touch both.
        String getstr = "/user/message/list/" + page + "/" + rows + "/" + type;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");

        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = getstr + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/user/message/list/" + page + "/" + rows + "/" + type, sign, li);
    }
}
