/*
 * Fetches train tickets with a signed POST and lowest flight prices with a signed GET. For trains,
 * setCommon copies the token, timestamp, device id, app type and version into the caller's
 * TrainListRequest. That request is signed through bean2jsonnew, while the separate values string
 * is the posted body. For flights, a bean built from the same fields is signed, and the search
 * parameters go only into the query string.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.TrainListFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.TrainListRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class TrainListModel extends BaseModle {

    public TrainListFragment view;

    public TrainListModel(TrainListFragment view) {
        this.view = view;
    }

    String sign = "";
    String token = "";


    public void getList(String values, CommonResponseLogoListener li, TrainListRequest trainListRequest) {
        String getStrUrl = ConfigInterFace.Service + "/train/ticket";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Must run after the token is read, because setCommon copies the token field into the
        // request. The caller's object is modified in place.
        setCommon(trainListRequest);
        sign = "/train/ticket" + JsonUtil.bean2jsonnew(trainListRequest);
        sign = MD5.toMD5String("/train/ticket" + JsonUtil.bean2jsonnew(trainListRequest));
        postHttpString(view.mContext, getStrUrl, sign, li, values);
    }

    public void getFlightTicket(CommonResponseLogoListener li, String flightDate, String fromCity, String toCity) {
        String getstr = "/flight/ticket/low/price";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(
                DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = getstr + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
        // The sign covers only the bare path, not the query. For flightDate d, fromCity A and
        // toCity B, the URL ends in "/flight/ticket/low/price?flightDate=d&fromCity=A&toCity=B",
        // with the values appended unencoded.
        getHttpString(view.mContext, ConfigInterFace.Service + "/flight/ticket/low/price" + "?flightDate=" + flightDate + "&fromCity=" + fromCity + "&toCity=" + toCity, sign, li);
    }


    private void setCommon(TrainListRequest bean) {
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType("1");
        bean.setAppVersion(VersionName);
    }
}
