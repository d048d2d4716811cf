/*
 * Confirmation dialog with a message, an optional title, an OK button and a cancel button that is
 * forced visible only when showCancel is true. Constructors either take strings directly or
 * resolve resource ids through the context. Some constructors also set a result callback, an
 * opaque bundle and button labels. Either button dismisses the dialog first and then reports true
 * or false to the callback with the same bundle, so callers handle both outcomes in one method.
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

public class SubmitApprovalDialog extends Dialog {
    
    private String title=null;
    private String msg=null;
    private String leftcontext;
    private String rightcontext;
    /**
     * Optional; without it the buttons still dismiss the dialog but nothing is reported.
     */
    private AlertDialogUser user;
    /**
     * Handed back unchanged on both outcomes, so the caller can carry its own context through the
     * dialog.
     */
    private Bundle bundle;

    private boolean showCancel=false;

    public ImageView image_show;

    /**
     * status is true for OK and false for cancel; bundle is whatever was passed to the
     * constructor, possibly null.
     */
    public interface AlertDialogUser {
        void onResult(boolean status, Bundle bundle);
    }

    public SubmitApprovalDialog(Context context,String msg) {
        super(context);
        // Falls back to the app's generic prompt string as the title when none is given.
        this.title=context.getResources().getString(R.string.prompt);
        this.msg = msg;
        this.setCanceledOnTouchOutside(true);
    }

    public SubmitApprovalDialog(Context context,String title,String msg) {
        super(context);
        this.title=title;
        this.msg = msg;
        this.setCanceledOnTouchOutside(true);
    }

    public SubmitApprovalDialog(Context context,int msg) {
        super(context);
        this.title=context.getResources().getString(R.string.prompt);
        this.msg = context.getResources().getString(msg);
        this.setCanceledOnTouchOutside(true);
    }

    public SubmitApprovalDialog(Context context,int title,int msg) {
        super(context);
        this.title=context.getResources().getString(title);
        this.msg = context.getResources().getString(msg);
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * Uses the alert_dialog style and labels only the OK button; showCancel stays false here.
     */
    public SubmitApprovalDialog(Context context,String title,String msg,AlertDialogUser user,String rightcontext) {
        super(context, R.style.alert_dialog);
        this.title=title;
        this.msg = msg;
        this.user = user;
        this.rightcontext=rightcontext;
        this.setCanceledOnTouchOutside(true);
    }

    public SubmitApprovalDialog(Context context,String title,String msg,Bundle bundle, AlertDialogUser user,boolean showCancel,String leftcontext, String rightcontext) {
        super(context, R.style.alert_dialog);
        this.title=title;
        this.msg = msg;
        this.user = user;
        this.bundle = bundle;
        this.showCancel = showCancel;
        this.leftcontext=leftcontext;
        this.rightcontext=rightcontext;
        this.setCanceledOnTouchOutside(true);
    }

    public SubmitApprovalDialog(Context context,int title,int msg,Bundle bundle, AlertDialogUser user,boolean showCancel) {
        super(context);
        this.title=context.getResources().getString(title);
        this.msg = context.getResources().getString(msg);
        this.user = user;
        this.bundle = bundle;
        this.showCancel = showCancel;
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_submit_approval);
        Window window = getWindow();
        Button btnCancel  =(Button)this.findViewById(R.id.btn_cancel);
        final Button btnOk = (Button)this.findViewById(R.id.btn_ok);
        // Labels are applied as given; constructors that do not take them leave these fields null.
        btnCancel.setText(leftcontext);
        btnOk.setText(rightcontext);
        TextView textTitle = (TextView) this.findViewById(R.id.title);
        setTitle(title);

        View.OnClickListener btnOnClickListener=new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.btn_ok) {
                    onOk(view);
                }
                else if (view.getId() == R.id.btn_cancel) {
                    onCancel(view);
                }
            }
        };
        btnCancel.setOnClickListener(btnOnClickListener);
        btnOk.setOnClickListener(btnOnClickListener);

        if (title!=null){
            textTitle.setText(title);
        }
        // When false, the cancel button keeps whatever visibility the layout declares.
        if (showCancel) {
            btnCancel.setVisibility(View.VISIBLE);
        }

        if (msg != null) {
            ((TextView) this.findViewById(R.id.alert_message))
                    .setText(msg);
        }
    }

    public void onOk(View view){
        // Dismissing before the callback means a callback that opens another dialog does so after
        // this one is gone.
        this.dismiss();
        if (user != null) {
            user.onResult(true,bundle);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Delegates unchanged; the callback is reached only through onOk and onCancel, not through
        // key handling.
        return super.onKeyDown(keyCode, event);
    }

    public void onCancel(View view){
        this.dismiss();
        if (user != null) {
            user.onResult(false,bundle);
        }
    }
}
