/*
 * Fetches the refund or change detail for one order passenger, and the service phone number,
 * through signed GET requests. Both methods run getCommonPar and read the stored token. They hash
 * the path plus the JSON of an AirListBeanString built from the device id, "1", VersionName, the
 * token and nowTimeStr, and send only that hash and the full URL to getHttpString.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.TrainRefundEndordeDetailFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class TrainRefundEndordeDetailModel extends BaseModle {
    public TrainRefundEndordeDetailFragment view;
    public String sign="";
    /**
     * Public and overwritten by each call, so it holds the token of the latest request.
     */
    public String token="";

    public TrainRefundEndordeDetailModel(TrainRefundEndordeDetailFragment view){
        this.view=view;
    }

    /**
     * For orderPassengerId "5" the signed and the requested path are both
     * "/train/order/refundDetail/5", since the URL reuses getStrUrl.
     */
    public void getRefundChangeDetail(CommonResponseLogoListener listener,String orderPassengerId){
        String getStrUrl="/train/order/refundDetail/"+orderPassengerId;
        getCommonPar(view.mContext);
        token= SharedPreferencesUtils.getUserLogoData(view.mContext, "token");

        AirListBeanString mAirListBeanString=new AirListBeanString(DataBinding.getUUid(view.mContext),"1",
                VersionName,token, nowTimeStr);
        sign=getStrUrl+JsonUtil.bean2json(mAirListBeanString);
        sign= MD5.toMD5String(getStrUrl + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext,ConfigInterFace.Service+getStrUrl,sign,listener);
    }

    public void getTmcTel(CommonResponseLogoListener listener){
        String strUrl="/app/tmc/work/tel";
        getCommonPar(view.mContext);
        token= SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = strUrl+JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(strUrl+JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext,ConfigInterFace.Service+"/app/tmc/work/tel",sign,listener);
    }

}
