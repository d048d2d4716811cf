/*
 * Carries the checkout screen's network calls: fetching payment methods, creating flight, train,
 * rebooked-train and hotel orders, and fetching payment parameters or a payment check for an
 * order. Order creation posts a caller-supplied bean after a private helper stamps token,
 * timestamp and app identity onto it. The lookups instead build a fresh AirListBeanString from the
 * same values and send a GET. In every case the signature is the MD5 of the relative path followed
 * by the bean's JSON, and the token and sign fields are shared state overwritten by each call.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.CheckStandFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.ChangeTrainRequest;
import com.dorravo.feiba.fragment.model.bean.HodelOrderPostBean;
import com.dorravo.feiba.fragment.model.bean.TrainOrderWriteRequest;
import com.dorravo.feiba.fragment.model.bean.ordersign.OrderFlightPost;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class CheckStandModel extends BaseModle{
    private CheckStandFragment view;
    /**
     * The token is copied from stored login data at the start of each request and read by the
     * helpers that fill the beans, so it must be set before they run.
     */
    private String token="";
    private String sign="";
    public CheckStandModel(CheckStandFragment view) {
        this.view = view;
    }


    /**
     * 支付方式列表
     * @param logoListener
     */

    public void getPayWay(CommonResponseLogoListener logoListener) {
        String getstr = "/user/payway";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");

        // The JSON of this bean, produced with bean2json rather than the bean2jsonnew used for
        // posted beans, is what gets signed after the path.
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = getstr+ JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr+ JsonUtil.bean2json(mAirListBeanString));

        // The literal path matches getstr. The sign covers only the relative path, not
        // ConfigInterFace.Service.
        getHttpString(view.mContext, ConfigInterFace.Service+"/user/payway", sign, logoListener);
    }

     ///机票订单创建

    public void postOrderFlight(String appVersion, CommonResponseLogoListener logoListener, OrderFlightPost mOrderFlightPost) {
        String getStrUrl = "/order/flight";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        // OrderFlightPost has its own helper, setCommon. It must run before the JSON is built so
        // that token and ts are included in the signed text.
        setCommon(mOrderFlightPost);//设置公共参数
        sign=getStrUrl+JsonUtil.bean2jsonnew(mOrderFlightPost);
        sign = MD5.toMD5String(getStrUrl+JsonUtil.bean2jsonnew(mOrderFlightPost));
        postHttpString(view.mContext, ConfigInterFace.Service+getStrUrl,sign,logoListener,appVersion);
    }

    /**
     * 火车票
     * @param appVersion
     * @param logoListener
     * @param mOrderTraintPost
     */
    public void postOrderTrain(String appVersion, CommonResponseLogoListener logoListener, TrainOrderWriteRequest mOrderTraintPost) {
        String getStrUrl = "/train/order/create";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        // This resolves to the TrainOrderWriteRequest overload, because Java picks an overload
        // from the argument's declared type at compile time.
        setCommonParament(mOrderTraintPost);//设置公共参数
        sign=getStrUrl+JsonUtil.bean2jsonnew(mOrderTraintPost);
        sign = MD5.toMD5String(getStrUrl+JsonUtil.bean2jsonnew(mOrderTraintPost));
        postHttpString(view.mContext, ConfigInterFace.Service+"/train/order/create",sign,logoListener,appVersion);
    }
    /**
     * Posts to the same "/train/order/changes" endpoint and signs the same way as
     * ChangeTrainOrderWriteModel.postOrderTrain, using the ChangeTrainRequest overload of
     * setCommonParament.
     */
    public void postChangeOrderTrain(String appVersion, CommonResponseLogoListener logoListener, ChangeTrainRequest mOrderTraintPost) {//改签创建的提交
        String getStrUrl = "/train/order/changes";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        setCommonParament(mOrderTraintPost);//设置公共参数
        sign=getStrUrl+JsonUtil.bean2jsonnew(mOrderTraintPost);
        sign = MD5.toMD5String(getStrUrl+JsonUtil.bean2jsonnew(mOrderTraintPost));
        postHttpString(view.mContext, ConfigInterFace.Service+"/train/order/changes",sign,logoListener,appVersion);
    }

    /**
     * 设置 公共参数
     * @param beanString
     */
    private void setCommonParament(ChangeTrainRequest beanString){
        beanString.setToken(token);
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view.mContext));//APP 唯一ID
        beanString.setAppType("1");//ios 0  android 1
        beanString.setAppVersion(VersionName);
    }


    /**
     * Hotel order creation has no getStrUrl local, so the path literal appears three times below.
     * Any change to the path has to be made in all three places.
     */
    public void addOrder(String appVersion, CommonResponseLogoListener logoListener,HodelOrderPostBean postBean) {//酒店订单
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        setCommonHotel(postBean);//设置公共参数
        sign="/hotel/order/add"+JsonUtil.bean2jsonnew(postBean);
        sign = MD5.toMD5String("/hotel/order/add"+JsonUtil.bean2jsonnew(postBean));
        postHttpString(view.mContext, ConfigInterFace.Service+"/hotel/order/add",sign,logoListener,appVersion);

    }

    public void getPayParams(CommonResponseLogoListener logoListener,String orderId,String payWay) {//获取支付宝支付信息
        // The ids become part of the signed path: orderId "88" and payWay "2" give
        // "/pay/alipay/params/88/2", and that exact text is placed before the JSON before hashing.
        // A null id would appear as "null".
        String getstr = "/pay/alipay/params/"+orderId+"/"+payWay;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");

        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext),"1",VersionName,token,nowTimeStr);
        sign = getstr+ JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr+ JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service+getstr, sign, logoListener);
    }

    public void getPays(CommonResponseLogoListener logoListener,String payWay,String orderId) {//获取支付检测
        // Note the argument order: this method takes payWay before orderId and puts them in that
        // order in the path, the reverse of getPayParams, getTrainChangePays and getWXPays.
        String getstr = "/pay/flight/check/"+payWay+"/"+orderId;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");

        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext),"1",VersionName,token,nowTimeStr);
        sign = getstr+ JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr+ JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service+getstr, sign, logoListener);
    }

    public void getTrainChangePays(CommonResponseLogoListener logoListener,String orderId,String payWay) {//火车票改签信息支付
        // Follows the same GET-and-sign pattern as getPayParams, with orderId then payWay in the
        // path.
        String getstr = "/train/order/change/pay/param/"+orderId+"/"+payWay;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");

        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext),"1",VersionName,token,nowTimeStr);
        sign = getstr+ JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr+ JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service+getstr, sign, logoListener);
    }

    public void getWXPays(CommonResponseLogoListener logoListener,String orderId,String payWay) {//获取微信支付信息

        // The path segments follow orderId then payWay, matching the parameter order.
        String getstr = "/pay/weixinpay/params/"+orderId+"/"+payWay;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");

        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext),"1",VersionName,token,nowTimeStr);
        sign = getstr+ JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr+ JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service+getstr, sign, logoListener);
    }

    /**
     * 设置 公共参数
     * @param beanString
     */
    private void setCommon(OrderFlightPost beanString){
        beanString.setToken(token);
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view.mContext));//APP 唯一ID
        beanString.setAppType("1");//ios 0  android 1
        beanString.setAppVersion(VersionName);
    }

    /**
     * 设置 公共参数
     * @param beanString
     */
    private void setCommonParament(TrainOrderWriteRequest beanString){
        beanString.setToken(token);
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view.mContext));//APP 唯一ID
        beanString.setAppType("1");//ios 0  android 1
        beanString.setAppVersion(VersionName);
    }
    /**
     * 设置 公共参数
     * @param beanString
     */
    private void setCommonHotel(HodelOrderPostBean beanString){
        beanString.setToken(token);
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view.mContext));//APP 唯一ID
        beanString.setAppType("1");//ios 0  android 1
        beanString.setAppVersion(VersionName);
    }
}
