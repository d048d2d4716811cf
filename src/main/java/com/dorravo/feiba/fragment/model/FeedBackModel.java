/*
 * Posts user feedback to /sys/feedback. It first stamps the token, timestamp, device id, app type
 * "1" and version into the caller's FeedBackPostString, then signs the path plus that bean's JSON
 * with MD5.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.FeedBackFrament;
import com.dorravo.feiba.fragment.model.bean.FeedBackPostString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class FeedBackModel extends BaseModle {
    private FeedBackFrament view;
    String sign = "";
    String token = "";
    public FeedBackModel(FeedBackFrament mvp) {
        this.view = mvp;
    }
    public void feedBackPost(String values, CommonResponseLogoListener li, FeedBackPostString beanString){
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        // Runs after the token read above, since it copies that field. The stamped fields must be
        // in place before the bean is serialised for the sign.
        setCommonParament(beanString);
        sign = "/sys/feedback" + JsonUtil.bean2jsonnew(beanString);
        sign = MD5.toMD5String("/sys/feedback" + JsonUtil.bean2jsonnew(beanString));
        postHttpString(view.mContext, ConfigInterFace.Service+"/sys/feedback", sign, li,values);
    }


    /**
     * Changes the caller's bean in place; appType is always set to "1" here.
     */
    private void setCommonParament(FeedBackPostString beanString) {
        beanString.setToken(token);
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view.mContext));
        beanString.setAppType("1");
        beanString.setAppVersion(VersionName);
    }
}
