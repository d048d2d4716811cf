package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.SplashActivity;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

/**
 * First-run privacy policy. Agreeing stores the "privacyPolicy" flag and lets the splash go on
 * through its permission check; refusing closes the splash and so leaves the app.
 */
public class PrivacyPolicyDialog extends Dialog implements View.OnClickListener {
    private SplashActivity activity;

    public PrivacyPolicyDialog(Context context, SplashActivity activity) {
        super(context, R.style.alert_dialog);
        this.activity = activity;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privacy_policy);
        findViewById(R.id.tv_privacy_agree).setOnClickListener(this);
        findViewById(R.id.tv_privacy_refuse).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.tv_privacy_agree) {
            SharedPreferencesUtils.putIsFirst(activity, "privacyPolicy", "1");
            activity.update();
        } else {
            activity.finish();
        }
    }
}
