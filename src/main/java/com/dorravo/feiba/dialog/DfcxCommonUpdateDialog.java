/*
 * Shows an optional app-update prompt with three controls. The update area calls the host
 * activity's updateDialog, and any exception from it is logged. The dismiss text and the refuse
 * area both just close the dialog. startUpdate creates a fresh ProgressDialog and passes it to
 * DownLoadUtils, prepares it, starts the download from the activity's versonResponse, and then
 * closes this dialog.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.MainEmbeddedActivity;
import com.dorravo.feiba.utils.DownLoadUtils;
import com.dorravo.feiba.utils.FeibaLog;

public class DfcxCommonUpdateDialog extends Dialog {

	public Context context;
	public MainEmbeddedActivity activity;
	/**
	 * Replaced on every startUpdate call, so each download gets its own progress dialog.
	 */
	private ProgressDialog mProgressDialog;
	private DownLoadUtils downLoadUtils;
	
	public DfcxCommonUpdateDialog(Context context,
								  MainEmbeddedActivity activity) {
		super(context, R.style.updateWindowStyle);
		this.context = context;
		this.activity = activity;
		// Repeated in onCreate, so touches outside the window do not cancel the prompt either way.
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_common_update);
		Window window = getWindow();
		setCanceledOnTouchOutside(false);
		
		RelativeLayout rl_update = (RelativeLayout) window.findViewById(R.id.rl_update);
		RelativeLayout rl_refuse = (RelativeLayout) window.findViewById(R.id.rl_refuse);

		TextView tv_dismiss = (TextView) window.findViewById(R.id.tv_dismiss);

		tv_dismiss.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DfcxCommonUpdateDialog.this.dismiss();
			}
		});
		
		// The try/catch keeps a failing updateDialog call from crashing the click handler; the
		// dialog stays open.
		rl_update.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					activity.updateDialog();
				} catch (Exception e) {
					FeibaLog.e(e.getMessage(), e);
				}
			}
		});
		
		rl_refuse.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DfcxCommonUpdateDialog.this.dismiss();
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
			// Runs before downLoadApk so the progress dialog is configured before the download
			// begins reporting to it.
			downLoadUtils.initProgressDialog();
			downLoadUtils.downLoadApk(activity.versonResponse);
			// Reached only if every download step returned normally; if any step throws, the
			// dialog stays open and only the message is logged.
			this.dismiss();
		} catch (Exception e) {
			FeibaLog.e(e.getMessage());
		}
	}
	
}
