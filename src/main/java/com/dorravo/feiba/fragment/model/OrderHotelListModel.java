/*
 * Loads a page of hotel orders filtered by a status with a signed GET whose hash covers the path
 * segments and the common parameter bean's JSON. There are two constructors, one per fragment
 * type, and the list request takes its context only from the pager fragment.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.OrderHodelListPagerFragment;
import com.dorravo.feiba.fragment.OrderHotelListFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class OrderHotelListModel extends BaseModle {
    /**
     * Set only by the pager constructor; getList reads its context, so the list request needs an
     * instance built that way.
     */
    private OrderHodelListPagerFragment pagerView;
    private OrderHotelListFragment view;
    String sign = "";
    String token = "";

    public OrderHotelListModel(OrderHodelListPagerFragment pagerView) {
        this.pagerView = pagerView;
    }

    public OrderHotelListModel(OrderHotelListFragment view) {
        this.view = view;
    }

    public void getList(CommonResponseLogoListener li,String appStatus,int page,int rows) {
        // For example, status "0", page 1 and rows 20 give "/hotel/order/list/0/1/20", which is
        // both hashed and rebuilt for the URL below.
        String getstr = "/hotel/order/list/"+appStatus+"/"+page+"/"+rows;
        getCommonPar(pagerView.mContext);
        token = SharedPreferencesUtils.getUserLogoData(pagerView.mContext, "token");

        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(pagerView.mContext), "1", VersionName, token,nowTimeStr );
        sign = getstr + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(pagerView.mContext, ConfigInterFace.Service + "/hotel/order/list/"+appStatus+"/"+page+"/"+rows, sign, li);
    }
}
