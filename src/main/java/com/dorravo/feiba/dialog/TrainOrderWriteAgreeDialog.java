/*
 * Shows the train booking agreement text in a window that matches the parent in both width and
 * height. The text comes from R.string.train_agreement through DataBinding.getString, and tapping
 * the text closes the dialog.
 */
package com.dorravo.feiba.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.utils.databinding.DataBinding;

import java.io.File;

public class TrainOrderWriteAgreeDialog extends Dialog {

    private AlertDialogUser user;
    Context context;
    public static final int REQUEST_CAMERA = 4081;

    private File cameraFile;
    TextView dialog_orderwrite_securtxt;

    public TrainOrderWriteAgreeDialog(Context context) {
        super(context);
        this.context = context;
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * Unlike the one-argument form, this constructor applies R.style.transparentorder and stores
     * user.
     */
    public TrainOrderWriteAgreeDialog(Context context, AlertDialogUser user, boolean showCancel) {
        super(context, R.style.transparentorder);
        this.user = user;
        this.context = context;
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_train_order_write_agree);
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // here when the dialog is first shown.
        wl.y = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.onWindowAttributesChanged(wl);
        this.setCanceledOnTouchOutside(true);

        TextView dialog_orderwrite_securtxt = (TextView) findViewById(R.id.dialog_orderwrite_securtxt);
        dialog_orderwrite_securtxt.setText(DataBinding.getString(context, R.string.train_agreement));

        // Tapping the agreement text closes the dialog, and outside taps also cancel it because
        // touch-outside cancelling stays on.
        dialog_orderwrite_securtxt.setOnClickListener(new View.OnClickListener() {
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
