/*
 * Runs the verification code step of sign-in. stepView reads the contact, company code, send time
 * and error flag from preferences. It starts a resend countdown that picks up from when the last
 * code was sent, and shows where the code went. A TextWatcher enables the next button only at six
 * characters. Submitting or resending builds a bean and serializes it with Gson. It then calls the
 * phone or the email method of the presenter, depending on which format the contact matches.
 * setValues packs the company code, contact and entered code into an Intent handed to
 * BranchActivity.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.VerficationSuccessBean;
import com.dorravo.feiba.fragment.model.bean.VerificationBeanString;
import com.dorravo.feiba.fragment.presenter.VerificationCodePresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.validation.BaseValidation;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.verifycode.VerifyCodeView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class VerificationCodeFragment extends BaseFragment implements View.OnClickListener {
    public VerifyCodeView verifyCodeView;
    public TextView tv_phone_email;
    public TextView tv_sendcode_again;
    /**
     * Built by initTimer and started by startCountDownTimer; initTimer must run first or start()
     * hits null.
     */
    public CountDownTimer logoback_timer;
    public Button logo_next;
    public String corpCode = "" ;
    public VerificationCodePresenter presenter ;
    public String phone;
    /**
     * currentTime is the send moment as epoch milliseconds stored as text, and parseLong fails if
     * it is missing or empty.
     */
    private String currentTime = "", isError = "";
    /**
     * Milliseconds left before a resend is allowed.
     */
    public long mis=0 ;

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_verification_code, container, false);

    }

    @Override
    protected void stepView() {
        logo_next.setOnClickListener(this);
        tv_sendcode_again.setOnClickListener(this);
        phone = SharedPreferencesUtils.getOrderData(mContext, "phoneOrEmail");
        corpCode = SharedPreferencesUtils.getOrderData(mContext, "LogoCorpCode");
        currentTime = SharedPreferencesUtils.getOrderData(mContext, "currentTime");
        isError = SharedPreferencesUtils.getOrderData(mContext, "isError");
        // Must follow setOnClickListener, since setting a listener makes the view clickable again;
        // resend stays off until the countdown ends.
        tv_sendcode_again.setClickable(false);
        // Example: a code sent 15000 ms ago gives 60000 - 15000 = 45000 ms left. If more than 60 s
        // have passed, the value is zero or negative, and CountDownTimer.start calls onFinish at
        // once.
        mis = 60000 - (System.currentTimeMillis() - Long.parseLong(currentTime));  //以毫秒为单位
        initTimer(mis); //计时器
        startCountDownTimer(); //开始计时
        // A non-empty isError selects the message that names the destination; an empty one shows
        // the send-rate-limit message.
        if (!TextUtils.isEmpty(isError)) {
            tv_phone_email.setText("验证码已发送至 " + phone + " 请注意查收");
        } else {
            tv_phone_email.setText("发送频率超过限制");
        }
        // Both callbacks are empty; the TextWatcher added below drives the button state.
        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
            }

            @Override
            public void invalidContent() {

            }
        });
        editTextChangeListener(verifyCodeView.editText);
    }

    @Override
    protected void initView(View view) {
        verifyCodeView = view.findViewById(R.id.verify_code_view);
        tv_phone_email = view.findViewById(R.id.tv_phone_email);
        tv_sendcode_again = view.findViewById(R.id.tv_sendcode_again);
        logo_next = view.findViewById(R.id.logo_next);
    }

    public static VerificationCodeFragment newInstance() {
        VerificationCodeFragment fragment = new VerificationCodeFragment();
        VerificationCodePresenter mVerificationCodePresenter = new VerificationCodePresenter(fragment);
        fragment.setPersenter(mVerificationCodePresenter);
        return fragment;
    }

    public void setPersenter(VerificationCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.logo_next:
                // The progress dialog is shown before the request is built; postVerificateCode
                // does not show one itself.
                DialogProgress.getInstance().registDialogProgress(mContext);
                postVerificateCode(corpCode, phone, verifyCodeView.editText.getText().toString());
                break;
            case R.id.tv_sendcode_again:
                // Reachable only after onFinish has made the view clickable again.
                postGetCode(corpCode, phone);
                break;
        }
    }

    private void editTextChangeListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                FeibaLog.e("输入前确认执行该方法", "开始输入");
                // beforeTextChanged sees the text before the edit. When the sixth digit is typed,
                // this check sees 5 and disables the button, then onTextChanged sees 6 and enables
                // it, so the later call decides.
                if (verifyCodeView.editText.getText().length() == 6) {
                    logo_next.setEnabled(true);
                    logo_next.setBackground(mContext.getResources().getDrawable(R.drawable.five_login_shape));
                } else {
                    logo_next.setEnabled(false);
                    logo_next.setBackground(mContext.getResources().getDrawable(R.drawable.login_shape));
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                FeibaLog.e("输入过程中执行该方法", "文字变化");
                // Checks the new content; deleting from 6 down to 5 characters disables the button
                // here.
                if (verifyCodeView.editText.getText().length() == 6) {
                    logo_next.setEnabled(true);
                    logo_next.setBackground(mContext.getResources().getDrawable(R.drawable.five_login_shape));
                } else {
                    logo_next.setEnabled(false);
                    logo_next.setBackground(mContext.getResources().getDrawable(R.drawable.login_shape));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                FeibaLog.e("输入结束执行该方法", "输入结束");
            }
        });
    }

    public void initTimer(long mis) {
        // Ticks every 1000 ms. The label shows whole seconds by integer division, so 44999 ms
        // shows 44.
        logoback_timer = new CountDownTimer(mis, 1000) {
            @Override
            public void onTick(long l) {
                tv_sendcode_again.setText("重新发送验证码" + String.valueOf("(" + l / 1000 + ")"));
            }

            @Override
            public void onFinish() {
                // Turns resend back on and switches it to the active color.
                tv_sendcode_again.setClickable(true);
                tv_sendcode_again.setTextColor(mContext.getResources().getColor(R.color.approval_fly));
                tv_sendcode_again.setText("重新发送验证码");
            }
        };
    }

    public void startCountDownTimer() {
        FeibaLog.e("" + mis);
        // Dimmed color while the countdown runs.
        tv_sendcode_again.setTextColor(mContext.getResources().getColor(R.color.btn_enable));
        logoback_timer.start();
    }

    public void postGetCode(String corpCode, String phone) {
        VerificationBeanString verificationBeanString = new VerificationBeanString();
        verificationBeanString.setCode(corpCode);
        verificationBeanString.setVerifyType("1");
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        // Shown before the format check; if the contact matches neither format, no request is
        // made.
        DialogProgress.getInstance().registDialogProgress(mContext);
        // The phone check comes first, so a value passing both checks is sent as a phone number.
        if (BaseValidation.isMobileNum(phone)) {
            verificationBeanString.setUserPhone(phone);
            presenter.getCode(gson.toJson(verificationBeanString), verificationBeanString);
        } else if (BaseValidation.isEmail(phone)) {
            verificationBeanString.setUserEmail(phone);
            presenter.getEmailCode(gson.toJson(verificationBeanString), verificationBeanString);
        }
    }

    /**
     * Builds the same kind of request as postGetCode, with the entered code added, and picks the
     * phone or email route the same way.
     */
    public void postVerificateCode(String corpCode, String phone, String authCode) {
        VerficationSuccessBean verficationSuccessBean = new VerficationSuccessBean();
        verficationSuccessBean.setCode(corpCode);
        verficationSuccessBean.setVerifyCode(authCode);
        verficationSuccessBean.setVerifyType("1");
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        if (BaseValidation.isMobileNum(phone)) {
            verficationSuccessBean.setUserPhone(phone);
            presenter.verificateCode(gson.toJson(verficationSuccessBean), verficationSuccessBean);
        } else if (BaseValidation.isEmail(phone)) {
            verficationSuccessBean.setUserEmail(phone);
            presenter.verificateEmailCode(gson.toJson(verficationSuccessBean), verficationSuccessBean);
        }
    }

    /**
     * Reads the entered code at call time, so it must run while the field still holds the code
     * that was submitted.
     */
    public void setValues() {
        ((BranchActivity) mContext).clearInternet();
        Intent i = new Intent();
        i.putExtra("corp_code", corpCode);
        i.putExtra("phone_number", phone);
        i.putExtra("verify_number", verifyCodeView.editText.getText().toString());
        ((BranchActivity) mContext).setmIntent(i);
    }
}
