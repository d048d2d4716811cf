/*
 * Fetches a train's details by GET and posts a per-user travel lookup. Both are signed as MD5 of
 * the request path plus JSON of a bean holding device id, app type "1", version, stored token and
 * timestamp. getTrainInfo builds its path from four caller values and signs a throwaway
 * AirListBeanString, while travelByUser stamps the caller's bean and posts the separate values
 * string.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.TrainSeatSelectFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.TravelByUseRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class TrainSeatSelectModel extends BaseModle {
    public TrainSeatSelectFragment view;
    String sign = "";
    String token = "";

    public TrainSeatSelectModel(TrainSeatSelectFragment view) {
        this.view = view;
    }

    public void getTrainInfo(CommonResponseLogoListener li, String trainNumber, String date, String fromStation, String arriveStation) {
        // Segments are joined with "/" and no escaping: trainNumber "G1", fromStation "A",
        // arriveStation "B" give TRAIN_INFO/G1/<date>/A/B, and a segment holding "/" adds path
        // levels. The same string is both signed and requested.
        String getStrUrl = ConfigInterFace.TRAIN_INFO + "/" + trainNumber + "/" + date + "/" + fromStation + "/" + arriveStation;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        // The bean exists only for this sign; getHttpString receives the URL and sign but not the
        // bean.
        sign = MD5.toMD5String(getStrUrl + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + getStrUrl, sign, li);
    }

    public void travelByUser(CommonResponseLogoListener li, String value, TravelByUseRequest travelByUseRequest) {
        // This one literal feeds both the sign and the URL, so editing it keeps the two in step.
        String getstr = "/corp/travel/travel/by/user";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        travelByUseRequest.setToken(token);
        travelByUseRequest.setTs(nowTimeStr);
        travelByUseRequest.setAppId(DataBinding.getUUid(view.mContext));
        travelByUseRequest.setAppType("1");
        travelByUseRequest.setAppVersion(VersionName);
        // Uses bean2jsonnew while getTrainInfo uses bean2json; the sign covers the exact string
        // produced, so swapping serializers changes the sign.
        sign = MD5.toMD5String(getstr + JsonUtil.bean2jsonnew(travelByUseRequest));
        postHttpString(view.mContext, ConfigInterFace.Service + getstr, sign, li, value);
    }
}
