/*
 * Runs the settings screen's logout and update-check requests. Each public prepare method passes
 * the model a newly built CommonResponseLogoListener, and that listener's callbacks act on the
 * fragment's context and fields. A successful logout replaces the cached logo, calls the
 * application exit, opens the login screen from the foreground activity and releases the progress
 * dialog. The update check parses the reply into VersonResponse and stores it on the fragment. It
 * then compares the server version with the installed versionName and shows a forced or optional
 * update dialog, or a toast saying the app is already up to date.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dorravo.feiba.activity.LoginActivity;
import com.dorravo.feiba.application.BaseApplication;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.SettingFragment;
import com.dorravo.feiba.fragment.model.SettingModel;
import com.dorravo.feiba.fragment.model.bean.LoginUserString;
import com.dorravo.feiba.fragment.model.bean.VersonResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.AppVersionUtil;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.citylist.utils.ToastUtils;
import com.google.gson.Gson;

public class SettingPresenter {
	private SettingFragment view;
	private SettingModel model;

	public SettingPresenter(SettingFragment view) {
		this.view = view;
		model = new SettingModel(view);
	}

	/**
	 * 退出listener
	 */
	private CommonResponseLogoListener getSettingListener() {
		CommonResponseLogoListener listener = new CommonResponseLogoListener() {

			@Override
			public void onResponse(String response) {
                //清空缓存Logo信息
                LoginUserString logo = new LoginUserString("");
                // The cached logo is overwritten with a LoginUserString built from an empty string
                // rather than being removed.
                SharedPreferencesUtils.putUserLogoData(view.mContext, logo);
				BaseApplication.getInstance().exit();
				// The login screen is opened before the foreground activity is finished, so a live
				// activity is still there to start it from.
				BaseActivity.getForegroundActivity().openActivity(LoginActivity.class,1);
				BaseActivity.getForegroundActivity().finish();
				// Each callback of this listener releases the shared progress dialog, so it never
				// stays up after the request ends.
				DialogProgress.getInstance().unRegistDialogProgress();
			}

			@Override
			public void onError(String error) {
				DialogProgress.getInstance().unRegistDialogProgress();
			}

			@Override
			public void onFailure(String msg) {
				DialogProgress.getInstance().unRegistDialogProgress();
                // Only the failure message "404" produces a dialog, and that dialog's callback
                // does nothing; any other failure message only releases the progress dialog.
                if (msg.equals("404")) {
                    NotCancelDialog inD = new NotCancelDialog(view.mContext, "提示", "网络好像有点问题", null,
                            new NotCancelDialog.AlertDialogUser() {
                                @Override
                                public void onResult(boolean confirmed, Bundle message) {
                                }
                            }, true, "确定");
                    inD.setCanceledOnTouchOutside(false);
                    inD.show();
                }

			}
		};

		return listener;
	}

	/**
	 * 准备请求升级接口
	 */
	public void prepareUpdateListener(){
		// A new listener is built for each call, so every request gets its own callbacks.
		model.getUpdate(getUpdateListener());
	}
	
	/**
	 * 准备请求退出接口
	 */
	public void prepareLogoutListener() {
		model.postLogOut(getSettingListener());
	}

	/**
	 * 升级Listener
	 */
	private CommonResponseLogoListener getUpdateListener() {
		CommonResponseLogoListener listener = new CommonResponseLogoListener() {
			@Override
			public void onResponse(String response) {
				Gson gson = new Gson();
				VersonResponse vr = gson.fromJson(response, VersonResponse.class);
				// The parsed response is stored on the fragment before the version check, so it is
				// set even when no update is offered.
				view.versonResponse = vr;
				String serverVersion = vr.getVersion();
				String temp_version = getVersonFromXml();
				// The dot-separated parts are compared as numbers. For example, "2.10.0"
				// against an installed "2.9.0" gives a positive result, so an update is offered.
				if (AppVersionUtil.compareVersion(serverVersion, temp_version) > 0 ) {
					//说明有更新
					if (vr.getForce().equals("1")) {
						//强制更新
						NotCancelDialog inD = new NotCancelDialog(view.mContext, "温馨提示", "有新版本更新,请立即更新", null,
								new NotCancelDialog.AlertDialogUser() {
							@Override
							public void onResult(boolean confirmed, Bundle message) {
								view.updateDialog();
							}
						}, true, "确定");
						inD.setCanceledOnTouchOutside(false);
						inD.show();
					} else {
						PublicDialog pd = new PublicDialog(view.mContext, "提示",
								"有新版本更新,是否立即更新?", null,
								new PublicDialog.AlertDialogUser() {
									@Override
									public void onResult(boolean confirmed, Bundle message) {
										if (confirmed) {
											// In the optional path, an exception from updateDialog
											// is logged and not rethrown.
											try {
												view.updateDialog();
											}catch (Exception e) {
												FeibaLog.e(e.getMessage());
											}
										}
									}
								}, true, "暂不更新","立即更新");
						pd.show();
					}
				} else {
					ToastUtils.showToast(view.mContext,"已经是最新版本");
				}
			}
			
			@Override
			public void onError(String error) {
				// Errors and failures of the update check are only logged; no dialog or toast is
				// shown.
				FeibaLog.e(error);
			}
			
			@Override
			public void onFailure(String msg) {
				FeibaLog.e(msg);
			}
		};
		return listener;
	}
	
	/**
	 * 从xml中获取版本号
	 */
	public String getVersonFromXml() {

			// Reads versionName from PackageManager for this app's own package, with flags 0.
			String version = null;

			PackageManager manager = view.mContext.getPackageManager();
			PackageInfo info = null;
			try {
				info = manager.getPackageInfo(view.mContext.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			version = info.versionName;
			// String.valueOf turns a null versionName into the text "null" instead of returning
			// null.
			return String.valueOf(version);
	}
}
