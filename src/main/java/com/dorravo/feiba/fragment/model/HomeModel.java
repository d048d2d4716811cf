/*
 * Issues the home screen's signed requests: session refresh, unfinished ride order, event user
 * count, corporate events, trip list and message count, plus a POST that uploads the device token.
 * The GET calls sign the MD5 of the path followed by the JSON of an AirListBeanString holding the
 * device id, app type "1", VersionName, token and nowTimeStr. The POST instead copies those same
 * five values into the DeviceToken bean through setCommon and signs that bean's JSON. Every method
 * calls getCommonPar first and then refreshes the shared token field from preferences.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.application.bean.DeviceToken;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.HomeFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class HomeModel extends BaseModle {

    /**
     * Holds the last computed sign; each method overwrites it before its request, so it only
     * matches the call that set it.
     */
    String sign = "";
    /**
     * Refreshed from the "token" preference at the start of every method; setCommon reads this
     * field, so it must be set before setCommon runs.
     */
    String token = "";
    public HomeFragment view;

    public HomeModel(HomeFragment view) {
        this.view = view;
    }

    public void sessionUpdate(CommonResponseLogoListener li) {
        // Holds the full URL; the signed path is the bare "/auth/refresh/session" literal below,
        // so the two must stay in step.
        String getUrl = ConfigInterFace.Service + "/auth/refresh/session";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // 记录接口加密参数的bean对象
        AirListBeanString mAirListBeanString = new AirListBeanString(
                DataBinding.getUUid(view.mContext), "1",
                VersionName, token, nowTimeStr);
        // 将http地址和拼装头上Json各部分拼起来进行加密（sign）
        sign = "/auth/refresh/session"
                + JsonUtil.bean2json(mAirListBeanString);

        // The signed text is "/auth/refresh/session" plus the bean JSON, without the service
        // prefix.
        sign = MD5.toMD5String("/auth/refresh/session"
                + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, getUrl, sign, li);
    }

    public void getDiDiOrder(CommonResponseLogoListener li) {
        // 加密用的http地址
        String getUrl = "/didi/order/unfinished";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // 记录接口加密参数的bean对象
        AirListBeanString mAirListBeanString = new AirListBeanString(
                DataBinding.getUUid(view.mContext), "1",
                VersionName, token, nowTimeStr);
        sign = getUrl
                + JsonUtil.bean2json(mAirListBeanString);

        sign = MD5.toMD5String(getUrl
                + JsonUtil.bean2json(mAirListBeanString));

        getHttpString(view.mContext, ConfigInterFace.Service + "/didi/order/unfinished", sign, li);
    }

    public void getEventUserCount(CommonResponseLogoListener li, String eventId) {
        // 加密用的http地址
        String getUrl = "/event/user/count/" + eventId;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // 记录接口加密参数的bean对象
        AirListBeanString mAirListBeanString = new AirListBeanString(
                DataBinding.getUUid(view.mContext), "1",
                VersionName, token, nowTimeStr);
        sign = getUrl
                + JsonUtil.bean2json(mAirListBeanString);

        sign = MD5.toMD5String(getUrl
                + JsonUtil.bean2json(mAirListBeanString));

        // For eventId "7", both the signed path and the requested path end in
        // "/event/user/count/7".
        getHttpString(view.mContext, ConfigInterFace.Service + "/event/user/count/" + eventId, sign, li);
    }

    //新的获取重大事件接口

    public void getCorpEvents(CommonResponseLogoListener li) {
        getCommonPar(view.mContext);
        // 加密用的http地址
        String url = "/marketEvent/getCorpEvents";
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // 记录接口加密参数的bean对象
        AirListBeanString mAirListBeanString = new AirListBeanString(
                DataBinding.getUUid(view.mContext), "1",
                VersionName, token, nowTimeStr);
        sign = url
                + JsonUtil.bean2json(mAirListBeanString);

        sign = MD5.toMD5String(url
                + JsonUtil.bean2json(mAirListBeanString));

        getHttpString(view.mContext, ConfigInterFace.Service + "/marketEvent/getCorpEvents", sign, li);
    }


    //上传设备token
    public void getListData(String values, CommonResponseLogoListener li, DeviceToken requestBean) {
        String getStrUrl = ConfigInterFace.Service + "/auth/devicetoken";

        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");

        // Writes the token, timestamp, device id, app type and version into the caller's
        // requestBean in place. This must happen before the JSON is taken for the sign.
        setCommon(requestBean);

        sign = "/auth/devicetoken"
                + JsonUtil.bean2jsonnew(requestBean);

        sign = MD5.toMD5String("/auth/devicetoken"
                + JsonUtil.bean2jsonnew(requestBean));

        // The body sent is the caller's values string, while the sign covers requestBean's JSON,
        // so these are separate inputs.
        postHttpString(view.mContext, getStrUrl, sign, li, values);
    }

    //获取我的旅行信息
    public void getMyNewTrip(CommonResponseLogoListener li, int page, int rows, String tripType) {
        // The query is part of the signed path. Page 1, rows 10 and tripType "A" give
        // "/user/route/trip?page=1&rows=10&tripType=A", which is both signed and appended to the
        // service URL.
        String getStrUrl = "/user/route/trip?page=" + page + "&rows=" + rows + "&tripType=" + tripType;

        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // 记录接口加密参数的bean对象
        AirListBeanString mAirListBeanString = new AirListBeanString(
                DataBinding.getUUid(view.mContext), "1",
                VersionName, token, nowTimeStr);
        // 将http地址和拼装头上Json各部分拼起来进行加密（sign）
        sign = getStrUrl
                + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getStrUrl
                + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + getStrUrl, sign, li);
    }


    public void getList(CommonResponseLogoListener li) {
        String getstr = "/user/message/num";

        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // 记录接口加密参数的bean对象
        AirListBeanString mAirListBeanString = new AirListBeanString(
                DataBinding.getUUid(view.mContext), "1",
                VersionName, token, nowTimeStr);
        // 将http地址和拼装头上Json各部分拼起来进行加密（sign）
        sign = getstr
                + JsonUtil.bean2json(mAirListBeanString);

        sign = MD5.toMD5String(getstr
                + JsonUtil.bean2json(mAirListBeanString));

        getHttpString(view.mContext, ConfigInterFace.Service + "/user/message/num", sign, li);
    }


    /**
     * Sets the same five common values that the GET calls put into AirListBeanString, so the POST
     * sign uses matching fields.
     */
    private void setCommon(DeviceToken bean) {
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType("1");
        bean.setAppVersion(VersionName);
    }
}
