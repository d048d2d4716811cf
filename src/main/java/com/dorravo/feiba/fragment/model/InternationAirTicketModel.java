/*
 * Sends two signed requests for international air tickets: a service phone lookup as a GET and an
 * order submission as a POST. The lookup signs a fresh bean of common parameters, while the
 * submission stamps those parameters onto the caller's request bean. Both sign with the MD5 of the
 * bare path followed by the JSON.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.InternationAirTicketFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.InternationAirTicketRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class InternationAirTicketModel extends BaseModle {

    public String sign = "";
    /**
     * Rewritten from preferences at the start of each call.
     */
    public String token = "";

    public InternationAirTicketFragment view;

    public InternationAirTicketModel(InternationAirTicketFragment view) {
        this.view = view;
    }

    /**
     * description:获取TmcTel
     *
     */
    public void getTmcTel(CommonResponseLogoListener listener) {

        String strUrl = "/app/tmc/work/tel";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");

        // Built after getCommonPar, so it reads VersionName and nowTimeStr as that call leaves
        // them; the bean only feeds the digest.
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1",
                VersionName, token, nowTimeStr);

        sign = strUrl + JsonUtil.bean2json(mAirListBeanString);
        // 对请求参数字符串进行md5编码 并 验签
        sign = MD5.toMD5String(strUrl + JsonUtil.bean2json(mAirListBeanString));

        getHttpString(view.mContext, ConfigInterFace.Service + strUrl, sign, listener);
    }


    /**
     *  description:国际机票订单提交
     */
    public void postInterOrder(String values, CommonResponseLogoListener li, InternationAirTicketRequest mOrderTrainPost) {

        String getStrUrl = "/flight/intl/order";

        // 添加公共参数
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");

        // Changes the caller's bean in place before serialization, so its token and timestamp are
        // inside the signed JSON.
        setCommon(mOrderTrainPost);

        // json
        sign = getStrUrl + JsonUtil.bean2jsonnew(mOrderTrainPost);

        // 对请求参数字符串进行md5编码 并 验签
        sign = MD5.toMD5String(getStrUrl + JsonUtil.bean2jsonnew(mOrderTrainPost));

        postHttpString(view.mContext, ConfigInterFace.Service + getStrUrl, sign,
                li, values);
    }

    /**
     * Reads the token field, so it is only meaningful after the reload in postInterOrder.
     */
    private void setCommon(InternationAirTicketRequest bean) {
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType("1");
        bean.setAppVersion(VersionName);
    }


}
