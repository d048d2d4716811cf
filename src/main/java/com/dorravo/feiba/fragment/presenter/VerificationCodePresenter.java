/*
 * Forwards requests to send a phone or email verification code, and to check one, to a model built
 * with the same fragment. It also supplies the callbacks that update that fragment. The two send
 * methods share one callback. On success it closes the progress dialog, resets and starts a
 * 60-second countdown, shows the phone value in the hint text, stores the send time in shared
 * preferences and makes the resend text unclickable. The two verify methods share another
 * callback, which closes the dialog, calls setValues on the fragment and broadcasts
 * BranchActivity.LGGORESET. Errors and failures in both callbacks only close the dialog.
 */
package com.dorravo.feiba.fragment.presenter;

import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.VerificationCodeFragment;
import com.dorravo.feiba.fragment.model.VerificationCodeModel;
import com.dorravo.feiba.fragment.model.bean.VerficationSuccessBean;
import com.dorravo.feiba.fragment.model.bean.VerificationBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;

public class VerificationCodePresenter {
    public VerificationCodeFragment view ;
    public VerificationCodeModel model ;
    /**
     * The model receives the same fragment, so presenter and model both work on one view instance.
     */
    public VerificationCodePresenter(VerificationCodeFragment v) {
        this.view = v;
        model = new VerificationCodeModel(v);
    }



    /* 获取验证码*/
    public void getCode(String values, VerificationBeanString bean){
        model.postVerificationCode(values,logoListener(),bean);
    }
    /*  发送邮箱验证码*/
    public void getEmailCode(String values,VerificationBeanString verification) {
        model.postVerEmailCode(values,logoListener(),verification);
    }

    /* 手机验证*/
    public void verificateCode(String values,VerficationSuccessBean bean){
        model.postVerificationSuccess(values,logoVorifyListener(),bean);
    }
    /* 邮箱验证*/
    public void verificateEmailCode(String values,VerficationSuccessBean bean){
        model.postVerEmailSuccess(values,logoVorifyListener(),bean);
    }

    /**
     * A new listener is built on each call and writes the fragment's fields directly, so view must
     * still be set when the response arrives.
     */
    private CommonResponseLogoListener logoListener(){
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                DialogProgress.getInstance().unRegistDialogProgress();
                // mis is in milliseconds, so 60000L is 60 seconds; it is assigned before initTimer
                // so the timer is built from the new value.
                view.mis = 60000L;
                view.initTimer(view.mis);
                view.tv_phone_email.setText("验证码已发送至 "+ view.phone +" 请注意查收");
                //在验证码发送成功后将此时的时间节点保存到SharedPreferences
                SharedPreferencesUtils.putOrderData(view.mContext, "currentTime", String.valueOf(System.currentTimeMillis()));
                //然后验证码发送成功，重新发出获取验证码的点击时间不可用
                view.tv_sendcode_again.setClickable(false);
                //启动定时器
                view.startCountDownTimer();
            }

            @Override
            public void onError(String errorResult) {
                // On error or failure nothing but the dialog is touched: no timer starts, no time
                // is stored and the resend text keeps its clickable state.
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String errorResult) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
        return listener;
    }

    /**
     * Used by both phone and email verification, so a success from either path leads to the same
     * broadcast.
     */
    private CommonResponseLogoListener logoVorifyListener(){
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                DialogProgress.getInstance().unRegistDialogProgress();
                view.setValues();
                view.sendGoBroadcast(BranchActivity.LGGORESET);
            }

             @Override
             public void onError(String errorResult) {
                 DialogProgress.getInstance().unRegistDialogProgress();
             }

             @Override
             public void onFailure(String errorResult) {
                 DialogProgress.getInstance().unRegistDialogProgress();
             }
         };
         return listener;
     }
}
