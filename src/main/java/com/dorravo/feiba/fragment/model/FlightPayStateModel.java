/*
 * Fetches two hotel lists tied to an order, the history list and the recommended list, with signed
 * GET requests whose path ends in the order id and a type. Both methods sign the path plus the
 * JSON of an AirListBeanString holding device id, app type "1", version, stored token and
 * timestamp, hashed with MD5.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.PayStateFrament;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class FlightPayStateModel extends BaseModle {

    public PayStateFrament view;
    private String token = "";
    private String sign = "";

    public FlightPayStateModel(PayStateFrament mView) {
        this.view = mView;
    }

    public void getHotelHistoryList(CommonResponseLogoListener listener,String orderId,String type){
        // For orderId 7 and type 1 the path is /hotel/history/list/7/1. The URL repeats the same
        // concatenation, so the signed path and the requested path match.
        String getUrl = "/hotel/history/list/"+orderId+"/"+type;
        getCommonPar(view.mContext);
        // The token is read from SharedPreferences on each call, so a later login is picked up
        // without creating a new model.
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext),"1",VersionName,token, nowTimeStr);
        sign = getUrl + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getUrl + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext,ConfigInterFace.Service+"/hotel/history/list/"+orderId+"/"+type,sign,listener);
    }

    public void getRecommendList(CommonResponseLogoListener listener,String orderId,String type){
         String getUrl = "/hotel/recommend/list/"+orderId+"/"+type;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext),"1",VersionName,token, nowTimeStr);
        sign = getUrl + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getUrl + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext,ConfigInterFace.Service+"/hotel/recommend/list/"+orderId+"/"+type,sign,listener);
    }
}
