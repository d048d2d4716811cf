/*
 * Posts a train ticket-list request, signing the caller's TrainListRequest as MD5 of the list path
 * plus its JSON after filling in token, timestamp, device id, app type "1" and version. The posted
 * body is the caller's values string; the bean is serialized only to build the sign.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.TrainTicketAfterFragment;
import com.dorravo.feiba.fragment.model.bean.TrainListRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class TrainTicketAfterModel extends BaseModle {
    public TrainTicketAfterFragment view;
    String sign = "";
    String token = "";

    public TrainTicketAfterModel(TrainTicketAfterFragment view) {
        this.view = view;
    }

    public void postTrainList(String values, CommonResponseLogoListener li, TrainListRequest request) {
        getCommonPar(view.mContext);
        // Read again on every call rather than cached when the model is created.
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        request.setToken(token);
        request.setTs(nowTimeStr);
        request.setAppId(DataBinding.getUUid(view.mContext));
        request.setAppType("1");
        request.setAppVersion(VersionName);
        sign = MD5.toMD5String(ConfigInterFace.TRAIN_OTHER_STATION_TICKET_LIST + JsonUtil.bean2jsonnew(request));
        postHttpString(view.mContext, ConfigInterFace.Service + ConfigInterFace.TRAIN_OTHER_STATION_TICKET_LIST, sign, li, values);
    }
}
