/*
 * Requests the timetable for one train code: it builds a TrainTimeTableRequest holding that code,
 * signs the endpoint path plus its JSON with MD5, and posts the caller's values string to the
 * service base plus the same path.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.TrainTimeTableFragment;
import com.dorravo.feiba.fragment.model.bean.TrainTimeTableRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;

public class TrainTimeTableModel extends BaseModle {
    public TrainTimeTableFragment view;
    String sign = "";

    public TrainTimeTableModel(TrainTimeTableFragment view) {
        this.view = view;
    }

    public void getTableList(String values, CommonResponseLogoListener li, String trainNumber) {
        getCommonPar(view.mContext);
        // Built fresh on each call; only the train code is set, with no token, timestamp or app
        // fields.
        TrainTimeTableRequest request = new TrainTimeTableRequest();
        request.setTrainCode(trainNumber);
        sign = MD5.toMD5String(ConfigInterFace.TRAIN_TIME_TABLE + JsonUtil.bean2jsonnew(request));
        postHttpString(view.mContext, ConfigInterFace.Service + ConfigInterFace.TRAIN_TIME_TABLE, sign, li, values);
    }
}
