/*
 * Three-button dialog that reports which button was tapped, as a number, to an AlertDialogUser
 * along with the bundle given at construction. rl_through_end maps to 0, rl_through to 1 and
 * rl_cancel to 2. Each handler dismisses first and then calls back, but only if a user was
 * supplied.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.dorravo.feiba.R;

public class ReimburseAddTypeDialog extends Dialog {

    private AlertDialogUser user;
    private Bundle bundle;

    public ReimburseAddTypeDialog(Context context, Bundle bundle, AlertDialogUser user) {
        super(context, R.style.alert_dialog);
        this.user = user;
        this.bundle = bundle;
        // Touching outside closes the dialog with no onResult call.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_reimburse_add);
        this.getWindow();

        RelativeLayout rl_through_end = (RelativeLayout) findViewById(R.id.rl_through_end);
        RelativeLayout rl_through = (RelativeLayout) findViewById(R.id.rl_through);
        RelativeLayout rl_cancel = (RelativeLayout) findViewById(R.id.rl_cancel);
        // A single listener is shared by the three rows and dispatches on view id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (view.getId() == R.id.rl_through_end) {
                    onOkEnd(view);
                } else if (view.getId()==R.id.rl_through) {
                    onOk(view);
                }else if (view.getId()== R.id.rl_cancel){
                    onCancel(view);
                }
            }
        };
        rl_through_end.setOnClickListener(listener);
        rl_through.setOnClickListener(listener);
        rl_cancel.setOnClickListener(listener);
    }

    /**
     * If user is null, the dialog still closes, but nothing is reported.
     */
    public void onOkEnd(View view) {
        dismiss();
        if (user != null) {
            user.onResult(0, bundle);
        }
    }

    public void onOk(View view) {
        dismiss();
        if (user != null) {
            user.onResult(1, bundle);
        }
    }

    public void onCancel(View view) {
        dismiss();
        if (user != null) {
            user.onResult(2, bundle);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public interface AlertDialogUser {

        /**
         * @param confit
         * 所选按钮：0 rl_through_end，1 rl_through，2 rl_cancel
         * @param bundle
         * 其他内容
         */
        public void onResult(int confit, Bundle bundle);
    }

}
