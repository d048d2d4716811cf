/*
 * Provides fixed three-entry lists of SeatsRespone.DataBean and sends two signed GET requests for
 * passenger lists. Both requests follow the same steps: call getCommonPar, read the saved token,
 * build an AirListBeanString, take the MD5 of the path joined to its JSON, and request
 * ConfigInterFace.Service plus the same path. Only the path differs between them.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.dialog.model.bean.SeatsRespone;
import com.dorravo.feiba.fragment.SelectPassPagerFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

import java.util.ArrayList;
import java.util.List;

public class SelectPassPagerModel extends BaseModle {

    private SelectPassPagerFragment view;

    public SelectPassPagerModel(SelectPassPagerFragment view) {
        this.view = view;
    }

    String sign = "";
    String token = "";

    /**
     * The SeatsRespone wrapper receives the list through setData but is then dropped. Callers get
     * only the ArrayList, holding "A", "L" and "Z" in that order.
     */
    public List<SeatsRespone.DataBean> initData() {
        SeatsRespone respone = new SeatsRespone();
        ArrayList<SeatsRespone.DataBean> datas = new ArrayList<>();
        SeatsRespone.DataBean dataBean = new SeatsRespone.DataBean("A");
        datas.add(dataBean);
        SeatsRespone.DataBean dataBean2 = new SeatsRespone.DataBean("L");
        datas.add(dataBean2);
        SeatsRespone.DataBean dataBean3 = new SeatsRespone.DataBean("Z");
        datas.add(dataBean3);
        respone.setData(datas);
        return datas;
    }


    /**
     * Has the same shape as initData and returns three entries built from name strings in a fixed
     * order.
     */
    public List<SeatsRespone.DataBean> initDataTwo() {
        SeatsRespone respone = new SeatsRespone();
        ArrayList<SeatsRespone.DataBean> datas = new ArrayList<>();
        SeatsRespone.DataBean dataBean = new SeatsRespone.DataBean("张三");
        datas.add(dataBean);
        SeatsRespone.DataBean dataBean2 = new SeatsRespone.DataBean("李四");
        datas.add(dataBean2);
        SeatsRespone.DataBean dataBean3 = new SeatsRespone.DataBean("小明");
        datas.add(dataBean3);
        respone.setData(datas);
        return datas;
    }

    /**
     * Signs the path "/user/emplist" together with the bean's JSON. The token must be read before
     * the bean is built, or the bean would carry the previous call's token or the initial empty
     * string.
     */
    public void listPassengerEmplist(CommonResponseLogoListener li) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(
                DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = "/user/emplist" + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String("/user/emplist" + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/user/emplist", sign, li);
    }

    /**
     * Identical to listPassengerEmplist except for the path "/user/passenger/list". That path
     * appears both in the signed string and in the URL, and the two must stay equal.
     */
    public void listPassenger(CommonResponseLogoListener li) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(
                DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = "/user/passenger/list" + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String("/user/passenger/list" + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/user/passenger/list", sign, li);
    }

}
