/*
 * Fetches the message count for the fragment's user with a signed GET. It reads the saved login
 * token, builds the common parameter bean, hashes the endpoint path plus that bean's JSON with
 * MD5, and passes the URL, the hash and the listener to the inherited GET helper.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.MessageCenterFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class MessageCenterModel extends BaseModle {
    public MessageCenterFragment view;
    public String sign = "";
    public String token = "";

    public MessageCenterModel(MessageCenterFragment view) {
        this.view = view;
    }

    public void getList(CommonResponseLogoListener li) {
        String getstr = "/user/message/num";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");

        // Holds the device id, app type "1", version, token and timestamp; its JSON is part of the
        // hashed text, so any change to these values changes the signature.
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = getstr + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/user/message/num", sign, li);
    }
}
