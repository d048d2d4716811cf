/*
 * Shows one event banner, passed in as the "bannerList" extra, under a 3-second countdown that the
 * skip button, a banner tap or the end of the countdown each cut short. If this user's fingerprint
 * flag is "1", all three show a fingerprint dialog. Its callback opens GuideActivity on first run
 * and LoginActivity otherwise. Without the flag, skip and timeout go through toMainActivity, and a
 * banner tap opens WebViewActivity when the event has a URL. stepView relies on the views found in
 * createView.
 */
package com.dorravo.feiba.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.model.bean.EventBean;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.dialog.FingerprintDialog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

public class SplashBannerActivity extends BaseActivity {
    private ImageView image_banner;
    private TextView tv_second;
    private LinearLayout ll_jump;
    public EventBean eventBean;
    private String isFingerPrinter = "";
    private String userIdIsFingerPrinter = "";
    private FingerprintDialog dialog;


    @Override
    protected void createView() {
        setContentView(R.layout.activity_splash_banner);
        image_banner = (ImageView) findViewById(R.id.image_banner);
        tv_second = (TextView) findViewById(R.id.tv_second);
        ll_jump = (LinearLayout) findViewById(R.id.ll_jump);
    }

    @Override
    protected void stepView() {
        // Requires the extra that SplashActivity puts there. The fields of eventBean are read
        // later by the banner click handler.
        eventBean = (EventBean) getIntent().getSerializableExtra("bannerList");
        Glide.with(this).load(eventBean.getImgUrl()).into(image_banner);
        // The countdown starts before the fingerprint flag and dialog below are set up. onFinish
        // reads them only after 3 seconds.
        timerStart();

        userIdIsFingerPrinter = "isFingerPrinter" + SharedPreferencesUtils.getUserLogoData(this, "userId");
        isFingerPrinter = SharedPreferencesUtils.getOrderData(this, userIdIsFingerPrinter);

        dialog = new FingerprintDialog(this, getString(R.string.app_name) + "的 Touch ID", new FingerprintDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirm, Bundle bundle) {
                // The guide screen is shown once; storing "1" here keeps it from showing again.
                if (TextUtils.isEmpty(SharedPreferencesUtils.getIsFirst(SplashBannerActivity.this, "guideactivity"))) {
                    SharedPreferencesUtils.putIsFirst(SplashBannerActivity.this, "guideactivity", "1");
                    openActivity(GuideActivity.class);
                    finish();
                } else {
                    openActivity(LoginActivity.class);
                    finish();
                }
            }

        });


        ll_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling first stops onFinish from routing again after the user has chosen.
                timerCancel();
                if (!TextUtils.isEmpty(isFingerPrinter)&&
                        isFingerPrinter.equals("1")) {
                    SharedPreferencesUtils.putOrderData(SplashBannerActivity.this, "firstDialog", "0");
                    SharedPreferencesUtils.putOrderData(SplashBannerActivity.this, userIdIsFingerPrinter, "");
                    dialog.show();
                    dialog.startFinger();
                } else {
                    toMainActivity();
                }
            }
        });

        image_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timerCancel();
                if (!TextUtils.isEmpty(isFingerPrinter)&&
                        isFingerPrinter.equals("1")) {
                    SharedPreferencesUtils.putOrderData(SplashBannerActivity.this, "firstDialog", "0");
                    SharedPreferencesUtils.putOrderData(SplashBannerActivity.this, userIdIsFingerPrinter, "");
                    dialog.show();
                    dialog.startFinger();
                } else if (!TextUtils.isEmpty(eventBean.getEventUrl())) {
                    SharedPreferencesUtils.putOrderData(SplashBannerActivity.this, "eventUrl", eventBean.getEventUrl());
                    SharedPreferencesUtils.putOrderData(SplashBannerActivity.this, "eventId", eventBean.getEventId());
                    SharedPreferencesUtils.putOrderData(SplashBannerActivity.this, "jumpWhere", "0");
                    openActivity(WebViewActivity.class);
                }
            }
        });
    }

    /**
     * It runs for 3000 ms with ticks every 1000 ms. A tick at 2995 ms shows "(2)", and onFinish
     * writes "(0)".
     */
    private CountDownTimer timer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_second.setText("(" + formatTime(millisUntilFinished) + ")");
        }

        @Override
        public void onFinish() {
            tv_second.setText("(0)");

            if (!TextUtils.isEmpty(isFingerPrinter)&&
                    isFingerPrinter.equals("1")) {
                SharedPreferencesUtils.putOrderData(SplashBannerActivity.this, "firstDialog", "0");
                SharedPreferencesUtils.putOrderData(SplashBannerActivity.this, userIdIsFingerPrinter, "");
                dialog.show();
                dialog.startFinger();
            } else {
                toMainActivity();
            }
        }
    };

    public void timerCancel() {
        timer.cancel();
    }

    public void timerStart() {
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so that onFinish cannot open another screen after this activity is
        // gone.
        timerCancel();
        super.onDestroy();
    }

    private String formatTime(long millisecond) {
        // Integer division drops the remainder: 2995 ms gives 2, and % 60 keeps the result below
        // 60.
        int second = (int) (millisecond / 1000 % 60);
        return second + "";
    }


    /**
     * Unlike SplashActivity's routing, it has no privacy or embedded-mode check: first run goes to
     * GuideActivity, no token to LoginActivity, otherwise to MainActivity.
     */
    public void toMainActivity() {
        if (TextUtils.isEmpty(SharedPreferencesUtils.getIsFirst(this, "guideactivity"))) {
            SharedPreferencesUtils.putIsFirst(this, "guideactivity", "1");
            openActivity(GuideActivity.class);
            finish();
        } else if (TextUtils.isEmpty(SharedPreferencesUtils.getUserLogoData(this, "token"))) {
            openActivity(LoginActivity.class);
            finish();
        } else {
            openActivity(MainActivity.class);
            finish();
        }
    }

}
