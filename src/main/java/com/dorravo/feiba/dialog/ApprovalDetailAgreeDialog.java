/*
 * Approval choice dialog whose three buttons each dismiss it and report a fixed code with the
 * constructor's bundle through AlertDialogUser: rl_through_end sends 0, rl_through 1 and rl_cancel
 * 2. showCancel only decides whether rl_through_end is shown. A tap outside closes it without any
 * callback from this class.
 */
package com.dorravo.feiba.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.dorravo.feiba.R;

public class ApprovalDetailAgreeDialog extends Dialog {
    private AlertDialogUser user;
    private Bundle bundle;
    /**
     * Despite its name, this flag controls rl_through_end, not rl_cancel.
     */
    private boolean showCancel = false;

    public ApprovalDetailAgreeDialog(Context context, Bundle bundle,
                                AlertDialogUser alertDialogUser, boolean showCancel) {
        super(context, R.style.alert_dialog);

        this.user = alertDialogUser;
        this.bundle = bundle;
        this.showCancel = showCancel;
        this.setCanceledOnTouchOutside(true);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_detail_agree_noend_approval);

        this.getWindow();


        RelativeLayout rl_through_end = (RelativeLayout) this.findViewById(R.id.rl_through_end);
        RelativeLayout rl_through = (RelativeLayout) this.findViewById(R.id.rl_through);
        RelativeLayout rl_cancel = (RelativeLayout) this.findViewById(R.id.rl_cancel);

        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One shared listener routes by view id to the method for each code.
                if (view.getId() == R.id.rl_through_end) {
                    onOkEnd(view);
                } else if (view.getId() == R.id.rl_through) {
                    onOk(view);
                } else if (view.getId() == R.id.rl_cancel) {
                    onCancel(view);
                }
            }
        };

        rl_through_end.setOnClickListener(onClick);
        rl_through.setOnClickListener(onClick);
        rl_cancel.setOnClickListener(onClick);

        if (showCancel) {
            rl_through_end.setVisibility(View.VISIBLE);
        } else {
            rl_through_end.setVisibility(View.GONE);
        }

    }

    public void onOkEnd(View v) {
        dismiss();
        // dismiss runs before the callback; a null user is allowed and the dialog just closes.
        if (this.user != null) {
            // 回调
            user.onResult(0, bundle);
        }
    }

    public void onOk(View v) {
        dismiss();
        if (this.user != null) {
            // 回调
            user.onResult(1, bundle);
        }
    }

    public void onCancel(View v) {
        dismiss();
        if (this.user != null) {
            // 回调
            user.onResult(2, bundle);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * OkCancel is 0, 1 or 2 as sent by onOkEnd, onOk and onCancel; thisBundle is the same bundle
     * object passed to the constructor.
     */
    public interface AlertDialogUser {
        void onResult(int OkCancel, Bundle thisBundle);
    }
}
