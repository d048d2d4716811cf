/*
 * Runs the settings screen. It sends a navigation broadcast for each settings row, asks the
 * presenter for an update check, confirms logout, and drives a fingerprint-unlock switch whose
 * state is stored per user in SharedPreferences. initView must run before stepView, because
 * stepView uses the views it looks up. An update goes from presenter.prepareUpdateListener to
 * updateDialog, which checks storage permissions and starts the download only when both are
 * granted. Otherwise it requests them, and onRequestPermissionsResult calls updateDialog again.
 * versonResponse must hold the version data before the download starts.
 */
package com.dorravo.feiba.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.FingerprintDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.model.bean.VersonResponse;
import com.dorravo.feiba.fragment.presenter.SettingPresenter;
import com.dorravo.feiba.utils.AppVersionUtil;
import com.dorravo.feiba.utils.DownLoadUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.FingerprintUtil;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.SwitchButton;
import com.dorravo.feiba.widget.WidgetItemView;
import com.hjq.toast.ToastUtils;
import com.qianhai.app_sdk.util.ToastUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.ArrayList;
import java.util.List;

public class SettingFragment extends BaseFragment implements View.OnClickListener {

    private SettingPresenter presenter;
    private TextView logout;
    public VersonResponse versonResponse;
    WidgetItemView setting_feedback;
    WidgetItemView setting_update;
    WidgetItemView setting_aboutme;
    WidgetItemView setting_changepassword;
    private FingerprintDialog dialog;
    public SwitchButton switchButton;
    /**
     * Stays 0 until the switch is turned on and is then set to 1. onAuthenticationStart uses it to
     * choose between revealing the fingerprint row and showing the dialog.
     */
    public int type = 0;
    /**
     * Preference key for this user's fingerprint flag. It stays empty until stepView builds it.
     */
    private String userIdIsFingerPrinter = "";
    /**
     * Read once in stepView and not reread in this class, so the switch listener and the dialog
     * callback act on the value stored when the view was set up.
     */
    private String isFingerPrinter = "";
    private RelativeLayout rl_fingerprint;
    /**
     * Request code shared by checkReadPermission and onRequestPermissionsResult, even though both
     * read and write storage permissions are requested under it.
     */
    private static final int READ_EXTERNAL_STORAGE = 1001;
    private DownLoadUtils downLoadUtils;
    private ProgressDialog mProgressDialog;

    /**
     * The presenter is created and bound to this fragment before the instance is returned, so the
     * click handlers can use it right away.
     */
    public static SettingFragment newInstance() {
        SettingFragment fragment = new SettingFragment();
        fragment.setPresenter(fragment);
        return fragment;
    }

