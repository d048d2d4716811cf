/*
 * Submits an account application through ApplyAccountModel and reacts only to a successful
 * response. On success it shows a dialog, and confirming that dialog closes the screen. The
 * fragment can check its three inputs with loginEnable (non-empty only) and validationBtn
 * (LogoValidation rules), then submit with getRseult. The presenter keeps the fragment it was
 * built with and builds its model from that same fragment.
 */
package com.dorravo.feiba.fragment.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.fragment.ApplyAccountFragment;
import com.dorravo.feiba.fragment.model.ApplyAccountModel;
import com.dorravo.feiba.fragment.model.bean.ApplyAccount;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.validation.LogoValidation;

public class ApplyAccountPresenter {
    public ApplyAccountFragment view;
    public ApplyAccountModel model;
    /**
     * Assigned only when a success response arrives, so it is null until the first successful
     * submit and is replaced on each later one.
     */
    public NotCancelDialog dialog;
    LogoValidation mLogoValidation = new LogoValidation();
    public ApplyAccountPresenter(ApplyAccountFragment view) {
        this.view = view;
        model = new ApplyAccountModel(view);
    }

    /**
     * Each call builds a new listener, so the success handling is tied to this request; url and
     * account are passed to the model unchanged.
     */
    public void getRseult(String url, ApplyAccount account){
        model.loginToServer(url,getListener(),account);
    }
    private CommonResponseLogoListener getListener(){
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                // The confirm callback ignores isTrue and data. Any result finishes the host
                // activity first and then calls the fragment's sendBackBroadcast.
                dialog = new NotCancelDialog(view.mContext, "提示", "信息提交成功,稍后有" + view.mContext.getString(R.string.app_short_name) + "专员与您联系", null, new NotCancelDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean isTrue, Bundle data) {
                        view.mContext.finish();
                        view.sendBackBroadcast();
                    }
                },true,"确定");
                // Taps outside the dialog do not dismiss it, so the user has to press the confirm
                // button to leave the screen.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onFailure(String message) {

            }
        };
        return listener;
    }
    /**
     * Returns false if any of the three strings is null or empty, true otherwise; nothing is
     * trimmed, so a single space counts as filled.
     */
    public Boolean loginEnable(String compon,String name,String phone){
        boolean isTure = true;
        if (TextUtils.isEmpty(compon) || TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
            isTure = false;
        }
        return isTure;
    }
    //输出判断结果是否合法
    public Boolean validationBtn(String corpName,String userName,String phone){
        return mLogoValidation.applyAccount(corpName,userName,phone,view.mContext);
    }
}
