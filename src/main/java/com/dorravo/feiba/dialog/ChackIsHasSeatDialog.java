/*
 * Asks a three-way question in an alert-style dialog whose title is the given message. It reports
 * the choice to the AlertDialogUser callback together with the Bundle passed in at construction.
 * Each choice dismisses first and then calls back with a code: 0 for the rl_through_end row, 1 for
 * the rl_through row and 2 for cancel.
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

public class ChackIsHasSeatDialog extends Dialog {

    private String msg = "";
    private Bundle bundle;
    private AlertDialogUser user;

    public ChackIsHasSeatDialog(Context context, String msg,Bundle bundle, AlertDialogUser user){
        super(context, R.style.alert_dialog);
        this.user = user;
        this.bundle = bundle;
        this.msg = msg;
        // Tapping outside closes the dialog without any callback, unlike the cancel row, which
        // reports 2.
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_check_ishas_seat);

        Window window = getWindow();
        RelativeLayout rl_through_end = (RelativeLayout) findViewById(R.id.rl_through_end);
        RelativeLayout rl_through = (RelativeLayout) findViewById(R.id.rl_through);
        RelativeLayout rl_cancel = (RelativeLayout) findViewById(R.id.rl_cancel);//取消
        TextView title = (TextView) window.findViewById(R.id.title);
        title.setText(msg);
        // One listener serves all three rows and branches on the clicked view id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId()==R.id.rl_through_end){
                    onOkEnd(view);
                }else if(view.getId()==R.id.rl_through){
                    onOk(view);
                }else if(view.getId()==R.id.rl_cancel){
                    onCancel(view);
                }
            }
        };
        rl_through_end.setOnClickListener(listener);
        rl_through.setOnClickListener(listener);
        rl_cancel.setOnClickListener(listener);
    }

    public void onOkEnd(View v) {
        // With a null user the dialog just closes without reporting a choice, and the bundle is
        // handed back exactly as this class received it.
        this.dismiss();
        if (user != null) {
            user.onResult(0, bundle);
        }
    }

    public void onOk(View v) {
        this.dismiss();
        if (user != null) {
            user.onResult(1, bundle);
        }
    }

    public void onCancel(View v) {
        this.dismiss();
        if (user != null) {
            user.onResult(2, bundle);
        }
    }

    public interface AlertDialogUser{//回调函数,用于在Dialog的监听事件中通知调用方所选的操作
        void onResult(int opt,Bundle bundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key handling is left to Dialog, so Back cancels the dialog without any callback.
        return super.onKeyDown(keyCode, event);
    }

}
