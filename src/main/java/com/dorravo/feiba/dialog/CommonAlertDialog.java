/*
 * General-purpose confirm dialog with a title, a message and OK/Cancel buttons. Constructors store
 * the texts, an optional Bundle and a listener; onCreate applies them to the dialog_base layout,
 * and each button closes the dialog before reporting true or false with the same Bundle.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dorravo.feiba.R;

/**
 * 描述：公共自定义Dialog弹框
 */
public class CommonAlertDialog extends Dialog {

	private String title, msg, leftcontext, rightcontext;
	private AlertDialogUser user;
	private Bundle bundle;
	private boolean showCancel = false;

    /**
     * The int overloads read string resources; when only a message is given the title comes from
     * R.string.prompt.
     */
    public CommonAlertDialog(Context context, int msg) {
		super(context);
		this.title = context.getResources().getString(R.string.prompt);
		this.msg = context.getResources().getString(msg);
        this.setCanceledOnTouchOutside(true);
    }

    public CommonAlertDialog(Context context, String msg) {
		super(context);
		this.title = context.getResources().getString(R.string.prompt);
		this.msg = msg;
        this.setCanceledOnTouchOutside(true);
    }

	public CommonAlertDialog(Context context, int title, int msg) {
        super(context);
        this.title = context.getResources().getString(title);
        this.msg = context.getResources().getString(msg);
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * The cancel button is made visible in onCreate only when showCancel is true; otherwise it
     * keeps the visibility the layout gives it.
     */
    public CommonAlertDialog(Context context, int title, int msg, Bundle bundle, AlertDialogUser listenerUser, boolean showCancel) {
        super(context);
        this.title = context.getResources().getString(title);
        this.msg = context.getResources().getString(msg);
        this.user = listenerUser;
        this.bundle = bundle;
        this.showCancel = showCancel;
        this.setCanceledOnTouchOutside(true);
    }

	/**
	 * cancelText becomes leftcontext, which is shown on the cancel button. okText becomes
	 * rightcontext, shown on the OK button.
	 */
	public CommonAlertDialog(Context context, String title, String msg, Bundle bundle, AlertDialogUser listenerUser, boolean showCancel,String cancelText,String okText) {
		super(context, R.style.alert_dialog);
		this.title = title;
		this.msg = msg;
		this.user = listenerUser;
		this.bundle = bundle;
		this.showCancel = showCancel;
		this.leftcontext=cancelText;
		this.rightcontext=okText;
		this.setCanceledOnTouchOutside(true);
	}

    /**
     * Only the OK label is set here, and showCancel stays false.
     */
    public CommonAlertDialog(Context context, String title, String msg, AlertDialogUser listenerUser, String rightcontext) {
        super(context, R.style.alert_dialog);
        this.title = title;
        this.msg = msg;
        this.user = listenerUser;
        this.rightcontext=rightcontext;
        this.setCanceledOnTouchOutside(true);
    }

    public CommonAlertDialog(Context context, String title, String msg) {
        super(context);
        this.title = title;
        this.msg = msg;
        this.setCanceledOnTouchOutside(true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_base);
        Window window = getWindow();

        Button btnCancel = (Button) findViewById(R.id.btn_cancel);
        Button btnOk = (Button) findViewById(R.id.btn_ok);
        // A null label keeps the text the layout gave the button.
        if (leftcontext != null) btnCancel.setText(leftcontext);
        if (rightcontext != null) btnOk.setText(rightcontext);
        TextView titleTextView = (TextView) findViewById(R.id.title);
		// setTitle sets the window title; the title TextView gets the same text below when title
		// is not null.
		setTitle(title);
		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// One listener serves both buttons and branches on the view id.
				if(view.getId()==R.id.btn_ok){
					onOk(view);
				}else if(view.getId()==R.id.btn_cancel){
					onCancel(view);
				}
			}
		};
		// 按钮点击
		btnCancel.setOnClickListener(clickListener);
		btnOk.setOnClickListener(clickListener);
		if (title != null) {
			titleTextView.setText(title);
		}
		
		if(showCancel){
			btnCancel.setVisibility(View.VISIBLE);
		}
    	
        // A null message keeps the text the layout gives the message view.
        if (msg != null) {
            ((TextView) findViewById(R.id.alert_message)).setText(msg);
        }
        //更新提醒时不显示标题和取消按钮
        if("更新提醒".equals(title)){
            setTitle("");
            // This runs after the showCancel check, so it hides the cancel button even when
            // showCancel asked for it.
            btnCancel.setVisibility(View.GONE);
        }
    }

    public interface AlertDialogUser {
        void onResult(boolean confirm, Bundle bundle);
    }

	/**
	 * 确认按钮逻辑
	 *
	 * @param view
	 *            View
	 */
	public void onOk(View view) {
		// dismiss runs before the callback, so the listener is called with the dialog already
		// closing; with no listener the tap only closes it.
		dismiss();
		if(user!=null)
			user.onResult(true, bundle);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 取消按钮逻辑
	 *
	 * @param view
	 *            View
	 */
	public void onCancel(View view) {
		// Same order as onOk, but reports false.
		dismiss();
		if(user!=null)
			user.onResult(false, bundle);
	}
}
