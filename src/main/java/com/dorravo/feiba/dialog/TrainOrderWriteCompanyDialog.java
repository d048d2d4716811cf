/*
 * Shows a two-button confirm dialog and reports the choice through AlertDialogUser. The
 * constructors only store settings, mostly a title and message taken from resources or strings.
 * onCreate inflates dialog_train_orderwrite_comp and wires the refuse and confirm areas to one
 * listener. That listener routes by view id to onOk or onCancel, which dismiss first and then call
 * user with true or false.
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

public class TrainOrderWriteCompanyDialog extends Dialog {

    private AlertDialogUser user;
    private boolean showCancel = false;
    private String msg;
    private String title;
    private String leftcontext;
    private String rightcontext;
    private Bundle bundle;

    /**
     * Resolves R.string.prompt as the title and msgId as the message; an unknown resource id
     * throws Resources.NotFoundException here.
     */
    public TrainOrderWriteCompanyDialog(Context context, int msgId) {
        super(context);
        this.title = context.getResources().getString(R.string.prompt);
        this.msg = context.getResources().getString(msgId);
        this.setCanceledOnTouchOutside(true);
    }

    public TrainOrderWriteCompanyDialog(Context context, int titleId, int msgId) {
        super(context);
        this.title = context.getResources().getString(titleId);
        this.msg = context.getResources().getString(msgId);
        this.setCanceledOnTouchOutside(true);
    }

    public TrainOrderWriteCompanyDialog(Context context, int titleId, int msgId,
                                        Bundle bundle, AlertDialogUser user, boolean showCancel) {
        super(context);
        this.title = context.getResources().getString(titleId);
        this.msg = context.getResources().getString(msgId);
        this.user = user;
        this.bundle = bundle;
        this.showCancel = showCancel;
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * This is the only constructor that applies R.style.alert_dialog, and it sets no title or
     * message.
     */
    public TrainOrderWriteCompanyDialog(Context context, AlertDialogUser user) {
        super(context, R.style.alert_dialog);
        this.user = user;
        this.setCanceledOnTouchOutside(true);
    }

    public TrainOrderWriteCompanyDialog(Context context, String msg) {
        super(context);
        this.title = context.getResources().getString(R.string.prompt);
        this.msg = msg;
        this.setCanceledOnTouchOutside(true);
    }

    public TrainOrderWriteCompanyDialog(Context context, String title, String msg) {
        super(context);
        this.title = title;
        this.msg = msg;
        this.setCanceledOnTouchOutside(true);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_train_orderwrite_comp);
        Window window = this.getWindow();

        //取消
        RelativeLayout rl_refuse = (RelativeLayout) window.findViewById(R.id.rl_refuse);
        //确定
        RelativeLayout rl_confirm = (RelativeLayout) window.findViewById(R.id.rl_confirm);

        TextView view1 = (TextView)findViewById(R.id.btn_cancel);
        TextView view2 = (TextView)findViewById(R.id.btn_ok);
        TextView view3 = (TextView) findViewById(R.id.title);

        // One listener serves both layouts, so the clicked view's id decides the action and any
        // other id does nothing. Cancelling by an outside touch bypasses this listener, so user is
        // not told.
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.rl_confirm) { // 确定
                    onOk(view);
                }
                else if (view.getId() == R.id.rl_refuse) {
                    onCancel(view);
                }
            }
        };

        rl_refuse.setOnClickListener(listener);
        rl_confirm.setOnClickListener(listener);

    }


    /**
     * Can also be called directly. dismiss runs before the callback, and with a null user the
     * dialog just closes.
     */
    public void onOk(View view) {
        dismiss();
        if (user != null) {
            user.onResult(true);
        }
    }

    /**
     * Mirrors onOk but reports false; a dialog built without user closes without any callback.
     */
    public void onCancel(View view) {
        dismiss();
        if (user != null) {
            user.onResult(false);
        }
    }


    public interface AlertDialogUser {
        void onResult(boolean confirm);
    }
}
