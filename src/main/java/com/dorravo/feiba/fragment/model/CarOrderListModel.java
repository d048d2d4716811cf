/*
 * Fetches one page of car orders. The page and row count go into the path, and the path is signed
 * with MD5 together with a bean of common fields before a GET is issued.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.CarOrderListFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

/**
 * 用车订单列表Model
 *
 */
public class CarOrderListModel extends BaseModle {

    private String sign = "";
    private String token = "";
    private CarOrderListFragment view;

    public CarOrderListModel(CarOrderListFragment view) {
        this.view = view;
    }

    /**
     * 获取列表数据
     * @param page
     * @param row
     */
    public void getCarOrderList(CommonResponseLogoListener li,String page,String row){
        // page and row are strings joined as given, so "1" and "20" produce
        // "/didi/orderlist/1/20". Empty values leave doubled slashes in both the signed path and
        // the URL.
        String getstr="/didi/orderlist/"+page+"/"+row;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = getstr+ JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr+ JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + getstr, sign,li);

    }




}
