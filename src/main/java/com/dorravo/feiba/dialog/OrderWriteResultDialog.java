/*
 * Confirm dialog with a title, a message and caller-chosen button labels, whose result carries
 * back a caller-supplied Bundle. The constructors only store values, and onCreate applies them to
 * the dialog_desc layout. It shows the refuse area and its divider only when showCancel is true,
 * and routes both tap areas through one listener to onOk or onCancel. Those close the dialog and
 * pass true or false, together with the stored Bundle, to the AlertDialogUser.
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

public class OrderWriteResultDialog extends Dialog {

    private AlertDialogUser user;
    private String title;
    private String msg;
    private Bundle bundle;
    private String leftcontext;
    private String rightcontext;

    /**
     * The bundle passed back is the one given to the constructor, untouched by this class, and
     * null when a constructor without one was used.
     */
    public interface AlertDialogUser {
        public void onResult(boolean status, Bundle bundle);
    }

    private boolean showCancel = false;

    public OrderWriteResultDialog(Context context, int msg) {
        super(context);
        this.title = context.getResources().getString(R.string.prompt);
        this.msg = context.getResources().getString(msg);
        setCanceledOnTouchOutside(true);
    }

    public OrderWriteResultDialog(Context context, int title, int msg) {
        super(context);
        this.title = context.getResources().getString(title);
        this.msg = context.getResources().getString(msg);
        setCanceledOnTouchOutside(true);
    }

    public OrderWriteResultDialog(Context context, String msg) {
        super(context);
        this.title = context.getResources().getString(R.string.prompt);
        this.msg = msg;
        setCanceledOnTouchOutside(true);
    }

    public OrderWriteResultDialog(Context context, String title, final String msg) {
        super(context);
        this.title = title;
        this.msg = msg;
        setCanceledOnTouchOutside(true);
    }


    public OrderWriteResultDialog(Context context, int title, int msg, Bundle bundle, AlertDialogUser user, boolean showCancel) {
        super(context);
        this.title = context.getResources().getString(title);
        this.msg = context.getResources().getString(msg);
        this.user = user;
        this.bundle = bundle;
        this.showCancel = showCancel;
        setCanceledOnTouchOutside(true);
    }

    public String[] twoMessage;
    public String[] threeMessage;
    public String[] oneMessage;

    /**
     * Only this constructor sets the button labels and the alert_dialog theme; with the others,
     * leftcontext and rightcontext stay null and the buttons show empty text.
     */
    public OrderWriteResultDialog(Context context, String title, String msg, Bundle bundle, AlertDialogUser user, boolean showCancel, String leftcontext, String rightcontext) {
        super(context, R.style.alert_dialog);
        this.title = title;
        this.msg = msg;
        this.user = user;
        this.bundle = bundle;
        this.showCancel = showCancel;
        this.leftcontext = leftcontext;
        this.rightcontext = rightcontext;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_desc);
        Window window = getWindow();
        RelativeLayout rl_refuse = (RelativeLayout) window.findViewById(R.id.rl_refuse);
        RelativeLayout rl_confirm = (RelativeLayout) window.findViewById(R.id.rl_confirm);
        View view_line = window.findViewById(R.id.view_line);
        TextView cancel = (TextView) findViewById(R.id.btn_cancel);
        TextView ok = (TextView) findViewById(R.id.btn_ok);
        cancel.setText(leftcontext);
        ok.setText(rightcontext);
        TextView titleView = (TextView) findViewById(R.id.title);
        TextView msgView = (TextView) window.findViewById(R.id.alert_message);
        TextView oneMsgView = (TextView) window.findViewById(R.id.alert_one_message);
        TextView twoMsgView = (TextView) window.findViewById(R.id.alert_two_message);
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
        // A null title leaves the layout's own title text in place.
        if (title != null) {

            titleView.setText(title);
        }

        // showCancel decides between a one- and a two-button dialog; the divider is toggled
        // together with the refuse area so no stray line remains when that area is gone.
        if (showCancel) {
            view_line.setVisibility(View.VISIBLE);
            rl_refuse.setVisibility(View.VISIBLE);
        } else {
            rl_refuse.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }

        // 提示信息
        if (msg != null) {
            msgView.setText(msg);
        }

    }

    /**
     * Closes first, then reports true with the stored bundle; without a callback only the
     * dismissal happens.
     */
    public void onOk(View view) {
        dismiss();
        if (user != null) {
            user.onResult(true, bundle);
        }
    }

    /**
     * Same order as onOk, reporting false with the same bundle.
     */
    public void onCancel(View view) {
        dismiss();
        if (user != null) {
            user.onResult(false, bundle);
        }
    }


}
