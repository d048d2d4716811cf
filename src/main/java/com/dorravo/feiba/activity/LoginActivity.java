/*
 * Login screen that collects company code, phone number and password. A watcher on each field asks
 * the presenter whether all three allow login and sets the button's enabled state and background
 * to match. On click, the presenter validates phone and password. The password is then
 * RSA-encrypted into a PostLogin, serialized with Gson, and both the JSON and the object go to
 * presenter.logoListener. The back key asks for confirmation and then exits the process, and a
 * previously saved company code is filled in at startup.
 */
package com.dorravo.feiba.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.presenter.LoginPresenter;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.model.bean.PostLogin;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.RSAClientUtil;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    public EditText logo_computer;//企业编号
    public EditText logo_phones;//手机号码
    public EditText logo_pwds;//登录密码
    public RelativeLayout logo_pwdslay;//登录密码--眼睛
    public ImageView logo_eyesee;//隐藏-显示眼睛
    public Button logo_in;//登录按钮
    public int isOnesroll;
    public int isPwd = 0;
    public int srollHeight = 0;
    public TextView logo_forget;//忘记密码
    public TextView tv_account_application;
    ScrollView logo_scro;
    private LinearLayout mRoot;
    public boolean isPasswordVisiable = true;
    public LoginPresenter presenter;
    private String appId = "";
    public GifImageView gifImageView;

    @Override
    protected void createView() {
        setContentView(R.layout.activity_login);
        // The presenter is created before any view is bound, and its constructor receives this
        // activity.
        presenter = new LoginPresenter(this);
        logo_computer = (EditText) findViewById(R.id.logo_computer);
        logo_phones = (EditText) findViewById(R.id.logo_phones);
        logo_pwds = (EditText) findViewById(R.id.logo_pwds);
        logo_pwdslay = (RelativeLayout) findViewById(R.id.logo_pwdslay);
        logo_eyesee = (ImageView) findViewById(R.id.logo_eyesee);
        logo_in = (Button) findViewById(R.id.logo_in);
        logo_forget = (TextView) findViewById(R.id.logo_forget);
        tv_account_application = (TextView) findViewById(R.id.tv_account_application);
        // Hidden at creation; the click listener added in stepView only matters if something makes
        // the view visible.
        tv_account_application.setVisibility(View.GONE);
        mRoot = (LinearLayout) findViewById(R.id.logo_root);
        logo_scro = (ScrollView) findViewById(R.id.logo_scro);

        gifImageView = (GifImageView) findViewById(R.id.image_gif);
        // If GifDrawable throws IOException the value stays null, and setImageDrawable(null)
        // leaves the GIF view empty.
        GifDrawable gifDrawable = null;
        try {
            gifDrawable = new GifDrawable(getResources(), R.drawable.login_dong);
        } catch (IOException e) {
            e.printStackTrace();
        }
        gifImageView.setImageDrawable(gifDrawable);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The confirm dialog only appears for the back key. The call to super below runs for every
        // other key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On confirm, the stored "umengType" preference is cleared before exiting. Any SDK
            // above 7 takes the System.exit branch; only older ones use restartPackage.
            new PublicDialog(this, "提示", "确定要退出吗?", null, new PublicDialog.AlertDialogUser() {
                @Override
                public void onResult(boolean confirm, Bundle bundle) {
                    if (confirm) {
                        SharedPreferencesUtils.putOrderData(LoginActivity.this, "umengType", "");
                        if (Build.VERSION.SDK_INT > 7) {
                            System.exit(0);
                        } else {
                            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                            am.restartPackage(getPackageName());
                        }
                    }
                }
            }, true, "取消", "确定").show();
            // Returning true consumes the back key, so the activity is not finished unless the
            // user confirms.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void stepView() {
        logo_in.setOnClickListener(this);
        logo_forget.setOnClickListener(this);
        logo_pwdslay.setOnClickListener(this);
        tv_account_application.setOnClickListener(this);
        // Prefills the company code saved under "login_corpCode"; a missing or empty value leaves
        // the field blank.
        String corpCode = SharedPreferencesUtils.getOrderData(this, "login_corpCode");
        if (!TextUtils.isEmpty(corpCode)) {
            logo_computer.setText(corpCode);
        }
        // The same watcher goes on all three fields, so a change in any of them re-evaluates the
        // button using the current text of all three.
        editTextChangeListener(logo_computer);
        editTextChangeListener(logo_phones);
        editTextChangeListener(logo_pwds);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logo_pwdslay:
                presenter.logoPwdLay();//密码----可见-不可见切换
                break;
            case R.id.logo_in:
                // Only phone and password go to validationBtn; the company code is checked only
                // through loginEnable in the text watcher.
                if (presenter.validationBtn(logo_phones.getText().toString(), logo_pwds.getText().toString())) {
                    try {
                        // The GIF is shown as the request starts; this method does not hide it
                        // again.
                        gifImageView.setVisibility(View.VISIBLE);
                        // The company code and phone are sent as typed; only the password is
                        // encrypted before it enters PostLogin.
                        PostLogin mPostLogin = new PostLogin(logo_computer.getText().toString(),
                                logo_phones.getText().toString(), RSAClientUtil.encrypt(logo_pwds.getText().toString()));
                        Gson gsons = new GsonBuilder().disableHtmlEscaping().create();
                        presenter.logoListener(gsons.toJson(mPostLogin), mPostLogin);//登录接口
                    } catch (Exception e) {
                        // Any exception from encryption, serialization or the presenter call is
                        // logged and ends this click with no retry.
                        FeibaLog.e("登陆接口" + e.getMessage());
                    }
                }
                break;
            case R.id.tv_account_application:
                getForegroundActivity().openActivity(BranchActivity.class, "branchType", BranchActivity.ACCOUNTAPP, 1);
                break;
            case R.id.logo_forget://忘记密码
                // Opens BranchActivity with branchType LGGOBACK for password recovery.
                getForegroundActivity().openActivity(BranchActivity.class,"branchType",BranchActivity.LGGOBACK,1);
                break;
            default:
                break;
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration newConfig = new Configuration();
        newConfig.setToDefaults();//重置
        resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * 编辑框字符变化监听器
     */
    private void editTextChangeListener(EditText editText) {
        // beforeTextChanged and onTextChanged run the same check. The first sees the text before
        // the edit and the second sees it after, so the later call decides the final button state.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (presenter.loginEnable(logo_computer.getText().toString(), logo_phones.getText().toString(),
                        logo_pwds.getText().toString())) {
                    logo_in.setEnabled(true);
                    // The five_login_shape background marks the enabled state; login_shape marks
                    // the disabled one.
                    logo_in.setBackground(getResources().getDrawable(R.drawable.five_login_shape));
                } else {
                    logo_in.setEnabled(false);
                    logo_in.setBackground(getResources().getDrawable(R.drawable.login_shape));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (presenter.loginEnable(logo_computer.getText().toString(), logo_phones.getText().toString(),
                        logo_pwds.getText().toString())) {
                    logo_in.setEnabled(true);
                    logo_in.setBackground(getResources().getDrawable(R.drawable.five_login_shape));
                } else {
                    logo_in.setEnabled(false);
                    logo_in.setBackground(getResources().getDrawable(R.drawable.login_shape));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
