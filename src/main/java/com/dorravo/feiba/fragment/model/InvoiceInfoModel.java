/*
 * Builds the signed GET request that fetches the company invoice list for the fragment. The login
 * token is read from shared preferences and packed with the app id, type, version and timestamp
 * into a bean. The path plus that bean's JSON is hashed with MD5 to give the sign sent with the
 * request.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.InvoiceInfoFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class InvoiceInfoModel extends BaseModle {


    private InvoiceInfoFragment view;


    public InvoiceInfoModel(InvoiceInfoFragment view) {
        this.view = view;
    }

    /**
     * Each call overwrites these, so they hold only the values of the latest request.
     */
    private String token = "";
    private String sign = "";

    public void getInvoiceList(CommonResponseLogoListener li) {
        String getstr = "/corp/invoice/list";
        // This runs before the bean is built, because the bean reads the inherited VersionName and
        // nowTimeStr.
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName,
                token, nowTimeStr);
        sign = getstr + JsonUtil.bean2json(mAirListBeanString);
        // The bean is never sent itself. It exists only to feed this digest, so changing any of
        // its fields changes the sign.
        sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/corp/invoice/list", sign, li);
    }

}
