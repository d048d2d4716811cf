/*
 * Requests one page of approval orders. The list type, status, page number and page size are
 * encoded into the path, which is signed with MD5 together with the common request fields and
 * fetched by GET. The result goes to the caller's listener.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.ApprovalPagerListFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

/**
 * 审批列表Model
 *
 */

public class ApprovalPagerListModel extends BaseModle {

    public ApprovalPagerListFragment view;
    public String sign = "";
    public String token = "";


    public ApprovalPagerListModel(ApprovalPagerListFragment view) {
        this.view = view;
    }


    /**
     * 获取审批列表
     *
     * @param type   审批界面类型
     * @param status 审批状态
     * @param page   页码
     * @param rows   每页显示条数
     */

    public void getApprovalList(CommonResponseLogoListener li, int type, String status, int page, int rows) {
        // With type 1, status "0", page 2 and rows 10, the path is
        // "/corp/auditing/order/list/1/0/2/10". The URL below rebuilds the same concatenation
        // instead of reusing getStr, so both must stay identical.
        String getStr = "/corp/auditing/order/list/" + type + "/" + status + "/" + page + "/" + rows;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = getStr + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getStr + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/corp/auditing/order/list/" + type + "/" + status + "/" + page + "/" + rows, sign, li);
    }

}
