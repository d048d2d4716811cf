/*
 * Runs the launch screen: it shows an animated GIF, sets up analytics, asks the presenter for
 * update, banner and event data, checks runtime permissions and then sends the user on to a banner
 * screen, login, a fingerprint prompt or a main screen. A 2-second CountDownTimer polls the public
 * fields serialDetails and versonResponse and opens SplashBannerActivity once both hold data. If
 * neither holds data by the end, it calls toMainActivity. The timer is started only when update
 * finds every permission already granted. Otherwise onRequestPermissionsResult calls
 * toMainActivity directly, so that path never shows the banner. toMainActivity does nothing until
 * the privacy-policy flag has been stored.
 */
package com.dorravo.feiba.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.model.bean.EventBean;
import com.dorravo.feiba.activity.presenter.SplashPresenter;
import com.dorravo.feiba.dialog.FingerprintDialog;
import com.dorravo.feiba.dialog.PrivacyPolicyDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.model.bean.VersonResponse;
import com.dorravo.feiba.popupwindow.InputTestPopwindow;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.StatusBarUtil;
import com.dorravo.feiba.utils.apputils.AppStatus;
import com.dorravo.feiba.utils.apputils.AppStatusManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class SplashActivity extends AppCompatActivity {
    public GifImageView gifImageView;
    /**
     * Built at field initialisation, before onCreate runs, so the presenter gets the activity
     * before any view exists.
     */
    private SplashPresenter presenter = new SplashPresenter(this);
    /**
     * Matched in onRequestPermissionsResult so that results for other requests are ignored.
     */
    public static final int PERMISSIONS_REQUEST_CODE = 30001;
    public List<String> list = new ArrayList<>();
    public InputTestPopwindow popwindow = null;
    private RelativeLayout layout;
    public VersonResponse versonResponse;
    /**
     * Only element 0 is ever passed on to the banner screen.
     */
    public List<EventBean> serialDetails = new ArrayList<>();
    private PrivacyPolicyDialog privacyPolicyDialog;
    /**
     * Holds the per-user flag read in onCreate; only the exact value "1" turns on the fingerprint
     * prompt in toMainActivity.
     */
    private String isFingerPrinter = "";
    private String isOpenAppVersionControl;
    private FingerprintDialog dialog;
    private String userIdIsFingerPrinter = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A second launch from the launcher icon while this task already has activities finishes
        // this splash at once. It returns before any layout, timer or dialog setup.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        setContentView(R.layout.activity_splash);
        isOpenAppVersionControl = SharedPreferencesUtils.getUserLogoData(this, "isOpenAppVersionControl");
        // If GIF decoding or analytics setup throws, the error is logged and the splash carries on
        // without it.
        try {
            layout = (RelativeLayout) findViewById(R.id.layout);
            gifImageView = (GifImageView) findViewById(R.id.image_gif);
            GifDrawable gifDrawable = new GifDrawable(getResources(), R.drawable.dong);
            gifImageView.setImageDrawable(gifDrawable);
            MobclickAgent.setDebugMode(false);
            MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
            MobclickAgent.openActivityDurationTrack(false);
            MobclickAgent.enableEncrypt(true);
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }

        // The key is built per user, so a stored userId of "42" gives the key "isFingerPrinter42".
        userIdIsFingerPrinter = "isFingerPrinter" + SharedPreferencesUtils.getUserLogoData(this, "userId");
        isFingerPrinter = SharedPreferencesUtils.getOrderData(this, userIdIsFingerPrinter);

        // The callback ignores confirm, so any result of the fingerprint dialog leads to
        // LoginActivity.
        dialog = new FingerprintDialog(this, getString(R.string.app_name) + "的 Touch ID", new FingerprintDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirm, Bundle bundle) {
                openActivity(LoginActivity.class);
                finish();
            }
        });

        // Runs on every launch, even while the first-run privacy dialog below is still pending.
        update();

        // An empty privacyPolicy value means the policy has not yet been accepted on this device.
        if (TextUtils.isEmpty(SharedPreferencesUtils.getIsFirst(this, "privacyPolicy"))) {
            privacyPolicyDialog = new PrivacyPolicyDialog(this,this);
            privacyPolicyDialog.show();
        }
    }


    /**
     * If any listed permission is missing, it is requested and the flow continues in
     * onRequestPermissionsResult. If all are already granted, the timer moves on.
     */
    public void update() {
         // Clears the stored appSplashVersion on each launch before the presenter calls are made.
         SharedPreferencesUtils.putOrderData(this, "appSplashVersion", "");
        presenter.prepareUpdateListener();
        presenter.getBanner();
        presenter.getCorpEvents();
        // If any of the five permissions is missing, checkPermissions issues the request and
        // returns false, so the timer is not started here.
        if(checkPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE)){
            timerStart();
        }
    }

    public void timerCancel() {
        timer.cancel();
    }

    public void timerStart() {
        timer.start();
    }


    /**
     * Total time is 2000 ms with a 500 ms interval, so data is checked at about 0, 500, 1000 and
     * 1500 ms and then once more in onFinish.
     */
    private CountDownTimer timer = new CountDownTimer(2000, 500) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Leaves early as soon as both the event list and the version response are present.
            // Cancelling first keeps onFinish from routing a second time.
            if (serialDetails.size() > 0 && versonResponse != null) {
                timerCancel();
                Intent intent = new Intent(SplashActivity.this, SplashBannerActivity.class);
                intent.putExtra("bannerList", serialDetails.get(0));
                AppStatusManager.getInstance().setAppStatus(AppStatus.STATUS_NORMAL);
                startActivity(intent);
                finish();
            }
        }

        @Override
        public void onFinish() {
            // This is the last chance for the data. Without it the user goes through the login and
            // main-screen routing instead of the banner.
            if (serialDetails.size() > 0 && versonResponse != null) {
                Intent intent = new Intent(SplashActivity.this, SplashBannerActivity.class);
                intent.putExtra("bannerList", serialDetails.get(0));
                AppStatusManager.getInstance().setAppStatus(AppStatus.STATUS_NORMAL);
                startActivity(intent);
                finish();
            } else {
                toMainActivity();
            }
        }
    };

    /**
     * Routes by stored state: no token goes to LoginActivity; a token with the fingerprint flag
     * shows the prompt; a token without it goes to a main screen. With no privacy flag it does
     * nothing.
     */
    public void toMainActivity() {
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getIsFirst(this, "privacyPolicy"))) {
            if (TextUtils.isEmpty(SharedPreferencesUtils.getUserLogoData(this, "token"))) {
                openActivity(LoginActivity.class);
                finish();
            } else {
                if (!TextUtils.isEmpty(isFingerPrinter)&&
                        isFingerPrinter.equals("1")) {
                    // Before the prompt is shown, firstDialog is set to "0" and this user's
                    // fingerprint flag is emptied.
                    SharedPreferencesUtils.putOrderData(this, "firstDialog", "0");
                    SharedPreferencesUtils.putOrderData(this, userIdIsFingerPrinter, "");
                    // If the fingerprint dialog cannot be shown or started, the user goes to the
                    // main screen as if the flag were off.
                    try {
                        dialog.show();
                        dialog.startFinger();
                    }catch (Exception e) {
                        FeibaLog.e(e.getMessage());
                        // A stored value of "1" selects MainEmbeddedActivity; an empty or any
                        // other value selects MainActivity.
                        if (!TextUtils.isEmpty(isOpenAppVersionControl) && isOpenAppVersionControl.equals("1")) {
                            openActivity(MainEmbeddedActivity.class);
                        } else {
                            openActivity(MainActivity.class);
                        }
                        overridePendingTransition(0, 0);
                        finish();
                    }
                } else {
                    if (!TextUtils.isEmpty(isOpenAppVersionControl) && isOpenAppVersionControl.equals("1")) {
                        openActivity(MainEmbeddedActivity.class);
                    } else {
                        openActivity(MainActivity.class);
                    }
                    overridePendingTransition(0, 0);
                    finish();
                }
            }
        }
    }


    /**
     * Sets the app status to normal before starting the target. Every caller therefore leaves this
     * activity finished.
     */
    public void openActivity(Class<?> pClass) {
        Intent intent = new Intent(this, pClass);
        AppStatusManager.getInstance().setAppStatus(AppStatus.STATUS_NORMAL);
        startActivity(intent);
        finish();
    }

    /**
     * 设置系统状态栏透明
     */
    protected void setStatusBar(int statusBarAlpha) {
        StatusBarUtil.setTranslucent(this, statusBarAlpha, getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Returns true without checking below API 23, or when the presenter reports a target SDK below
     * 23. Otherwise it requests only the missing permissions and returns false, so the caller must
     * wait for onRequestPermissionsResult.
     */
    public boolean checkPermissions(String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                presenter.getTargetSdkVersion() < Build.VERSION_CODES.M) {
            return true;
        }
        List<String> results = new ArrayList<>();
        for (String permission : permissions) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, permission)) {
                results.add(permission);
            }
        }
        if (results.size() > 0) {
            // Only the permissions not yet granted are passed, for example just CALL_PHONE if the
            // other four are already held.
            String[] appPermissions = results.toArray(new String[results.size()]);
            ActivityCompat.requestPermissions(this, appPermissions, PERMISSIONS_REQUEST_CODE);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Only fine location decides the outcome. Denying any of the other four still
                // proceeds to toMainActivity.
                if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    showPermissionsDialog();
                } else {
                    toMainActivity();
                }
            } else {
                toMainActivity();
            }
        }
    }

    public void showPermissionsDialog() {
        PublicDialog dialog = new PublicDialog(this, "提示", "定位为必要权限,未授权无法使用", null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirm, Bundle bundle) {
                // The negative button sends the user to the home screen and ends the process. The
                // positive button opens this app's system settings page.
                if (!confirm) {
                    Intent i_getVoice = new Intent(Intent.ACTION_MAIN);
                    i_getVoice.addCategory(Intent.CATEGORY_HOME);
                    i_getVoice.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i_getVoice);
                    System.exit(0);
                } else {
                    getAppDetailSettingIntent();
                }
            }
        }, true, "取消", "去设置");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Opens the system details page for this package and finishes the splash. A failure to start
     * it is only logged, and the splash stays open.
     */
    private void getAppDetailSettingIntent() {
        try {
            Intent localIntent = new Intent();
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The two checks together cover every SDK level, so the intent always gets either the
            // settings action or the explicit settings class.
            if (Build.VERSION.SDK_INT >= 9) {
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.setData(Uri.fromParts("package", getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= 8) {
                localIntent.setAction(Intent.ACTION_VIEW);
                localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
            }
            startActivity(localIntent);
            finish();
        } catch (Exception  e) {
           FeibaLog.e(e.getMessage());
        }
    }


    public void showPopup() {
        // The popup fills the window and is anchored to the root RelativeLayout found in onCreate.
        popwindow = new InputTestPopwindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View mView = getWindow().getDecorView();
        // Showing is posted to the decor view so it runs on a later pass of the main thread after
        // this call returns.
        mView.post(new Runnable() {
            @Override
            public void run() {
                if (popwindow != null) {
                    popwindow.show(layout);
                }
            }
        });
    }

    //跳转活动页
    public void goUI3(String id) {
        // The id is stored as eventUrl with an empty eventId and jumpWhere "1". The banner tap in
        // SplashBannerActivity writes "0" instead.
        SharedPreferencesUtils.putOrderData(this, "eventUrl", id);
        SharedPreferencesUtils.putOrderData(this, "eventId", "");
        SharedPreferencesUtils.putOrderData(this, "jumpWhere", "1");
        Intent intent = new Intent(this, WebViewActivity.class);
        AppStatusManager.getInstance().setAppStatus(AppStatus.STATUS_NORMAL);
        startActivity(intent);
        finish();
    }
}
