/*
 * Drives the screen that asks for a login verification code by phone or by email. The fragment
 * checks its input with codeIsEmpty and isMobile, then calls getCode or getEmailCode. Both
 * requests share one listener, which closes the progress dialog, saves the entered corp code and
 * phone or email to shared preferences, and broadcasts BranchActivity.VERIFICATIONCODE to go to
 * the next step. The listener reads the fragment's text fields when the reply arrives, not when
 * the request was sent.
 */
package com.dorravo.feiba.fragment.presenter;

import android.text.TextUtils;

import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.LogoBackFrament;
import com.dorravo.feiba.fragment.model.LogoBackModel;
import com.dorravo.feiba.fragment.model.bean.VerificationBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.validation.LogoBackValidation;
import com.dorravo.feiba.widget.DialogProgress;

public class LogoBackPresenter {

    private LogoBackFrament view;
    LogoBackValidation validation;
    private LogoBackModel model;

    public LogoBackPresenter(LogoBackFrament fragment) {
        this.view = fragment;
        this.validation = new LogoBackValidation();
        this.model = new LogoBackModel(fragment);
    }

    /**
     * Returns true only when both fields hold text, whatever the name says; TextUtils.isEmpty
     * treats null as empty.
     */
    public boolean codeIsEmpty(String coder, String number) {
        if (TextUtils.isEmpty(coder) || TextUtils.isEmpty(number)) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Delegates the phone check to LogoBackValidation and passes along the fragment's context.
     */
    public boolean isMobile(String phone) {
        boolean isMobile = validation.LogoValiGetMobile(phone, view.mContext);
        return isMobile;
    }

    public void getCode(String values, VerificationBeanString verificationBeanString) {
        model.postVerificationCode(values, logoListener(), verificationBeanString);

    }

    public void getEmailCode(String values, VerificationBeanString verificationBeanString) {
        model.postVerEmailCode(values, logoListener(), verificationBeanString);

    }

    private CommonResponseLogoListener logoListener() {
        CommonResponseLogoListener li = new CommonResponseLogoListener() {

            @Override
            public void onResponse(String result) {
                // On success currentTime stores the moment of the reply in milliseconds and
                // isError is stored as the string true; the 9019 error path below clears isError
                // instead.
                DialogProgress.getInstance().unRegistDialogProgress();

                SharedPreferencesUtils.putOrderData(view.mContext, "LogoCorpCode", view.logoback_corpcode.getText().toString());
                SharedPreferencesUtils.putOrderData(view.mContext, "phoneOrEmail", view.logoback_phones.getText().toString());
                SharedPreferencesUtils.putOrderData(view.mContext, "currentTime", String.valueOf(System.currentTimeMillis()));
                SharedPreferencesUtils.putOrderData(view.mContext, "isError", "true");
                view.sendGoBroadcast(BranchActivity.VERIFICATIONCODE);

            }

            @Override
            public void onError(String result) {
                DialogProgress.getInstance().unRegistDialogProgress();
                // Only the 9019 error code still goes on to the verification step, saving the
                // inputs and clearing isError but not writing currentTime; any other error just
                // closes the dialog.
                if (result.equals("9019")) {
                    SharedPreferencesUtils.putOrderData(view.mContext, "LogoCorpCode", view.logoback_corpcode.getText().toString());
                    SharedPreferencesUtils.putOrderData(view.mContext, "phoneOrEmail", view.logoback_phones.getText().toString());
                    SharedPreferencesUtils.clear(view.mContext, "isError");
                    view.sendGoBroadcast(BranchActivity.VERIFICATIONCODE);

                }

            }

            @Override
            public void onFailure(String result) {
                // A failure only closes the dialog, saves nothing and stays on this screen.
                DialogProgress.getInstance().unRegistDialogProgress();

            }
        };
        return li;
    }
}
