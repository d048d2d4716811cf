/*
 * Requests the train city list with a signed GET to "/app/train/city". After getCommonPar it reads
 * the saved token and builds an AirListBeanString. It then signs the path joined to that bean's
 * JSON with MD5 and passes the URL and sign to getHttpString.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.TrainCityListFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class TrainCityListModel extends BaseModle {

    private TrainCityListFragment view;

    public TrainCityListModel(TrainCityListFragment view) {
        this.view = view;
    }

    String sign = "";
    String token = "";


    public void getList(CommonResponseLogoListener li) {
        String getStrUrl = "/app/train/city";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(
                DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = getStrUrl + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getStrUrl + JsonUtil.bean2json(mAirListBeanString));
        // The path is written out again here and must equal getStrUrl, which is the string that
        // was signed.
        getHttpString(view.mContext, ConfigInterFace.Service + "/app/train/city", sign, li);
    }


}
