/*
 * Two-button dialog that shows a title, a message, caller-chosen button labels and, when
 * showCancel is true, an extra return message. Taps on the confirm and refuse areas go through one
 * listener to onOk or onCancel. Those close the dialog and hand true or false, plus the caller's
 * Bundle, to the AlertDialogUser. An outside touch does not close it, so the user must pick a
 * button or press back.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;

public class PatPriceReturnDialog extends Dialog {

    private AlertDialogUser user;
    private String title;
    private String msg;
    private String returnMsg;

    private Bundle bundle;

    public interface AlertDialogUser {
        public void onResult(boolean status, Bundle bundle);
    }

    private boolean showCancel = false;

    /**
     * leftcontext and rightcontext become the refuse and confirm button labels; their fields are
     * declared at the end of the class.
     */
    public PatPriceReturnDialog(Context context, String title, String msg, String returnMsg, Bundle bundle, AlertDialogUser user, boolean showCancel, final String leftcontext, String rightcontext) {
        super(context, R.style.alert_dialog);
        this.title = title;
        this.msg = msg;
        this.returnMsg = returnMsg;
        this.user = user;
        this.bundle = bundle;
        this.showCancel = showCancel;
        this.leftcontext = leftcontext;
        this.rightcontext = rightcontext;
        // Unlike the other dialogs here, an outside touch does not dismiss this one.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_patprice_return);
        Window window = getWindow();
        RelativeLayout rl_refuse = (RelativeLayout) window.findViewById(R.id.rl_refuse);
        RelativeLayout rl_confirm = (RelativeLayout) window.findViewById(R.id.rl_confirm);
        TextView cancel = (TextView) findViewById(R.id.btn_cancel);
        TextView ok = (TextView) findViewById(R.id.btn_ok);
        cancel.setText(leftcontext);
        ok.setText(rightcontext);
        TextView titleView = (TextView) findViewById(R.id.title);
        TextView tv_return_massage = (TextView) findViewById(R.id.tv_return_massage);
        setTitle(title);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.rl_confirm) {
                    onOk(view);
                } else if (view.getId() == R.id.rl_refuse) {
                    onCancel(view);
                }
            }
        };
        rl_refuse.setOnClickListener(listener);
        rl_confirm.setOnClickListener(listener);

        if (title != null) {

            titleView.setText(title);
        }

        // Here showCancel hides no button, since both tap areas are always wired; the flag only
        // reveals the return message, which otherwise keeps its layout visibility.
        if (showCancel) {
            tv_return_massage.setVisibility(View.VISIBLE);
            tv_return_massage.setText(returnMsg);
        }


        // 提示信息
        if (msg != null) {
            // The message view is looked up only when there is a message; a null msg leaves the
            // layout's default text.
            TextView msgView = (TextView) findViewById(R.id.alert_message);
            msgView.setText(msg);
        }

    }


    public void onOk(View view) {
        dismiss();
        if (user != null) {
            user.onResult(true, bundle);
        }
    }

    /**
     * Delegates unchanged, so the back key keeps the default Dialog handling and cancels without
     * calling the AlertDialogUser.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Same order as onOk: close first, then report false with the same bundle.
     */
    public void onCancel(View view) {
        dismiss();
        if (user != null) {
            user.onResult(false, bundle);
        }
    }

    private String leftcontext;
    private String rightcontext;

}
