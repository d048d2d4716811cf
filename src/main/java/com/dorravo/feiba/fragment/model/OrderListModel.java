/*
 * Loads flight orders for a status and an order time with a signed GET; the hash covers the path
 * with both segments plus the common parameter bean's JSON.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.OrderListFragment;
import com.dorravo.feiba.fragment.OrderListPagerFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class OrderListModel extends BaseModle {
    private OrderListFragment view;
    /**
     * Set only by the pager constructor, and getList takes its context from here, so list requests
     * need an instance built from the pager fragment.
     */
    private OrderListPagerFragment pagerView;
    String sign = "";
    String token = "";

    public OrderListModel(OrderListFragment view) {
        this.view = view;
    }

    public OrderListModel(OrderListPagerFragment pagerView) {
        this.pagerView = pagerView;
    }

    public void getList(CommonResponseLogoListener li,String status,String orderTime) {
        // Status and order time become path segments; for example, "A" and "B" give
        // "/order/flight/list/A/B", and the same string is rebuilt for the URL.
        String getstr = "/order/flight/list/"+status+"/"+orderTime+"";
        getCommonPar(pagerView.mContext);
        token = SharedPreferencesUtils.getUserLogoData(pagerView.mContext, "token");

        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(pagerView.mContext), "1", VersionName, token,nowTimeStr);
        sign = getstr + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(pagerView.mContext, ConfigInterFace.Service + "/order/flight/list/"+status+"/"+orderTime+"", sign, li);
    }
}
