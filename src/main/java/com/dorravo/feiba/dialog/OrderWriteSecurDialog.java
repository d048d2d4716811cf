/*
 * Full-screen notice dialog that shows one fixed text from string resources. It closes when that
 * text is tapped or the outside area is touched. Its window matches the parent in both directions
 * and is offset vertically by the display height. The context passed in must be an Activity,
 * because onCreate casts it to read the display size.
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

public class OrderWriteSecurDialog extends Dialog {
    Context context;
    private File cameraFile;
    TextView dialog_orderwrite_securtxt;
    public static final int REQUEST_CAMERA = 4081;
    private AlertDialogUser user;

    public interface AlertDialogUser {
        public void onResult(Integer result);
    }

    public OrderWriteSecurDialog(Context context) {
        super(context);
        this.context = context;
        setCanceledOnTouchOutside(true);
    }

    /**
     * Uses the transparentorder theme, while the single-argument constructor keeps the default
     * dialog theme.
     */
    public OrderWriteSecurDialog(Context context, AlertDialogUser user, boolean showCancel) {
        super(context, R.style.transparentorder);
        this.user = user;
        this.context = context;
        setCanceledOnTouchOutside(true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_orderwrite_secur);
        Window w = getWindow();
        final WindowManager.LayoutParams wl = w.getAttributes();
        wl.x = 0;
        // The vertical offset equals the full display height from the Activity's default display;
        // a non-Activity context throws ClassCastException here.
        wl.y = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        onWindowAttributesChanged(wl);
        setCanceledOnTouchOutside(true);
        TextView dialog_orderwrite_securtxt = (TextView) findViewById(R.id.dialog_orderwrite_securtxt);
        dialog_orderwrite_securtxt.setText(DataBinding.getString(context, R.string.orderwrite_securtxt));
        // The text view itself acts as the close button.
        dialog_orderwrite_securtxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


}
