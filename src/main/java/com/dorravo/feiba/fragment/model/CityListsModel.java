/*
 * Loads the city list with a signed GET to "/app/city". It builds a fresh AirListBeanString from
 * the stored token, the device id and the base class's version and timestamp, and returns the
 * response through the listener.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.CityListFrament;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class CityListsModel extends BaseModle{

    private CityListFrament view;
    String sign = "", token = "";

    public CityListsModel(CityListFrament view){
        this.view = view;
    }

    public void getList(CommonResponseLogoListener logoListener) {

        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");

        // The bean supplies the JSON that follows the path in the signed text. It receives the
        // device id, "1", VersionName, token and nowTimeStr in that order.
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext),"1",VersionName,token,nowTimeStr);
        sign = "/app/city"+JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String("/app/city"+JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service+"/app/city", sign, logoListener);
    }
}
