/*
 * Last step of the password reset. initValues pulls the corporate code, phone number and
 * verification code from the Intent held by the hosting BranchActivity, and the two password
 * fields drive the next button through presenter.loginSet. A click runs the presenter checks, then
 * resetPassWord encrypts the new password and sends the request. The screen depends on an earlier
 * step having stored corp_code and phone_number, as LogoBackFrament.setValues does, along with
 * verify_number.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.LogoSetPassWordString;
import com.dorravo.feiba.fragment.presenter.LogoSetPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.RSAClientUtil;
import com.dorravo.feiba.utils.common.SoftWordGone;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 类描述：忘记密码第三剪
 */
public class LogoReSetFrament extends BaseFragment implements View.OnClickListener {
    private Button logoreset_next;                                           //下一步
    private EditText logoreset_passwd;                                // 修改密码
    private EditText logoset_next_pwds;                                 //密码
    private LogoSetPresenter presenter;
    private String corpCode;
    private String phoneNumber;
    private String verifyCode;

    /**
     * The presenter receives this fragment; creating through here keeps presenter non-null for
     * stepView and the watchers.
     */
    public static LogoReSetFrament newInstance() {
        LogoReSetFrament fragment = new LogoReSetFrament();
        fragment.setPresenter(new LogoSetPresenter(fragment));
        return fragment;
    }

    /**
     * initValues runs before the click listener is attached, so corpCode, phoneNumber and
     * verifyCode are set before any click can reach resetPassWord.
     */
    @Override
    protected void stepView() {
        initTitleManager();                                                  //导航栏操作
        editTextChangeListener(logoreset_passwd);
        editTextChangeListener(logoset_next_pwds);
        initValues();
        logoreset_next.setOnClickListener(this);                                     //点击下一步
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void initTitleManager() {                       //导航栏操作
        managerincl.setTitleName("输入新密码");
    }

    @Override
    protected void initView(View view) {

        // Field names differ from the layout ids: logoreset_next is bound to logoset_next and
        // logoreset_passwd to logoset_pwds, which is why onClick switches on R.id.logoset_next.
        logoreset_next = (Button) view.findViewById(R.id.logoset_next);
        logoreset_passwd = (EditText) view.findViewById(R.id.logoset_pwds);
        logoset_next_pwds = (EditText) view.findViewById(R.id.logoset_next_pwds);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_logoreset, null, false);
        return view;
    }

    public void setPresenter(LogoSetPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logoset_next:
                // The checks run in order: isSame, then isPasswd on each field. Any false ends the
                // click without the progress dialog or a request, and an exception anywhere in the
                // chain is only printed.
                try {
                SoftWordGone.getInstance().initSoftWordGone(mContext);
                if (presenter.isSame(logoreset_passwd.getText().toString(), logoset_next_pwds.getText().toString())) {
                    if (presenter.isPasswd(logoreset_passwd.getText().toString())) {
                        if (presenter.isPasswd(logoset_next_pwds.getText().toString())) {
                            DialogProgress.getInstance().registDialogProgress(mContext);
                            // Only the first field's text is passed on; the second field serves
                            // only to confirm it through isSame.
                            resetPassWord(corpCode, logoreset_passwd.getText().toString(), phoneNumber, verifyCode);

                        }
                    }
                }
                    } catch (Exception e){
            e.printStackTrace();
        }
                break;
        }
    }

    //	TextView文字变化监听
    private void editTextChangeListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                FeibaLog.e("输入前确认执行该方法", "开始输入");
                // Runs before the edit lands, so it sees the previous text; onTextChanged repeats
                // the check on the new text and decides the final button state.
                if (presenter.loginSet(logoreset_passwd.getText().toString(), logoset_next_pwds.getText().toString())) {
                    logoreset_next.setEnabled(true);
                    logoreset_next.setBackground(getResources().getDrawable(R.drawable.five_login_shape));
                } else {
                    logoreset_next.setEnabled(false);
                    logoreset_next.setBackground(getResources().getDrawable(R.drawable.login_shape));
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                FeibaLog.e("输入过程中执行该方法", "文字变化");
                if (presenter.loginSet(logoreset_passwd.getText().toString(), logoset_next_pwds.getText().toString())) {
                    logoreset_next.setEnabled(true);
                    logoreset_next.setBackground(getResources().getDrawable(R.drawable.five_login_shape));
                } else {
                    logoreset_next.setEnabled(false);
                    logoreset_next.setBackground(getResources().getDrawable(R.drawable.login_shape));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                FeibaLog.e("输入结束执行该方法", "输入结束");
            }
        });
    }

    //重置密码
    public void resetPassWord(String corpCode, String passWord, String userpone, String verify) {
        // RSAClientUtil.encrypt is applied only to the password; the corporate code, phone and
        // verification code go into the bean as given, with the fixed type "1". Any exception,
        // including one from encryption, is printed and no request is sent.
        try {
            //密码加密操作
            LogoSetPassWordString logoSetPassWordString = new LogoSetPassWordString(corpCode, RSAClientUtil.encrypt(passWord),
                userpone, verify,"1");
        //定义转化格式
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();

        // The presenter receives the JSON string, built with HTML escaping off, together with the
        // bean it came from.
        presenter.resetPassWord(gson.toJson(logoSetPassWordString),logoSetPassWordString);
}catch (Exception e){
        e.printStackTrace();
        }
    }

    /**
     * getStringExtra returns null for a key that is absent, so a missing value reaches the request
     * as null; mContext must be a BranchActivity.
     */
    public void initValues(){
        corpCode = ((BranchActivity)mContext).getmIntent().getStringExtra("corp_code");
        phoneNumber = ((BranchActivity)mContext).getmIntent().getStringExtra("phone_number");
        verifyCode = ((BranchActivity)mContext).getmIntent().getStringExtra("verify_number");

    }

}
