/*
 * Confirm/cancel prompt that shows a title and a message taken from string resources or plain
 * strings. The constructors fill the text, an optional bundle, an optional callback and optional
 * button labels, and onCreate copies them onto the layout. Either button closes the dialog and,
 * when a callback exists, reports true or false together with the bundle.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorravo.feiba.R;

/*
 * 自定义弹框
 */
public class SelectApprovalDeleteDialog extends Dialog {
	private String msg;
	private String title;
	/**
	 * True makes the cancel button visible; false leaves the visibility defined by the layout.
	 */
	private boolean showCancel = false;
	/**
	 * Handed back unchanged to the callback; null for constructors that do not take it.
	 */
	private Bundle bundle;
	private AlertDialogUser user;
    private String leftcontext,rightcontext;
    public ImageView image_show;


	/**
	 * Title defaults to R.string.prompt; with no callback, both buttons only close the dialog.
	 */
	public SelectApprovalDeleteDialog(Context context, int msgId) {
		super(context);
		this.title = context.getResources().getString(R.string.prompt);
		this.msg = context.getResources().getString(msgId);
		this.setCanceledOnTouchOutside(true);
	}

	public SelectApprovalDeleteDialog(Context context, int titleId, int msgId) {
		super(context);
		this.title = context.getResources().getString(titleId);
		this.msg = context.getResources().getString(msgId);
		this.setCanceledOnTouchOutside(true);
	}

	public SelectApprovalDeleteDialog(Context context, int titleId, int msgId, Bundle bundle,
								AlertDialogUser user, boolean showCancel) {
		super(context);
		this.title = context.getResources().getString(titleId);
		this.msg = context.getResources().getString(msgId);
		this.user = user;
		this.bundle = bundle;
		this.showCancel = showCancel;
		this.setCanceledOnTouchOutside(true);
	}

	public SelectApprovalDeleteDialog(Context context, String msg) {
		super(context);
		this.title = context.getResources().getString(R.string.prompt);
		this.msg = msg;
		this.setCanceledOnTouchOutside(true);
	}

	public SelectApprovalDeleteDialog(Context context, String title, String msg) {
		super(context);
		this.title = title;
		this.msg = msg;
		this.setCanceledOnTouchOutside(true);
	}

	/**
	 * The only constructor that sets the left label; it and the next one use the alert_dialog
	 * style.
	 */
	public SelectApprovalDeleteDialog(Context context, String title, String msg, Bundle bundle,
									  AlertDialogUser user, boolean showCancel, String  leftcontext,String rightcontext) {
		super(context, R.style.alert_dialog);
		this.title = title;
		this.msg = msg;
		this.user = user;
		this.bundle = bundle;
		this.showCancel = showCancel;
        this.leftcontext=leftcontext;
        this.rightcontext=rightcontext;
		this.setCanceledOnTouchOutside(true);
	}


	/**
	 * Sets only the right label; showCancel stays false and bundle stays null, so the callback
	 * receives null.
	 */
	public SelectApprovalDeleteDialog(Context context, String title, String msg,
									  AlertDialogUser user,String rightcontext) {
		super(context, R.style.alert_dialog);
		this.title = title;
		this.msg = msg;
		this.user = user;
        this.rightcontext=rightcontext;
		this.setCanceledOnTouchOutside(true);
	}

	public interface AlertDialogUser {
		public void onResult(boolean confirm, Bundle bundle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.dialog_select_approval_delete);
		this.getWindow();
		Button cancel = (Button) findViewById(R.id.btn_cancel);
		Button ok = (Button) findViewById(R.id.btn_ok);
		// The labels may be null for constructors that do not set them. A null label keeps the
		// layout's text.
		if (leftcontext != null) {
			cancel.setText(leftcontext);
		}
		if (rightcontext != null) {
			ok.setText(rightcontext);
		}
		TextView titleView = (TextView) findViewById(R.id.title);
		this.setTitle(this.title);

		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// One listener serves both buttons by dispatching on the view id.
				if (v.getId() == R.id.btn_ok) {
					onOk(v);
				} else if (v.getId() == R.id.btn_cancel) {
					onCancel(v);
				}
			}
		};
		cancel.setOnClickListener(listener);
		ok.setOnClickListener(listener);
		// A null title from the String constructors keeps the layout's title text.
		if (title != null) {
			titleView.setText(title);
		}
		if (this.showCancel) {
			cancel.setVisibility(View.VISIBLE);
		}
		if (this.msg != null) {
			((TextView) findViewById(R.id.alert_message)).setText(msg);
		}
	}

	/**
	 * The dialog is dismissed before the callback runs, and without a callback the button only
	 * closes it.
	 */
	public void onOk(View v) {
		this.dismiss();
		if (user != null)
			user.onResult(true, this.bundle);
	}

	/**
	 * Defers to Dialog, so closing with the back key goes through the default handling and never
	 * reaches onCancel or the callback.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	public void onCancel(View v) {
		this.dismiss();
		if (user != null)
			user.onResult(false, this.bundle);
	}
}
