/*
 * Requests the list of train tickets that can be rebooked. getList stamps the caller's
 * TrainListRequest with the token, timestamp and app identity, signs the path plus the bean JSON,
 * and posts to the service; the answer comes back through the listener.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.ChangeTrainListFragment;
import com.dorravo.feiba.fragment.model.bean.TrainListRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class ChangeTrainListModel extends BaseModle{

    public ChangeTrainListFragment view;
    String sign = "", token = "";
    public ChangeTrainListModel(ChangeTrainListFragment view) {
        this.view = view;
    }

    public void getList(String appVersion, CommonResponseLogoListener logoListener,TrainListRequest mCerticicatesListString) {//获取改签火车票列表
        String getStrUrl = ConfigInterFace.Service + "/train/ticket";
        getCommonPar(view.mContext);
        // The token is read from stored login data on every call rather than cached. It must be
        // assigned before setCommon, which copies this field into the bean.
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setCommon(mCerticicatesListString);
        sign = "/train/ticket" + JsonUtil.bean2jsonnew(mCerticicatesListString);
        // The signed path is the bare "/train/ticket" without ConfigInterFace.Service, while
        // getStrUrl carries the service prefix; for bean JSON J the sign is MD5 of "/train/ticket"
        // followed by J.
        sign = MD5.toMD5String("/train/ticket" + JsonUtil.bean2jsonnew(mCerticicatesListString));
        postHttpString(view.mContext, getStrUrl, sign, logoListener,appVersion);
    }

    /**
     * 设置公共参数 改签火车票
     * @param bean
     */
    private void setCommon(TrainListRequest bean){
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));//APP 唯一ID
        bean.setAppType("1");//ios 0  android 1
        bean.setAppVersion(VersionName);
    }
}
