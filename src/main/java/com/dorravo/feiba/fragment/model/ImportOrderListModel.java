/*
 * Posts a signed request for the list of orders available for import, stamping the common fields
 * onto the caller's request bean and signing with the MD5 of the path plus that bean's JSON.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.ImportOrderListPageFragment;
import com.dorravo.feiba.fragment.model.bean.ImportOrderListRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class ImportOrderListModel extends BaseModle {

    private ImportOrderListPageFragment view;
    /**
     * Reloaded on every call; setCommon copies it into the bean.
     */
    private String token = "";
    private String sign = "";

    public ImportOrderListModel(ImportOrderListPageFragment view) {
        this.view = view;
    }

    /**
     * description:导入订单列表
     */
    public void importOrderList(String values,CommonResponseLogoListener li,ImportOrderListRequest request) {
        String url = "/corp/reimbursable/order/list";
        // 添加公共参数
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Runs after the token reload and getCommonPar, so the bean carries the current token and
        // timestamp when it is serialized.
        setCommon(request);
        sign = url + JsonUtil.bean2jsonnew(request);
        sign = MD5.toMD5String(url + JsonUtil.bean2jsonnew(request));
        // The host is prepended only for the request; the signed text uses the bare path.
        postHttpString(view.mContext, ConfigInterFace.Service+ url,sign,
                li,values);
    }

    private void setCommon(ImportOrderListRequest bean) {
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType("1");
        bean.setAppVersion(VersionName);
    }
}
