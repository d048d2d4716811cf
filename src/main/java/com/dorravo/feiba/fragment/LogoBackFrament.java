/*
 * First step of a verification flow: the user enters a corporate code and a phone number, and
 * every edit switches the next button between its enabled and disabled styles according to
 * presenter.codeIsEmpty. A click checks the phone with presenter.isMobile, then postGetCode builds
 * a VerificationBeanString, serialises it to JSON and passes both forms to the presenter.
 * setValues stores the two inputs in an Intent on the hosting BranchActivity under corp_code and
 * phone_number, the keys that LogoReSetFrament.initValues reads back.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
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
import com.dorravo.feiba.fragment.model.bean.VerificationBeanString;
import com.dorravo.feiba.fragment.presenter.LogoBackPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.validation.BaseValidation;
import com.dorravo.feiba.widget.ClearEditTextView;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 类描述：登陆
 */
public class LogoBackFrament extends BaseFragment implements View.OnClickListener {
    public ClearEditTextView logoback_corpcode;                    //企业号码
    public ClearEditTextView logoback_phones;                    //手机号
    public Button logoback_next;                            //下一步
    private LogoBackPresenter presenter;
    @Override
    protected void stepView() {

        logoback_next.setOnClickListener(this);                                      //下一步
        editTextChangeListener(logoback_corpcode);
        editTextChangeListener(logoback_phones);
    }

    /**
     * The presenter gets a reference to this fragment, so the two must be created together through
     * this factory.
     */
    public static LogoBackFrament newInstance() {
        LogoBackFrament fragment = new LogoBackFrament();
        fragment.setPresenter(new LogoBackPresenter(fragment));
        return fragment;
    }

    public void setPresenter(LogoBackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void initView(View view) {
        logoback_next = (Button) view.findViewById(R.id.logoback_next);
        logoback_phones = (ClearEditTextView) view.findViewById(R.id.logoback_phones);
        logoback_corpcode= (ClearEditTextView) view.findViewById(R.id.logoback_company_number);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_logoback, null, false);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logoback_next:         //下一步
                // Only a value accepted by presenter.isMobile reaches postGetCode; otherwise the
                // click does nothing.
                if (presenter.isMobile(logoback_phones.getText().toString())) {
                    postGetCode(logoback_corpcode.getText().toString(), logoback_phones.getText().toString());
                }
                break;

        }
    }


    //	TextView文字变化监听
    private void editTextChangeListener(EditText editText) {

        // Both input fields share this watcher logic, so an edit in either one re-evaluates the
        // two fields together.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                FeibaLog.e("输入前确认执行该方法", "开始输入");
                // Runs before the edit is applied, so the text read here is the old content;
                // onTextChanged overwrites this state once the new text is in place.
                if (presenter.codeIsEmpty(logoback_corpcode.getText().toString(), logoback_phones.getText().toString())) {
                    logoback_next.setEnabled(true);
                    logoback_next.setBackground(getResources().getDrawable(R.drawable.five_login_shape));
                } else {
                    logoback_next.setEnabled(false);
                    logoback_next.setBackground(getResources().getDrawable(R.drawable.login_shape));
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                FeibaLog.e("输入过程中执行该方法", "文字变化");
                // The button is enabled with five_login_shape when codeIsEmpty returns true for
                // the current pair, and disabled with login_shape otherwise.
                if (presenter.codeIsEmpty(logoback_corpcode.getText().toString(), logoback_phones.getText().toString())) {
                    logoback_next.setEnabled(true);
                    logoback_next.setBackground(getResources().getDrawable(R.drawable.five_login_shape));
                } else {
                    logoback_next.setEnabled(false);
                    logoback_next.setBackground(getResources().getDrawable(R.drawable.login_shape));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                FeibaLog.e("输入结束执行该方法", "输入结束");
            }
        });
    }


    //判断输入的是手机号还是邮箱
    public void postGetCode(String corpcode, String user) {
        //定义传送后台的格式
        VerificationBeanString verificationBeanString = new VerificationBeanString();
        //定义接收的标识属性
        verificationBeanString.setCode(corpcode);
        // Verify type is always "1" here; the code field carries the corporate code, and at most
        // one of phone or email is filled below, depending on which validator accepts user.
        verificationBeanString.setVerifyType("1");
        //化成json格式所需要工具类
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        //显示进度对话框
        DialogProgress.getInstance().registDialogProgress(mContext);

        //判断手机号或者邮箱正确与否
        if (BaseValidation.isMobileNum(user)) {
            verificationBeanString.setUserPhone(user);
            presenter.getCode(gson.toJson(verificationBeanString),verificationBeanString);
        } else if (BaseValidation.isEmail(user)) {
            verificationBeanString.setUserEmail(user);
            presenter.getEmailCode(gson.toJson(verificationBeanString),verificationBeanString);
        }
    }

    /**
     * Requires mContext to be a BranchActivity, or the casts throw ClassCastException; the values
     * are read from the fields at call time.
     */
    public void setValues(){
        ((BranchActivity) mContext).clearInternet();
        Intent intent = new Intent();
        intent.putExtra("corp_code",logoback_corpcode.getText().toString());
        intent.putExtra("phone_number",logoback_phones.getText().toString());
        ((BranchActivity)mContext).setmIntent(intent);

    }
}
