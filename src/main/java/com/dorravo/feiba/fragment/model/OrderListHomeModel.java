/*
 * Requests the combined business order list by POST. The caller's request object is stamped with
 * token, timestamp, device id, app type and version, and its JSON is appended to the path and
 * MD5-hashed. The hash, URL and caller's values string then go to the inherited POST helper.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.OrderListHomePagerFragment;
import com.dorravo.feiba.fragment.model.bean.OrderListHomeRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class OrderListHomeModel extends BaseModle{
    private OrderListHomePagerFragment pagerView;

    String sign = "";
    String token = "";
    public OrderListHomeModel(OrderListHomePagerFragment pagerView) {
        this.pagerView = pagerView;
    }

    /**
     * 综合订单列表
     */
    public void businessList(String values, CommonResponseLogoListener li, OrderListHomeRequest request){
        String strUrl = "/order/business/list";
        getCommonPar(pagerView.mContext);
        token = SharedPreferencesUtils.getUserLogoData(pagerView.mContext, "token");
        // Stamping happens before hashing so the signature covers the current token and timestamp;
        // it also changes the caller's request object.
        setCommonParament(request);
        sign = strUrl+ JsonUtil.bean2jsonnew(request);
        sign = MD5.toMD5String(strUrl+ JsonUtil.bean2jsonnew(request));
        postHttpString(pagerView.mContext, ConfigInterFace.Service + strUrl, sign, li, values);
    }

    /** 公共部分 */
    private void setCommonParament(OrderListHomeRequest beanString){
        // Copies the token field, so it relies on the caller having just read it from preferences.
        beanString.setToken(token);
        beanString.setTs(nowTimeStr);
        beanString.setAppId(DataBinding.getUUid(pagerView.mContext));
        beanString.setAppType("1");
        beanString.setAppVersion(VersionName);
    }
}
