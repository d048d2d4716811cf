/*
 * Issues signed requests for the login screen: posting a login to "/auth/login" and fetching the
 * city list and the app version. Each call runs getCommonPar first, puts app id, app type "1",
 * version and timestamp into a bean, and signs with MD5 of the URL path followed by that bean's
 * JSON. The token is the field inherited from BaseModle, since this class declares none. Login
 * reads no token, while the two GET calls read the stored one first.
 */
package com.dorravo.feiba.activity.model;

import com.dorravo.feiba.activity.LoginActivity;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.PostLogin;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class LoginModel extends BaseModle {
    String sign = "";
    public LoginActivity view;

    public LoginModel(LoginActivity view) {
        this.view = view;
    }

    /**
     * The caller's PostLogin is changed in place before it is serialized, so the values set here
     * go into the sign.
     */
    public void loginToServer(String values, CommonResponseLogoListener li, PostLogin mPostLogin) {
        getCommonPar(view);
        // Must run after getCommonPar, since it copies nowTimeStr and VersionName.
        setCommonParament(mPostLogin);
        String strUrl = "/auth/login";
        String info = JsonUtil.bean2jsonnew(mPostLogin);
        sign = strUrl + info;
        sign = MD5.toMD5String(strUrl + JsonUtil.bean2jsonnew(mPostLogin));
        postHttpString(view, ConfigInterFace.Service + strUrl, sign, li, values);
    }

    /**
     * The common bean is used only to compute the sign; getHttpString receives just the full URL,
     * the sign and the listener.
     */
    public void getList(CommonResponseLogoListener li) {
        String strUrl = "/app/city";
        getCommonPar(view);
        token = SharedPreferencesUtils.getUserLogoData(view, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view), "1", VersionName, token, nowTimeStr);
        String info = JsonUtil.bean2json(mAirListBeanString);
        sign = strUrl + info;
        sign = MD5.toMD5String(strUrl + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view, ConfigInterFace.Service + strUrl, sign, li);
    }

    /**
     * Same flow as getList, with a different path.
     */
    public void getUpdate(CommonResponseLogoListener li) {
        String strUrl = "/app/version";
        getCommonPar(view);
        token = SharedPreferencesUtils.getUserLogoData(view, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view), "1", VersionName, token, nowTimeStr);
        String info = JsonUtil.bean2json(mAirListBeanString);
        sign = strUrl + info;
        sign = MD5.toMD5String(strUrl + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view, ConfigInterFace.Service + strUrl, sign, li);
    }

    /**
     * Sets no token, so the login sign covers only these fields and whatever the caller put into
     * PostLogin.
     */
    private void setCommonParament(PostLogin beanString) {
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view));
        beanString.setAppType("1");
        beanString.setAppVersion(VersionName);
    }
}
