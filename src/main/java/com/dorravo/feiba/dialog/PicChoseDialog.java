/*
 * Layout setup happens in onCreate. Every exit path, whether one of the three rows or the back
 * key, funnels into result, which closes the dialog and then hands the choice code to the
 * callback.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dorravo.feiba.R;

/**
 * Bottom sheet to pick a photo source. Reports 0 for the album, 1 for the camera and 2 for cancel
 * (also on back), with the constructor's bundle.
 */
public class PicChoseDialog extends Dialog implements View.OnClickListener {
    private Bundle bundle;
    private AlertDialogUser user;

    public PicChoseDialog(Context context, Bundle bundle, AlertDialogUser user) {
        super(context, R.style.transparentFrameWindowStyle);
        this.bundle = bundle;
        this.user = user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pic_chose);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The dialog spans the full width at the bottom; onWindowAttributesChanged pushes the
        // edited attributes to the window.
        onWindowAttributesChanged(wl);
        findViewById(R.id.tv_pic_album).setOnClickListener(this);
        findViewById(R.id.tv_pic_camera).setOnClickListener(this);
        findViewById(R.id.tv_pic_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any id other than album or camera, including the cancel row, maps to 2.
        result(id == R.id.tv_pic_album ? 0 : id == R.id.tv_pic_camera ? 1 : 2);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; result does the dismissing, and the callback hears
        // back as a cancel.
        result(2);
    }

    private void result(int which) {
        // The dialog closes before the callback runs. A null user is allowed, and then the choice
        // is only a dismiss.
        dismiss();
        if (user != null) {
            user.onResult(which, bundle);
        }
    }

    public interface AlertDialogUser {
        void onResult(int confirm, Bundle bundle);
    }
}