    @Override
    protected void stepView() {
        initTitleManagerBaseFrament("设置");
        logout.setOnClickListener(this);
        setting_feedback.setOnClickListener(this);
        setting_update.setOnClickListener(this);
        setting_aboutme.setOnClickListener(this);
        setting_changepassword.setOnClickListener(this);
        setting_aboutme.setVisibility(View.GONE);
        String versionName = AppVersionUtil.getVersionName(mContext);
        // The row title shows the installed version name. For example, "1.2" gives "检查更新 (V1.2)".
        setting_update.weiget_title.setText("检查更新 (V" + versionName + ")");
        //检测设备指纹模块情况
        if (checkFingerModule()) {
            rl_fingerprint.setVisibility(View.VISIBLE);
        }
        // The key is per user. For example, userId "42" gives the key "isFingerPrinter42".
        userIdIsFingerPrinter = "isFingerPrinter" + SharedPreferencesUtils.getUserLogoData(mContext, "userId");
        isFingerPrinter = SharedPreferencesUtils.getOrderData(mContext, userIdIsFingerPrinter);
        // The result ignores confirmeResult and depends only on whether a flag was stored at
        // setup. With no stored flag, the switch is turned back off and FingerprintUtil is
        // cancelled.
        dialog = new FingerprintDialog(mContext, getString(R.string.app_name) + "的 Touch ID", new FingerprintDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirmeResult, Bundle bundle) {
                if (TextUtils.isEmpty(isFingerPrinter)) {
                    //初始化失败
                    switchButton.setChecked(false);
                    ToastUtils.show("指纹解锁失败");
                    FingerprintUtil.cancel();
                } else {
                    switchButton.setChecked(true);
                }
            }
        });
        // Only "1" counts as enabled. The "2" written on disable, or an empty value, leaves the
        // switch off.
        if (!TextUtils.isEmpty(isFingerPrinter) && isFingerPrinter.equals("1")) {
            //设备已经初始化
            switchButton.setChecked(true);
        }
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // When turned on with any stored value, for example "2", "1" is written at once
                // without a scan. With no value yet, "firstDialog" is marked and the fingerprint
                // dialog opens for a first scan.
                if (isChecked) {
                    type = 1;
                    if (!TextUtils.isEmpty(isFingerPrinter)) {
                        SharedPreferencesUtils.putOrderData(mContext, userIdIsFingerPrinter, "1");
                        ToastUtils.show("指纹解锁已开启");
                    } else {
                        SharedPreferencesUtils.putOrderData(mContext, "firstDialog", "1");
                        dialog.show();
                        dialog.startFinger();
                    }
                } else {
                    // Turning off an enabled flag requires a fingerprint through the dialog. The
                    // isFinishing check keeps the dialog from being shown on a closing activity.
                    // Any other state writes "2" directly.
                    if (!TextUtils.isEmpty(isFingerPrinter) && isFingerPrinter.equals("1")) {
                        //设置已经初始化
                        SharedPreferencesUtils.putOrderData(mContext, "firstDialog", "1");
                        if (!getActivity().isFinishing()) {
                            dialog.show();
                            dialog.startFinger();
                        }
                    } else {
                        //这里关闭操作
                        SharedPreferencesUtils.putOrderData(mContext, userIdIsFingerPrinter, "2");
                        ToastUtils.show("指纹解锁已关闭");
                    }
                }
            }
        });
    }

    /**
     * 监听指纹模块的回调
     */
    public void onFingerprintClick() {
        // Maps each FingerprintUtil outcome to a toast. Errors and success dismiss the dialog when
        // it is showing, while a plain failed attempt keeps it open for another try.
        FingerprintUtil.callFingerPrint(new FingerprintUtil.OnCallBackListenr() {
            @Override
            public void onSupportFailed() {
                //不支持指纹
                ToastUtils.show("当前设备不支持指纹");

            }

            @Override
            public void onInsecurity() {
                //系統未开启安全锁
                ToastUtils.show("当前设备未处于安全保护中");

            }

            @Override
            public void onEnrollFailed() {
                //未录入指纹
                ToastUtils.show("请到设置中设置指纹");

            }

            @Override
            public void onAuthenticationStart() {
                //认证开始
                if(type==0){
                    rl_fingerprint.setVisibility(View.VISIBLE);
                }else {
                    dialog.show();
                }
            }

            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                //多次指纹密码验证错误后，进入此方法；并且，不能短时间内调用指纹验证
                ToastUtils.show(errString.toString());
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onAuthenticationFailed() {
                //指纹验证失败，可再验
                ToastUtils.show("解锁失败");

            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                //验证过程中的提示信息
                ToastUtil.showTips(helpString.toString(), mContext);
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                ToastUtils.show("解锁成功");
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }


    @Override
    protected View inflateLayout(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // Inflated with no parent and not attached, so the base fragment adds the returned view
        // itself.
        return paramLayoutInflater.inflate(R.layout.fragment_setting, null, false);
    }


    @Override
    protected void initView(View parentView) {
        logout = (TextView) parentView.findViewById(R.id.setting_logout);
        rl_fingerprint = (RelativeLayout) parentView.findViewById(R.id.rl_fingerprint);
        setting_feedback = (WidgetItemView) parentView.findViewById(R.id.setting_feedback);
        setting_update = (WidgetItemView) parentView.findViewById(R.id.setting_update);
        setting_aboutme = (WidgetItemView) parentView.findViewById(R.id.setting_aboutme);
        setting_changepassword = (WidgetItemView) parentView.findViewById(R.id.setting_password);
        switchButton = (SwitchButton) parentView.findViewById(R.id.switch_button);
    }

    @Override
    public void onClick(View view) {
        // Each case handles one row id. The change-password case first resets "isForceModifyPwd"
        // to "0" before navigating.
        switch (view.getId()) {
            case R.id.setting_password: {
                //修改密码
                SharedPreferencesUtils.putOrderData(mContext, "isForceModifyPwd", "0");
                sendGoBroadcast(BranchActivity.CHANGEPASSWORD);
            }
            break;
            case R.id.setting_feedback: {
                sendGoBroadcast(BranchActivity.FEEDBACK);
            }
            break;
            case R.id.setting_update: {
                presenter.prepareUpdateListener();
            }
            break;
            case R.id.setting_aboutme: {
                sendGoBroadcast(BranchActivity.ABOUTME);
            }
            break;
            case R.id.setting_logout: {
                // On confirm, shows progress, removes the push alias for the current userId under
                // type "android", and clears "umengType" in the alias callback. The logout request
                // starts right away and does not wait for that callback.
                PublicDialog dialog = new PublicDialog(mContext, "提示", "确定要退出登陆吗？", null, new PublicDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirmeResult, Bundle bundle) {
                        if (confirmeResult) {
                            DialogProgress.getInstance().registDialogProgress(mContext);
                            PushAgent mPushAgent = PushAgent.getInstance(mContext);
                            mPushAgent.deleteAlias(SharedPreferencesUtils.getUserLogoData(mContext, "userId"), "android", new UTrack.ICallBack() {
                                @Override
                                public void onMessage(boolean b, String s) {
                                    FeibaLog.e(s);
                                    SharedPreferencesUtils.putOrderData(mContext, "umengType", "");
                                }
                            });
                            presenter.prepareLogoutListener();
                        }

                    }
                }, true, "取消", "确定");
                // Touching outside the dialog does not close it, so logout is decided only by its
                // buttons.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
            break;
        }
    }

    public void setPresenter(SettingFragment settingFragment) {
        this.presenter = new SettingPresenter(settingFragment);
    }

    /**
     * 标题栏的返回、菜单点击事件
     */
    @Override
    public void initTitleManagerBaseFrament(String _msg) {
        // Clears the right-side text and makes the back action send the back broadcast. The title
        // string passed in is not applied here.
        managerincl.setRightTxt("");
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBackBroadcast();
            }
        });
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reapplies the title bar setup each time this fragment becomes visible again.
        if (!hidden) {
            initTitleManagerBaseFrament("设置");
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * 检查设备是否有指纹模块
     */
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.M)
    private boolean checkFingerModule() {
        // Any exception from the fingerprint manager is treated as no hardware, so the fingerprint
        // row stays hidden.
        try {
            FingerprintManagerCompat manager = FingerprintManagerCompat.from(mContext);
            return manager.isHardwareDetected();
        } catch (Exception e) {
        }
        return false;
    }

    //申请权限
    public boolean checkReadPermission(String... permissions) {
        boolean result = true;
        // 6.0动态权限检查
        if (Build.VERSION.SDK_INT >= 23 && getTargetSdkVersion() >= 23) {
            List<String> results = new ArrayList<String>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                    // 在TARGET_SDK_VERSION不低于23且运行Android版本不低于23的设备时，没有相应权限时需要请求权限
                    results.add(permission);
                }
            }
            int size = results.size();
            if (size > 0) {
                String[] array = results.toArray(new String[results.size()]);
                ActivityCompat.requestPermissions(mContext, array, READ_EXTERNAL_STORAGE);
                result = false;
            }
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case READ_EXTERNAL_STORAGE:
                // Only the first result is checked. If read is granted but write is denied,
                // updateDialog runs again, rechecks both and requests write once more. An empty
                // result array also goes to updateDialog.
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    //拒绝授权
                    ToastUtils.show("请允许读写权限进行版本升级");
                    // A false rationale after a denial means the user chose not to be asked again,
                    // so the only path left is the app's settings page.
                    boolean isRemember = ActivityCompat.shouldShowRequestPermissionRationale(mContext, permissions[0]);
                    if (!isRemember) {
                        //跳转到应用详情设置页
                        getAppDetailSettingIntent();
                    }
                } else {
                    updateDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 查询更新下载对话框
     */
    public void updateDialog() {
        // Both read and write storage must be granted before a progress dialog is created and the
        // APK download begins.
        if (checkReadPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            mProgressDialog = new ProgressDialog(mContext);
            downLoadUtils = new DownLoadUtils(mContext, mProgressDialog);
            downLoadUtils.initProgressDialog();
            downLoadUtils.downLoadApk(versonResponse);
        }
    }

    /**
     * 获取targetSdkVersion
     */
    public int getTargetSdkVersion() {
        // Returns 0 if the package info can't be found, which makes checkReadPermission skip the
        // runtime check.
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return targetSdkVersion;
    }


    private void getAppDetailSettingIntent() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and above use the application-details settings action with a package URI. API 8
        // and below open the settings component by class name. FLAG_ACTIVITY_NEW_TASK is set in
        // both cases.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", mContext.getPackageName());
        }
        startActivity(localIntent);
    }

}
