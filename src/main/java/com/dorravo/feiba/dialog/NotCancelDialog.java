/*
 * A confirmation dialog shows a title, a message and one button, and neither the back key nor a
 * touch outside closes it. The long constructor stores the texts, the Bundle and the
 * AlertDialogUser, and onCreate writes them into the dialog_no_cancel layout. Pressing the confirm
 * area calls onOk, which closes the dialog and returns the Bundle with confirm set to true.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;

/**
 * function description:不可以取消的dialog
 */

public class NotCancelDialog extends Dialog {

    private String title;
    private String msg;
    private Bundle bundle;
    private String buttonText;
    private boolean showCancel = false;
    private AlertDialogUser user;

    /**
     * This constructor uses the default theme and does not call setCancelable(false), so a dialog
     * built this way can still be cancelled.
     */
    public NotCancelDialog(Context context) {
        super(context);
    }

    /**
     * @param context 上下文
     * @param title   对话框标题
     * @param msg     对话框提示信息
     * @param bundle  传递的参数
     * @param user    回调函数
     */
    public NotCancelDialog(Context context, String title, String msg, Bundle bundle, AlertDialogUser user, boolean showCancel, String buttonText) {
        // Neither the back key nor a touch outside closes it; only the button does, through user.
        super(context, R.style.alert_dialog);
        this.title = title;
        this.msg = msg;
        this.user = user;
        this.bundle = bundle;
        this.showCancel = showCancel;
        this.buttonText = buttonText;
        setCancelable(false);

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_no_cancel);

        RelativeLayout rl_confirm = (RelativeLayout) getWindow().findViewById(R.id.rl_confirm);
        TextView ok = (TextView) findViewById(R.id.btn_ok);
        // buttonText is set without a null check, so a null value leaves the button with no text.
        ok.setText(buttonText);

        TextView titleView = (TextView) findViewById(R.id.title);

        this.setTitle(title);

        View.OnClickListener clickListener = new View.OnClickListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.rl_confirm:
                        onOk(v);
                        break;
                    default:
                        break;
                }

            }
        };

        rl_confirm.setOnClickListener(clickListener);

        // A null title or msg leaves the layout's own text in place.
        if (title != null) {
            titleView.setText(title);
        }


        if (msg != null) {
            ((TextView) findViewById(R.id.alert_message)).setText(msg);
        }

    }

    /**
     * The dialog closes before the callback runs, and the callback always receives true together
     * with the stored Bundle.
     */
    public void onOk(View v) {
        this.dismiss();
        if (user != null) {
            user.onResult(true, bundle);
        }
    }

    public interface AlertDialogUser {
        void onResult(boolean confirm, Bundle bundle);
    }
}
