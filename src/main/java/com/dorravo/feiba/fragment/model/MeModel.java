/*
 * Supplies the "Me" tab. It builds a fixed list of seven menu entries and sends signed GET
 * requests for the unread message count and the travel policy details. The menu builders work only
 * in memory. The two request methods build an AirListBeanString from the stored token and hash
 * path plus JSON into sign. The public sign and token fields are overwritten on each request.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.MeFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.MeRespone;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

import java.util.ArrayList;

public class MeModel extends BaseModle {

    public MeFragment view;

    public MeModel(MeFragment view) {
        this.view = view;
    }

    public String sign = "";
    public String token = "";

    /**
     * The entries are, in order: travel policy, my orders, common info, invoice info, message
     * center, customer service and settings. Callers that rely on positions depend on this order.
     */
    public ArrayList<MeRespone> initData(String msgNum) {
        ArrayList<MeRespone> respones = new ArrayList<>();
        respones.add(new MeRespone(R.drawable.me_poli, "差旅政策", null, "", false,false));
        respones.add(new MeRespone(R.drawable.me_order, "我的订单", null, "", true,true));
        respones.add(new MeRespone(R.drawable.me_infor, "常用信息", null, "", false,true));
        respones.add(new MeRespone(R.drawable.invoice, "发票信息", null, "", false,false));
        // msgNum appears only on the message center entry, for example "3" to show three unread
        // messages.
        respones.add(new MeRespone(R.drawable.information, "消息中心", null, msgNum, true,true));
        respones.add(new MeRespone(R.drawable.kefu_phone, "客服", null, "", false,true));
        respones.add(new MeRespone(R.drawable.me_sets, "设置", null, "", false,false));
        return respones;
    }

    /**
     * This matches initData entry for entry except that the message center gets "" whatever msgNum
     * is, so the argument has no effect.
     */
    public ArrayList<MeRespone> initNoData(String msgNum) {
        ArrayList<MeRespone> respones = new ArrayList<>();
        respones.add(new MeRespone(R.drawable.me_poli, "差旅政策", null, "", false,false));
        respones.add(new MeRespone(R.drawable.me_order, "我的订单", null, "", true,true));
        respones.add(new MeRespone(R.drawable.me_infor, "常用信息", null, "", false,true));
        respones.add(new MeRespone(R.drawable.invoice, "发票信息", null, "", false,false));
        respones.add(new MeRespone(R.drawable.information, "消息中心", null, "", true,true));
        respones.add(new MeRespone(R.drawable.kefu_phone, "客服", null, "", false,true));
        respones.add(new MeRespone(R.drawable.me_sets, "设置", null, "", false,false));
        return respones;
    }

    /**
     * The result comes back through the listener, not as a return value. Its count is what a
     * caller can later pass to initData.
     */
    public void getList(CommonResponseLogoListener li) {
        String getstr = "/user/message/num";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName,
                token, nowTimeStr);
        sign = getstr + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/user/message/num", sign, li);
    }

    /**
     * getStrUrl is used both for the signature and for the URL, keeping them identical.
     */
    public void getPolicyList(CommonResponseLogoListener li) {
        String getStrUrl = "/user/policy/details";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName,
                token, nowTimeStr);
        sign = getStrUrl + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getStrUrl + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + getStrUrl, sign, li);
    }


}
