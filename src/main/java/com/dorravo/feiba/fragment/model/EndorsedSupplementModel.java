/*
 * Sends three signed requests for the endorsement screen: a POST for the change payment amount,
 * and GETs for a work phone number and for an order's payment parameters. Each request computes an
 * MD5 sign over its path followed by the JSON of the common parameters, and each call overwrites
 * the token and sign fields. The POST stamps those parameters into the caller's
 * ChangeAirlistRequest itself, while the GETs build a fresh AirListBeanString.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.EndorsedSupplementFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.ChangeAirlistRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class EndorsedSupplementModel extends BaseModle {
    public  EndorsedSupplementFragment view;
    String sign = "";
    String token = "";
    public EndorsedSupplementModel(EndorsedSupplementFragment mvpView) {
        this.view = mvpView;
    }
    //查询改签需支付金额
    public void searchFlightChangePayPost(String values, CommonResponseLogoListener li, ChangeAirlistRequest beanString){
        String getStrUrl = "/search/flight/change/pay/money";

        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        // Must follow the token read above, because setCommonParament copies the token field into
        // the request. It also changes the caller's bean before that bean is serialised for the
        // sign.
        setCommonParament(beanString);
        // The POST signs bean2jsonnew output of the request bean, whereas the GET methods sign
        // bean2json output of AirListBeanString.
        sign = getStrUrl + JsonUtil.bean2jsonnew(beanString);
        sign = MD5.toMD5String(getStrUrl + JsonUtil.bean2jsonnew(beanString));
        postHttpString(view.mContext, ConfigInterFace.Service+"/search/flight/change/pay/money", sign, li,values);
    }

    //获取TMC工作电话
    public void getTmcTel(CommonResponseLogoListener listener){
        String strUrl = "/app/tmc/work/tel";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext),"1",VersionName,token, nowTimeStr);
        sign = strUrl + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(strUrl + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext,ConfigInterFace.Service+"/app/tmc/work/tel",sign,listener);

    }
    //支付宝支付接口
    public void getPays(CommonResponseLogoListener li,String orderId,String type){
        // orderId and type become path segments, so the same path is both signed and appended to
        // ConfigInterFace.Service. For orderId 42 and type 2, both use /pay/alipay/params/42/2.
        String getstr = "/pay/alipay/params/"+orderId+"/"+type;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString  = new AirListBeanString(DataBinding.getUUid(view.mContext),"1",VersionName,token, nowTimeStr);
        sign = getstr + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service+getstr, sign, li);
    }



    private void setCommonParament(ChangeAirlistRequest beanString) {
        beanString.setToken(token);
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(view.mContext));
        beanString.setAppType("1");
        beanString.setAppVersion(VersionName);
    }
}
