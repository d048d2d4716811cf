/*
 * Posts a signed room-price request for a hotel: the caller's request bean gets the token,
 * timestamp and app fields, and the MD5 of "/hotel/detail" followed by its JSON is sent as the
 * signature.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.HotelRoomPriceFragment;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class HotelRoomPriceModel extends BaseModle {

    public String sign = "";
    public String token = "";

    private HotelRoomPriceFragment view;

    public HotelRoomPriceModel(HotelRoomPriceFragment view) {
        this.view = view;
    }

    /**
     * description:获取房间价格
     */
    public void getRoomPriceData(String values, CommonResponseLogoListener li, HotelDetailsRequest mHotelDetailsRequestPost) {

        // This URL already includes the host, so the signature below repeats the bare path; both
        // literals must match.
        String getStrUrl = ConfigInterFace.Service + "/hotel/detail";

        // 添加公共参数
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");

        // Mutates the caller's bean; it must follow the token reload above so the current token is
        // serialized.
        setCommon(mHotelDetailsRequestPost);

        // json
        sign = "/hotel/detail" + JsonUtil.bean2jsonnew(mHotelDetailsRequestPost);

        // 对请求参数字符串进行md5编码 并 验签
        sign = MD5.toMD5String("/hotel/detail" + JsonUtil.bean2jsonnew(mHotelDetailsRequestPost));

        // values is forwarded unchanged and is not part of the digest.
        postHttpString(view.mContext, getStrUrl, sign,
                li, values);
    }

    private void setCommon(HotelDetailsRequest bean) {
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType("1");
        bean.setAppVersion(VersionName);
    }

}
