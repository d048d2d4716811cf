/*
 * Shows a full-width panel pinned to the top of the screen. Its refund and change text views are
 * public so the caller can fill them in. The views are looked up only in onCreate, which runs on
 * the first show(), so callers must set their text after showing the dialog. Tapping ll_dismiss or
 * outside the panel closes it.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;

public class TrainOrderWriteArgueDialog extends Dialog {

    Context context;
    LinearLayout dialog_orderwrite_lays;
    public TextView dialog_orderwrite_backstxt;
    public TextView dialog_orderwrite_refund;
    public TextView dialog_orderwrite_refundtxt;
    public TextView dialog_orderwrite_change;
    public TextView dialog_orderwrite_changetxt;
    LinearLayout ll_dismiss;

    public TrainOrderWriteArgueDialog(Context context, AlertDialogUser user, boolean showCancel) {
        super(context, R.style.transparentorder);
        this.context = context;
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_train_order_write_argue);
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Top gravity with MATCH_PARENT width and WRAP_CONTENT height places the panel at the top
        // edge at the height of its content.
        getWindow().setGravity(Gravity.TOP);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.onWindowAttributesChanged(wl);
        this.setCanceledOnTouchOutside(true);

        // Every view field below stays null until this runs, so reading the public fields before
        // show() gives null.
        ll_dismiss = (LinearLayout) findViewById(R.id.ll_dismiss);
        dialog_orderwrite_lays = (LinearLayout) findViewById(R.id.dialog_orderwrite_lays);
        dialog_orderwrite_backstxt = (TextView) findViewById(R.id.dialog_orderwrite_backstxt);
        dialog_orderwrite_refund = (TextView) findViewById(R.id.dialog_orderwrite_refund);
        dialog_orderwrite_refundtxt = (TextView) findViewById(R.id.dialog_orderwrite_refundtxt);
        dialog_orderwrite_change = (TextView) findViewById(R.id.dialog_orderwrite_change);
        dialog_orderwrite_changetxt = (TextView) findViewById(R.id.dialog_orderwrite_changetxt);

        ll_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }


    public interface AlertDialogUser {
        void onResult(Integer count);
    }
}
