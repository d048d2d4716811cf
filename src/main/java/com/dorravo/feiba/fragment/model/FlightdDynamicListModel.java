/*
 * Queries flight dynamics with a signed POST, and follows or unfollows a flight with signed GETs.
 * The POST stamps token, timestamp, device id, app type "1" and version into the caller's
 * FlightDynamicInfoRequest and signs the path plus its bean2jsonnew JSON. The GETs sign the path
 * plus the bean2json JSON of a new AirListBeanString. In each case the sign is the MD5 of that
 * string and is sent with the listener.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.FlightdDynamicListFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicInfoRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class FlightdDynamicListModel extends BaseModle {


    public  FlightdDynamicListFragment view;
    private String token = "";
    private String sign = "";

    public FlightdDynamicListModel(FlightdDynamicListFragment mvpBaseView) {
        this.view = mvpBaseView;
    }

    //航班动态查询
    public void postDynamicList(String values, CommonResponseLogoListener li, FlightDynamicInfoRequest flightDynamicInfoRequest){
            String getStrUrl = "/flight/dynamic/list";

            getCommonPar(view.mContext);
            token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
            // Must come after the token read above, because setCommonParament copies the token
            // field. It must also come before the sign line, since the sign covers the stamped
            // bean.
            setCommonParament(flightDynamicInfoRequest);
            sign = getStrUrl + JsonUtil.bean2jsonnew(flightDynamicInfoRequest);
            sign = MD5.toMD5String(getStrUrl + JsonUtil.bean2jsonnew(flightDynamicInfoRequest));
            // values is passed to postHttpString separately from the bean that was signed.
            postHttpString(view.mContext, ConfigInterFace.Service+"/flight/dynamic/list", sign, li,values);
        }

    //航班关注
    public void getFocus(CommonResponseLogoListener li, String dynamicId){
        // The follow path carries dynamicId as its last segment, e.g. /add/flight/dynamic/focus/5,
        // and that exact path is both signed and requested.
        String getstr = "/add/flight/dynamic/focus/"+dynamicId;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext),"1",VersionName,token, nowTimeStr);
        sign = getstr + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service+"/add/flight/dynamic/focus/"+dynamicId, sign, li);

    }

    //取消关注
    public void getCancle(CommonResponseLogoListener li,String dynamicId){
        String getstr = "/cancel/flight/dynamic/focus/"+dynamicId;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext),"1",VersionName,token, nowTimeStr);
        sign = getstr + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service+"/cancel/flight/dynamic/focus/"+dynamicId, sign, li);

    }

    /**
     * Overwrites these fields on the caller's request object.
     */
    private void setCommonParament(FlightDynamicInfoRequest beanString) {
        beanString.setToken(token);
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view.mContext));
        beanString.setAppType("1");
        beanString.setAppVersion(VersionName);
    }
}
