/*
 * Drives the password reset screen. The fragment checks its input with isPasswd, isSame and
 * loginSet, then calls resetPassWord. The listener closes the progress dialog in every outcome;
 * only on success does it show a toast and finish the hosting activity.
 */
package com.dorravo.feiba.fragment.presenter;

import android.text.TextUtils;

import com.dorravo.feiba.fragment.LogoReSetFrament;
import com.dorravo.feiba.fragment.model.LogoSetModel;
import com.dorravo.feiba.fragment.model.bean.LogoSetPassWordString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.validation.LogoRetSetValidation;
import com.dorravo.feiba.widget.DialogProgress;
import com.hjq.toast.ToastUtils;

public class LogoSetPresenter {

    private LogoReSetFrament view;
    private LogoSetModel model;
    private LogoRetSetValidation validation;

    public LogoSetPresenter(LogoReSetFrament fragment) {
        this.view = fragment;
        this.model = new LogoSetModel(fragment);
        this.validation = new LogoRetSetValidation();

    }

    /**
     * Both checks delegate to LogoRetSetValidation and pass along the fragment's context.
     */
    public boolean isPasswd(String passWord) {
        boolean isPasswd = validation.isReSetValidation(passWord, view.mContext);
        return isPasswd;
    }

    public boolean isSame(String passWordNew, String passWord) {
        boolean isSame = validation.isPassWordSame(passWordNew, passWord, view.mContext);
        return isSame;
    }

    /**
     * Returns true only when both fields hold text; TextUtils.isEmpty treats null as empty.
     */
    public Boolean loginSet(String passWordNew, String passWord) {
        if (TextUtils.isEmpty(passWordNew) || TextUtils.isEmpty(passWord)) {
            return false;
        } else {
            return true;
        }

    }

    private CommonResponseLogoListener logoListener() {

        CommonResponseLogoListener li = new CommonResponseLogoListener() {

            @Override
            public void onResponse(String result) {
                ToastUtils.show("密码重置成功");
                DialogProgress.getInstance().unRegistDialogProgress();
                // Finishing mContext ends the hosting activity, so the reset screen closes only on
                // success.
                view.mContext.finish();

            }

            @Override
            public void onError(String result) {
                DialogProgress.getInstance().unRegistDialogProgress();

            }

            @Override
            public void onFailure(String result) {
                DialogProgress.getInstance().unRegistDialogProgress();

            }
        };
        return li;
    }

    /**
     * The url and the request body go to the model as given, with a new listener for this call.
     */
    public void resetPassWord(String url, LogoSetPassWordString logoSetPassWordString) {
        model.resetPassWord(url, logoListener(), logoSetPassWordString);

    }
}
