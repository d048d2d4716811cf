/*
 * Forwards banner-show reports to CarModel with a listener that only logs each outcome. It also
 * reads the installed app's target SDK version from the package manager, using the fragment's
 * context.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dorravo.feiba.activity.model.bean.EventBannerShow;
import com.dorravo.feiba.fragment.CarFragment;
import com.dorravo.feiba.fragment.model.CarModel;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;

public class CarPresenter {
	private CarFragment view;
	private CarModel model;

	public CarPresenter(CarFragment view) {
		this.view = view;
		model = new CarModel(view);
	}

	/**
	 * The reply never reaches the fragment, because every callback of bannerShowListener only
	 * writes to the log.
	 */
	public void bannerShow(String url, EventBannerShow eventBannerShow) {
		model.bannerShow(url,bannerShowListener(),eventBannerShow);
	}

	private CommonResponseLogoListener bannerShowListener()
	{
		CommonResponseLogoListener listener = new CommonResponseLogoListener() {

			@Override
			public void onResponse(String response) {
				FeibaLog.e(response);
			}

			@Override
			public void onError(String message) {
				FeibaLog.e(message);
			}

			@Override
			public void onFailure(String failure) {
				FeibaLog.e(failure);
			}
		};
		return listener;
	}
	/**
	 * 获取targeSdkVersion的值
	 */
	public int getTargetSdkVersion() {
		PackageInfo info;
		// The value stays 0 when the package lookup throws NameNotFoundException, so callers get 0
		// rather than an exception.
		int targetSdkVersion = 0;
		try {
			// Flags of 0 ask for no extra package data, which is enough because applicationInfo
			// carries targetSdkVersion.
			info = view.mContext.getPackageManager().getPackageInfo(view.mContext.getPackageName(), 0);
			targetSdkVersion = info.applicationInfo.targetSdkVersion;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return targetSdkVersion;
	}
}
