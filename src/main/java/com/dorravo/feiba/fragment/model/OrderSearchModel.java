/*
 * Serves the order search screen with two signed requests. Banner data comes by POST, with the
 * caller's banner request stamped with the shared app fields before hashing. The ticket search
 * switch comes by GET, using a fresh common parameter bean. Both hash only the path plus the JSON,
 * never the host.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.activity.model.bean.EventBannerShow;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.OrderSearchFrament;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class OrderSearchModel extends BaseModle {
    private OrderSearchFrament view;
    String sign = "";
    String token = "";

    public OrderSearchModel(OrderSearchFrament view) {
        this.view = view;
    }

    /**公共部分 */
    private void setCommon(EventBannerShow bean){
        // Copies the token field, so callers read it from preferences first; the caller's bean is
        // changed in place.
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType("1");
        bean.setAppVersion(VersionName);
    }
    /**
     * 查询banner图
     */
    public void bannerShow(String values, CommonResponseLogoListener li, EventBannerShow userParam) {
        // Holds the full URL including the host; the signature below uses only the path part.
        String getStrUrl = ConfigInterFace.Service+ "/marketEvent/banner/show";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setCommon(userParam);
        sign = "/marketEvent/banner/show"+ JsonUtil.bean2jsonnew(userParam);
        sign = MD5.toMD5String("/marketEvent/banner/show" + JsonUtil.bean2jsonnew(userParam));
        postHttpString(view.mContext, getStrUrl, sign, li, values);
    }

    /**查询机票搜索开关 */
    public void getTicketSearch(CommonResponseLogoListener li) {
        String getstr = "/tmc/flight/ticket/search/switch";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");

        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token,nowTimeStr);
        sign = getstr + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
        // Sends to the same path that was hashed, with the common bean supplying the token and
        // timestamp.
        getHttpString(view.mContext, ConfigInterFace.Service + getstr, sign, li);
    }

}
