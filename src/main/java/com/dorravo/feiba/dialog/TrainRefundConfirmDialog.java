/*
 * Plain notice dialog with no result callback: it shows its layout and closes.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.dorravo.feiba.R;

/**
 * Explains how the railway refund fee is charged; closes on its button or an outside tap.
 */
public class TrainRefundConfirmDialog extends Dialog {

    public TrainRefundConfirmDialog(Context context) {
        super(context, R.style.alert_dialog);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; the framework rejects it once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_train_refund_confirm);
        // This button only closes the dialog; it reports nothing back to the caller.
        findViewById(R.id.tv_refund_rule_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
