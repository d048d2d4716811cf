/*
 * Fetches the default approver list for a given type with one signed GET, and the listener
 * receives the reply.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.SelectApprovalFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class SelectApprovalModel extends BaseModle{
    /**
     * Public, like sign and token, so other classes can read or replace these fields directly.
     */
    public SelectApprovalFragment view ;

    public SelectApprovalModel(SelectApprovalFragment view) {
        this.view = view;
    }

    public String sign = "";
    public String token = "";


    public void getUserListInfo(CommonResponseLogoListener li,String type) {
        // type is the only parameter and becomes the last path segment, e.g.
        // /corp/auditing/default/person/1 for type 1.
        String getstr = "/corp/auditing/default/person/"+type;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1",
                VersionName, token, nowTimeStr);
        sign = getstr + JsonUtil.bean2json(mAirListBeanString);
        // Signs the path plus the bean JSON; the host from ConfigInterFace.Service is added only
        // to the requested URL.
        sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + getstr, sign, li);
    }
}
