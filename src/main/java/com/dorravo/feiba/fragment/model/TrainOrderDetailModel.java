/*
 * Sends signed GET requests for one train order: its details, cancelling it, cancelling a change,
 * and fetching the service phone number, each reporting back through the listener it is given.
 * Every method follows the same steps. It builds the request path, calls the inherited
 * getCommonPar with the fragment's context and reads the stored login token. It then packs the
 * device id, the fixed "1", VersionName, the token and nowTimeStr into an AirListBeanString,
 * hashes the path plus that bean's JSON with MD5, and passes the full URL and the hash to
 * getHttpString. The bean is used only for the hash and is not passed on.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.TrainOrderDetailFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class TrainOrderDetailModel extends BaseModle {


    /**
     * Supplies the context for preferences, the device id and the HTTP helper; every request
     * method dereferences it, so it must be non-null.
     */
    public TrainOrderDetailFragment view;
    /**
     * Overwritten by every request method, so after a call it holds that call's MD5 signature.
     */
    String sign="";
    String token="";

    public TrainOrderDetailModel(TrainOrderDetailFragment view) {
        this.view = view;
    }

    /**
     * For orderId "123" the signed path and the URL path are both "/train/order/detail/123"; the
     * URL rebuilds that path from a literal, so the literal and getstr must be kept identical.
     */
    public void getOrderDetails(CommonResponseLogoListener li, String orderId) {
        String getstr = "/train/order/detail/" + orderId;
        // Runs before VersionName and nowTimeStr are read below, so the bean carries whatever
        // values it leaves in those inherited fields.
        getCommonPar(view.mContext);
        token= SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = getstr+JsonUtil.bean2json(mAirListBeanString);
        // Only this hash is kept; the path inside it excludes ConfigInterFace.Service, while the
        // requested URL adds it in front.
        sign = MD5.toMD5String(getstr+JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/train/order/detail/"+orderId, sign, li);
    }


    public void orderCancelDelete(CommonResponseLogoListener li, String orderId) {
        String getstr = "/train/order/cancel/" + orderId;
        getCommonPar(view.mContext);
        token= SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = getstr + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/train/order/cancel/" + orderId, sign, li);
    }

    public void orderCancelChange(CommonResponseLogoListener li, String orderId) {
        String getstr = "/train/order/cancel/change/" + orderId;
        getCommonPar(view.mContext);
        token= SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = getstr + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
        // Unlike the two methods above, the URL reuses getstr, so the signed path and the
        // requested path cannot drift apart.
        getHttpString(view.mContext, ConfigInterFace.Service + getstr, sign, li);
    }

    /**
     * Takes no order id; the fixed path "/app/tmc/work/tel" is both signed and requested.
     */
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
