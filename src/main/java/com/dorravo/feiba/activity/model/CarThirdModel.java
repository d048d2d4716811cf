/*
 * Builds signed requests to the car-order service for one CarThirdActivity: driver details, driver
 * location, whether an order exists, cancelling an order and creating one. Every method follows
 * the same order: call the inherited getCommonPar, read the stored login token into this class's
 * own token field, gather app id, app type "1", version, token and timestamp into a bean,
 * serialize it to JSON, and sign with MD5.toMD5String of the URL path followed by that JSON. GET
 * calls hand only the full URL, the sign and the listener to getHttpString. POST calls also pass
 * the caller's values string to postHttpString.
 */
package com.dorravo.feiba.activity.model;

import com.dorravo.feiba.activity.CarThirdActivity;
import com.dorravo.feiba.activity.model.bean.CarCancleRequest;
import com.dorravo.feiba.activity.model.bean.CarCreateOrderRequset;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class CarThirdModel extends BaseModle {
    /**
     * Overwritten by every request method with that request's sign.
     */
    String sign = "";
    /**
     * Declared here, so it hides the token field inherited from BaseModle; the helpers below copy
     * this field, not the inherited one.
     */
    String token="";
    private CarThirdActivity view;
    public CarThirdModel(CarThirdActivity view) {
        this.view = view;
    }

    /**
     * With values "X" the path is "/car/caocao/order/driverInfo/X", and the sign is taken over
     * that path plus the bean JSON, so the id in the path is part of what is signed. The bean is
     * used only for signing here.
     */
    public void driverInfo(CommonResponseLogoListener li, String values){
        String strUrl = "/car/caocao/order/driverInfo/"+values;
        // Runs before the inherited VersionName and nowTimeStr are read below.
        getCommonPar(view);
        token= SharedPreferencesUtils.getUserLogoData(view,"token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view),"1", VersionName,token,nowTimeStr);
        String info = JsonUtil.bean2json(mAirListBeanString);
        sign=strUrl+info;
        // The sign covers the path without ConfigInterFace.Service, while the request goes to
        // Service plus the path.
        sign= MD5.toMD5String(strUrl+JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view, ConfigInterFace.Service+strUrl,sign,li);
    }
    /**
     * Same flow as driverInfo, with the order id appended to a different path.
     */
    public void driverLocation(CommonResponseLogoListener li,String values){
        String strUrl = "/car/caocao/queryDriverLocationByOrderId/"+values;
        getCommonPar(view);
        token= SharedPreferencesUtils.getUserLogoData(view,"token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view),"1", VersionName,token,nowTimeStr);
        String info = JsonUtil.bean2json(mAirListBeanString);
        sign=strUrl+info;
        sign= MD5.toMD5String(strUrl+JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view, ConfigInterFace.Service+strUrl,sign,li);
    }

    /**
     * The path is fixed, so only the common bean makes each sign differ.
     */
    public void isExist(CommonResponseLogoListener li){
        String strUrl = "/car/caocao/order/isExist";
        getCommonPar(view);
        token= SharedPreferencesUtils.getUserLogoData(view,"token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view),"1", VersionName,token,nowTimeStr);
        String info = JsonUtil.bean2json(mAirListBeanString);
        sign=strUrl+info;
        sign= MD5.toMD5String(strUrl+JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view, ConfigInterFace.Service+strUrl,sign,li);
    }

    /**
     * The caller's CarCancleRequest is filled in place before serialization, so it comes back with
     * its token, timestamp and app fields overwritten.
     */
    public void orderCancel(String values,CommonResponseLogoListener li,CarCancleRequest beanString){
        String getStrUrl = "/car/caocao/order/cancel";
        getCommonPar(view);
        token= SharedPreferencesUtils.getUserLogoData(view,"token");
        // Must follow getCommonPar and the token read, since it copies token, nowTimeStr and
        // VersionName as they stand at that moment.
        setCommonParament(beanString);
        // The same bean2jsonnew output is what gets signed below.
        String info = JsonUtil.bean2jsonnew(beanString);
        sign=getStrUrl+info;
        sign= MD5.toMD5String(getStrUrl+JsonUtil.bean2jsonnew(beanString));
        postHttpString(view, ConfigInterFace.Service+getStrUrl,sign,li,values);
    }

    /**
     * Same flow as orderCancel for a CarCreateOrderRequset, filled by setCommon.
     */
    public void createOrder(String values,CommonResponseLogoListener li,CarCreateOrderRequset requset){
        String getStrUrl = "/car/caocao/create/order";
        getCommonPar(view);
        token= SharedPreferencesUtils.getUserLogoData(view,"token");
        setCommon(requset);
        String info = JsonUtil.bean2jsonnew(requset);
        sign=getStrUrl+info;
        sign= MD5.toMD5String(getStrUrl+JsonUtil.bean2jsonnew(requset));
        postHttpString(view, ConfigInterFace.Service+getStrUrl,sign,li,values);
    }
    private void setCommonParament(CarCancleRequest beanString){
        beanString.setToken(token);
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view));
        beanString.setAppType("1");
        beanString.setAppVersion(VersionName);
    }
    /**
     * Sets the same five fields as setCommonParament, on the create-order bean.
     */
    private void setCommon(CarCreateOrderRequset beanString){
        beanString.setToken(token);
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view));
        beanString.setAppType("1");
        beanString.setAppVersion(VersionName);
    }
}
