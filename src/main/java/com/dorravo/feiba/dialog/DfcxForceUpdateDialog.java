/*
 * Shows a mandatory app-update prompt whose layout wires only an update area, which calls the host
 * activity's updateDialog. No dismiss or refuse control is hooked up, and touches outside do not
 * cancel it. startUpdate follows the same steps as the optional dialog: build a ProgressDialog,
 * hand it to DownLoadUtils, prepare it, download using the activity's versonResponse, then close.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.MainEmbeddedActivity;
import com.dorravo.feiba.utils.DownLoadUtils;
import com.dorravo.feiba.utils.FeibaLog;

public class DfcxForceUpdateDialog extends Dialog {

	public Context context;
	public MainEmbeddedActivity activity;
	private ProgressDialog mProgressDialog;
	private DownLoadUtils downLoadUtils;
	
	public DfcxForceUpdateDialog(Context context,
								 MainEmbeddedActivity activity) {
		super(context, R.style.updateWindowStyle);
		this.context = context;
		this.activity = activity;
		// Set again in onCreate; with no close button, leaving the prompt depends on the update
		// path.
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_force_update);
		Window window = getWindow();
		setCanceledOnTouchOutside(false);
		
		RelativeLayout rl_update = (RelativeLayout) window.findViewById(R.id.rl_update);

		rl_update.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					// Exceptions are logged with their stack trace and swallowed, so a failed tap
					// leaves the prompt showing.
					activity.updateDialog();
				} catch (Exception e) {
					FeibaLog.e(e.getMessage(), e);
				}
			}
		});
	}

	/**
	 * 开始下载更新包并关闭对话框
	 */
	public void startUpdate() {
		try {
			// 下载APK
			mProgressDialog = new ProgressDialog(activity);
			downLoadUtils = new DownLoadUtils(activity, mProgressDialog);
			downLoadUtils.initProgressDialog();
			downLoadUtils.downLoadApk(activity.versonResponse);
			// Skipped when any earlier step throws, leaving the forced prompt visible.
			this.dismiss();
		} catch (Exception e) {
			FeibaLog.e(e.getMessage());
		}
	}
	
}
