/*
 * Lists and deletes shipping addresses through signed requests, and offers a fixed three-entry
 * list from initData. listAddress picks the path from type, and deleteAddress puts the address id
 * into the path. In both methods the same path string is used for the MD5 sign and for the URL, so
 * the signature also covers the id.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.dialog.model.bean.SeatsRespone;
import com.dorravo.feiba.fragment.ShipAddressFrament;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

import java.util.ArrayList;
import java.util.List;

public class ShipAddressModel extends BaseModle {

    private ShipAddressFrament view;

    public ShipAddressModel(ShipAddressFrament view) {
        this.view = view;
    }

    String sign = "";
    String token = "";

    /**
     * Returns the list directly; the SeatsRespone created around it is not returned.
     */
    public List<SeatsRespone.DataBean> initData() {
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

    public void listAddress(CommonResponseLogoListener li, int type) {
        String url;
        // type 1 selects the corporate express path. Any other value, including 0 or a negative
        // number, falls back to the user address list.
        if (type == 1) {
            url = "/passenger/corp/express";
        } else {
            url = "/user/address/list";
        }
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(
                DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = url + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(url + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + url, sign, li);
    }

    public void deleteAddress(CommonResponseLogoListener li, String addressId) {
        // String concatenation turns a null addressId into "/user/address/null", which is then
        // signed and sent unchanged.
        String getStrUrl = "/user/address/" + addressId;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(
                DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = getStrUrl + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getStrUrl + JsonUtil.bean2json(mAirListBeanString));
        // getdeleteString is used here instead of getHttpString, with the same context, URL, sign
        // and listener arguments.
        getdeleteString(view.mContext, ConfigInterFace.Service + getStrUrl, sign, li);
    }


}
