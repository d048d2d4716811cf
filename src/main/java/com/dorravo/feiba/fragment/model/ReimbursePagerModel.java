/*
 * Fetches one page of reimbursement forms filtered by status for the pager fragment. The status,
 * page number and page size are built into the path, which is MD5-signed together with the JSON of
 * a common-field bean and requested with a GET to ConfigInterFace.Service plus that path.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.ReimbursPagerFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class ReimbursePagerModel extends BaseModle {
    private String sign = "";
    private String token = "";
    /**
     * Supplies mContext for preferences, the app id and the HTTP call.
     */
    private ReimbursPagerFragment view;

    public ReimbursePagerModel(ReimbursPagerFragment view) {
        this.view = view;
    }


    /**
     * 根据不同状态分页获取报销单列表
     */
    public void getReimburseList(CommonResponseLogoListener li, int reimbursementStatus, int page, int rows) {
        // For status 1, page 2 and 10 rows the path is "/corp/reimbursable/list/1/2/10", used for
        // both the sign and the URL; the numbers are written as given, without any range check.
        String getStr = "/corp/reimbursable/list/"+reimbursementStatus + "/"+page + "/"+rows;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // The token is reread first so this bean, and therefore the sign, carries the current one.
        AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName, token, nowTimeStr);
        sign = getStr + JsonUtil.bean2json(mAirListBeanString);
        sign = MD5.toMD5String(getStr + JsonUtil.bean2json(mAirListBeanString));
        // Only the path differs between calls, so each page and status gets its own signature.
        getHttpString(view.mContext,ConfigInterFace.Service + getStr, sign, li);
    }

}
