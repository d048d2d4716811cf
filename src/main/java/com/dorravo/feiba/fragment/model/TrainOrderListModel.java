/*
 * Fetches pages of train orders with signed GET requests from two endpoints that differ only in
 * path. Each method builds a path from status, page and rows. It signs that path with the same
 * device id, version, token and timestamp bean as the other models, then passes the full URL and
 * the hash to getHttpString. Both methods read pagerView, so only an instance built with the
 * TrainOrderListPagerFragment constructor can send them.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.TrainOrderListFragment;
import com.dorravo.feiba.fragment.TrainOrderListPagerFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class TrainOrderListModel extends BaseModle {


    /**
     * Set only by the first constructor and not read by either request method.
     */
    private TrainOrderListFragment view;
    private TrainOrderListPagerFragment pagerView;
    String sign="";
    String token="";

    public TrainOrderListModel(TrainOrderListFragment view) {
        this.view = view;
    }

    /**
     * Leaves view null; the other constructor leaves pagerView null instead, and then both request
     * methods throw NullPointerException at pagerView.mContext.
     */
    public TrainOrderListModel(TrainOrderListPagerFragment pagerView) {
        this.pagerView = pagerView;
    }

    /**
     * With status "1", page 2 and rows 10 the path is "/train/order/list/1/2/10"; the ints are
     * written in decimal, and the URL repeats the same pieces, so the two must change together.
     */
    public void getList(CommonResponseLogoListener li, String status,int page,int rows) {
        String getstr = "/train/order/list/" + status + "/" + page + "/" + rows;
        getCommonPar(pagerView.mContext);
        token= SharedPreferencesUtils.getUserLogoData(pagerView.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(pagerView.mContext), "1", VersionName, token, nowTimeStr);
        sign = getstr+JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr+JsonUtil.bean2json(mAirListBeanString));
        getHttpString(pagerView.mContext, ConfigInterFace.Service + "/train/order/list/"+status+"/"+page+"/"+rows, sign, li);
    }


    public void getTrainOrderList(CommonResponseLogoListener li,String status, int page, int rows){
        String getstr = "/train/order/get/list/" + status + "/" + page + "/" + rows;
        getCommonPar(pagerView.mContext);
        token= SharedPreferencesUtils.getUserLogoData(pagerView.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(pagerView.mContext), "1", VersionName, token, nowTimeStr);
        sign = getstr+JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr+JsonUtil.bean2json(mAirListBeanString));
        getHttpString(pagerView.mContext, ConfigInterFace.Service + "/train/order/get/list/"+status+"/"+page+"/"+rows, sign, li);
    }



}
