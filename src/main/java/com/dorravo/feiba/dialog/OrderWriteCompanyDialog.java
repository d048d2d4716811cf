/*
 * Two-button confirm dialog that reports the user's choice as a boolean. onCreate inflates the
 * layout and sends taps on the confirm and refuse areas through one shared listener to onOk or
 * onCancel. Each of those dismisses the dialog first and then notifies the AlertDialogUser, if one
 * was given. Only two constructors take a callback; with any other constructor a tap just closes
 * the dialog.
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

public class OrderWriteCompanyDialog extends Dialog {

    private AlertDialogUser user;
    private String title;
    private String msg;
    private String leftcontext;
    private String rightcontext;

    private Bundle bundle;

    /**
     * Receives true from the confirm area and false from the refuse area; a dismissal by outside
     * touch calls neither.
     */
    public interface AlertDialogUser {
        void onResult(boolean status);
    }
    private boolean showCancel = false;


    /**
     * Int arguments are string resource ids resolved at once, so an invalid id throws
     * Resources.NotFoundException in the constructor rather than at show time.
     */
    public OrderWriteCompanyDialog(Context context, int msg) {
        super(context);
        this.title = context.getResources().getString(R.string.prompt);
        this.msg = context.getResources().getString(msg);
        setCanceledOnTouchOutside(true);
    }

    public OrderWriteCompanyDialog(Context context, int title, int msg) {
        super(context);
        this.title = context.getResources().getString(title);
        this.msg = context.getResources().getString(msg);
        setCanceledOnTouchOutside(true);
    }

    public OrderWriteCompanyDialog(Context context, String msg) {
        super(context);
        this.title = context.getResources().getString(R.string.prompt);
        this.msg = msg;
        setCanceledOnTouchOutside(true);
    }

    public OrderWriteCompanyDialog(Context context, String title, final String msg) {
        super(context);
        this.title = title;
        this.msg = msg;
        setCanceledOnTouchOutside(true);
    }

    public OrderWriteCompanyDialog(Context context, int title, int msg, Bundle bundle, AlertDialogUser user, boolean showCancel) {
        super(context);
        this.title = context.getResources().getString(title);
        this.msg = context.getResources().getString(msg);
        this.user = user;
        this.bundle = bundle;
        this.showCancel = showCancel;
        setCanceledOnTouchOutside(true);
    }

    /**
     * Only this constructor applies the alert_dialog theme; the others use the default dialog
     * theme.
     */
    public OrderWriteCompanyDialog(Context context, AlertDialogUser user) {
        super(context, R.style.alert_dialog);
        this.user = user;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_orderwrite_comp);
        Window window = getWindow();
        RelativeLayout rl_refuse = (RelativeLayout) window.findViewById(R.id.rl_refuse);
        RelativeLayout rl_confirm = (RelativeLayout) window.findViewById(R.id.rl_confirm);
        TextView cancel = (TextView) findViewById(R.id.btn_cancel);
        TextView ok = (TextView) findViewById(R.id.btn_ok);
        TextView titleView = (TextView) findViewById(R.id.title);
        // Dispatch is by view id, so both clickable layouts can share this one listener; any other
        // id is ignored.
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

    }


    /**
     * Dismisses before invoking the callback, so the dialog is already closing when the caller
     * reacts to true.
     */
    public void onOk(View view) {
        dismiss();
        if (user != null) {
            user.onResult(true);
        }
    }

    public void onCancel(View view) {
        dismiss();
        if (user != null) {
            user.onResult(false);
        }
    }
}
